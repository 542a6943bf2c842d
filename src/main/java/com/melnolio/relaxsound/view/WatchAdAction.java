package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;

/**
 * Premium-dialog action that plays a rewarded ad. soundName names the sound that is unlocked when the
 * ad closes.
 */
class WatchAdAction implements PremiumDialog.PremiumListener {
    final AddOrEditSoundView view;
    final String soundName;

    WatchAdAction(AddOrEditSoundView view, String soundName) {
        this.view = view;
        this.soundName = soundName;
    }

    @Override
    public void onActionClick() {
        AdManager.getInstance().showRewardedAd(view.context, true, new VideoAdCallback(this));
    }
}
