package com.solvenia.materialratedialog;

/**
 * Animation resource ids. The private constructor keeps this holder uninstantiable.
 */
public final class R$anim {
    public static final int translate_in = 2130771988;
    public static final int translate_out = 2130771989;

    private R$anim() {}
}
