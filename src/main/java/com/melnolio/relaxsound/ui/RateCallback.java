/*
 * Records in preferences that the user has dealt with the rating prompt, which SettingsFragment
 * checks before offering the dialog again.
 */
package com.melnolio.relaxsound.ui;

import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.FeedbackHelper;
import com.solvenia.materialratedialog.RateDialog;

import java.util.ArrayList;

class RateCallback implements RateDialog.RateDialogListener {
    final SettingsFragment owner;

    RateCallback(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogDismissed(String tag) {
        // Every dismissal except one tagged rate_cancelled counts as rated; a cancelled dialog
        // leaves the flag unset so it can appear next time.
        if (!tag.equals("rate_cancelled"))
            AppPreferences.setRateApp(owner.activity, true);
    }

    @Override
    public void onMarketRequested() {
        AppPreferences.setRateApp(owner.activity, true);
        FeedbackHelper.openStore(owner.activity, null);
    }

    @Override
    public void onFeedbackSubmitted(int rating, ArrayList<String> feedback) {
        AppPreferences.setRateApp(owner.activity, true);
    }
}
