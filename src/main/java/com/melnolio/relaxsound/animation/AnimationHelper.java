/*
 * Provides two one-shot alpha animations on a view. Each is built through AnimatorSetBuilder as a
 * set holding a single animator, and the set is started right away.
 */
package com.melnolio.relaxsound.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationHelper {
    /**
     * Animates alpha from 0 to 1 over duration milliseconds. The listener is attached to the whole
     * set, so it hears the set's start and end.
     */
    public static void fadeIn(View view, long duration, Animator.AnimatorListener listener) {
        AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
        animatorSetBuilder.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.alphaName, 0.0f,
                1.0f));
        animatorSetBuilder.setDuration(duration);
        animatorSetBuilder.addListener(listener);
        animatorSetBuilder.start();
    }


    public static void fadeOut(View view, long duration) {
        AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
        animatorSetBuilder.addAnimator(ObjectAnimator.ofFloat(view, PropertyNames.alphaName, 1.0f,
                0.0f));
        animatorSetBuilder.setDuration(duration);
        // The view goes to FadeOutEndListener, which is the only listener on this set, so callers
        // of fadeOut get no end callback.
        animatorSetBuilder.addListener(new FadeOutEndListener(view));
        animatorSetBuilder.start();
    }
}
