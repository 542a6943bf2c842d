/*
 * Shows one shared, non-cancellable spinner dialog and hides it on request. The dialog lives in a
 * static field, so show() and dismiss() act on the same instance from any caller.
 */
package com.melnolio.relaxsound.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        // While a dialog is showing, further calls do nothing, so repeated show() calls never
        // stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setIndeterminate(false);
        // Back and outside taps cannot close it, so dismiss() is the only way to hide it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropped, so the dialog no longer holds the screen it was shown on.
        dialog = null;
    }
}
