/*
 * Holds the property name strings passed to ObjectAnimator.ofFloat, which maps each name to the
 * view's matching setter, such as setAlpha.
 */
package com.melnolio.relaxsound.animation;

public class PropertyNames {
    public static String translationYName = "translationY";
    public static String translationXName = "translationX";
    public static String alphaName = "alpha";
    public static String scaleYName = "scaleY";
    public static String scaleXName = "scaleX";
}
