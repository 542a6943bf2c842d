/*
 * Premium-dialog handler for SoundEnvironmentView that keeps the view and the sound name; when the
 * action is clicked, it shows a rewarded ad whose VideoRewardCallback unlocks that sound.
 */
package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;

class UnlockConfirmListener implements PremiumDialog.PremiumListener {
    final SoundEnvironmentView environmentView;

    final String soundName;

    UnlockConfirmListener(SoundEnvironmentView soundEnvironmentView, String soundName) {
        this.environmentView = soundEnvironmentView;
        this.soundName = soundName;
    }

    @Override
    public void onActionClick() {
        AdManager.getInstance().showRewardedAd(environmentView.context, true, new VideoRewardCallback(this));
    }
}
