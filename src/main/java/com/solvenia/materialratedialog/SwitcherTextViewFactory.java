/*
 * Supplies the child views for a ViewSwitcher, building each one as a plain TextView on the owning
 * RateDialog's context.
 */
package com.solvenia.materialratedialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class SwitcherTextViewFactory implements ViewSwitcher.ViewFactory {
    final RateDialog owner;

    SwitcherTextViewFactory(RateDialog rateDialog) {
        this.owner = rateDialog;
    }

    @Override
    public View makeView() {
        // The text view is built from the dialog's context.
        TextView t = new TextView(this.owner.context);
        // Each new TextView fills the switcher's frame.
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // No text is set here.
        return t;
    }
}
