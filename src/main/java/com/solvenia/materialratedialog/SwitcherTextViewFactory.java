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

    @Override // android.widget.ViewSwitcher.ViewFactory
    public View makeView() {
        TextView t = new TextView(this.owner.context);
        // -1 is MATCH_PARENT for both width and height, so each new TextView fills the switcher's
        // frame.
        t.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return t;
    }
}
