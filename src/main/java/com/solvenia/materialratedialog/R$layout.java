package com.solvenia.materialratedialog;

public final class R$layout {
    /**
     * Layout resource id for the rate dialog's content view.
     */
    public static final int dialog_rate = 2131492915;

    private R$layout() {}
}
