/*
 * Handles the premium dialog's action button for one mix by showing a rewarded ad. It keeps the
 * mix image name so the reward callback can unlock that same mix.
 */
package com.melnolio.relaxsound.ui;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.view.dialog.PremiumDialog.PremiumListener;

class UnlockClickListener implements PremiumListener {
    final MixFragment fragment;
    final String mixImageName;

    UnlockClickListener(MixFragment mixFragment, String mixImageName) {
        this.fragment = mixFragment;
        this.mixImageName = mixImageName;
    }

    @Override
    public void onActionClick() {
        AdManager.getInstance().showRewardedAd(this.fragment.activity, true, new UnlockRewardCallback(this));
    }
}
