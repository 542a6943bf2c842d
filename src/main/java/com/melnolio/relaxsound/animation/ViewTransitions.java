/*
 * Builds slide transitions for a view along X or Y. Each one uses a fresh AnimatorSetBuilder whose
 * animators run together and share one duration. The Y variants pair the slide with an alpha fade
 * and set an explicit AccelerateDecelerateInterpolator on the translation. The X variants only
 * translate. Offsets are translation values in pixels from the view's laid-out position, and 0 is
 * its resting place.
 */
package com.melnolio.relaxsound.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ViewTransitions {
    /**
     * The view starts startYOffset pixels away and ends at translation 0 while alpha goes from 0
     * to 1. For example, startYOffset 200 makes the view rise into place from 200 px below. Only
     * ViewVisibilityListener is attached, and the caller gets no listener here.
     */
    public static void slideInFromYWithFade(View view, int startYOffset, int duration) {
        AnimatorSetBuilder builder = new AnimatorSetBuilder();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, PropertyNames.translationYName, startYOffset, 0);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        builder.addAnimator(translationAnimator);

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, PropertyNames.alphaName, 0, 1);
        builder.addAnimator(showAnimator);

        builder.setDuration(duration);
        builder.addListener(new ViewVisibilityListener(view));
        builder.start();
    }



    /**
     * Moves the view from its resting place to endXOffset, and a negative value slides it left.
     * Alpha is untouched, so the view stays visible where it stops unless the listener acts on it.
     */
    public static void slideOutToX(View view, int endXOffset, long duration, Animator.AnimatorListener listener) {
        AnimatorSetBuilder builder = new AnimatorSetBuilder();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, PropertyNames.translationXName, 0, endXOffset);
        builder.addAnimator(translationAnimator);
        builder.setDuration(duration);
        builder.addListener(listener);
        builder.start();
    }

    /**
     * Mirrors slideInFromYWithFade: translation goes from 0 to endYOffset while alpha drops from 1
     * to 0, both over the same duration.
     */
    public static void slideOutToYWithFade(View view, int endYOffset, int duration, Animator.AnimatorListener listener) {

        AnimatorSetBuilder builder = new AnimatorSetBuilder();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, PropertyNames.translationYName, 0, endYOffset);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        builder.addAnimator(translationAnimator);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, PropertyNames.alphaName, 1, 0);
        builder.addAnimator(hideAnimator);

        builder.setDuration(duration);
        builder.addListener(listener);
        builder.start();
    }

    /**
     * The view starts at startXOffset and slides to 0. There is no fade, so the view shows at its
     * current alpha for the whole slide.
     */
    public static void slideInFromX(View view, int startXOffset, long duration, Animator.AnimatorListener listener) {
        AnimatorSetBuilder builder = new AnimatorSetBuilder();

        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, PropertyNames.translationXName, startXOffset, 0);
        builder.addAnimator(slideAnimator);
        builder.setDuration(duration);
        builder.addListener(listener);
        builder.start();
    }
}
