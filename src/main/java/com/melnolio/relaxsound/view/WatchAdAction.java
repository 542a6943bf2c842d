package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;

/**
 * Premium-dialog action that plays a rewarded ad. source names the sound that is unlocked when the
 * ad closes.
 */
class WatchAdAction implements PremiumDialog.PremiumListener {
    final AddOrEditSoundView view;
    final String source;

    WatchAdAction(AddOrEditSoundView view, String source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void onActionClick() {
        AdManager.getInstance().showRewardedAd(view.context, true, new VideoAdCallback(this));
    }
}
