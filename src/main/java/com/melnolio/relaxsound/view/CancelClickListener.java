/*
 * Dismisses the dialog it belongs to, then fires a programmatic click on the owning view's edit
 * button through performClick.
 */
package com.melnolio.relaxsound.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddOrEditSoundView view;

    CancelClickListener(AddOrEditSoundView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        view.editButton.performClick();
    }
}
