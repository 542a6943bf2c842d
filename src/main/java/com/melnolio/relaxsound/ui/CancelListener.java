/*
 * Dismisses the time picker dialog stored in ReminderFragment's dialog field without saving the
 * picker's values.
 */
package com.melnolio.relaxsound.ui;

import android.view.View;

class CancelListener implements View.OnClickListener {
    final ReminderFragment fragment;

    CancelListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
