/*
 * Collects animators in a list and plays them all together in one AnimatorSet when start is
 * called. Duration and listeners are set on the AnimatorSet, so they apply to every collected
 * animator. Each addAnimator call must come before start, because the list is handed to
 * playTogether only inside start.
 */
package com.melnolio.relaxsound.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public class AnimatorSetBuilder {
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private ArrayList<Animator> mAnimators = new ArrayList<>();

    public AnimatorSetBuilder() {
        mAnimatorSet = new AnimatorSet();
        mAnimators = new ArrayList<>();
    }

    public void start() {
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.start();
    }

    public void addListener(Animator.AnimatorListener listener) {
        mAnimatorSet.addListener(listener);
    }

    /**
     * A duration set on an AnimatorSet overrides the duration of each child animator.
     */
    public void setDuration(long duration) {
        mAnimatorSet.setDuration(duration);
    }

    public void addAnimator(ObjectAnimator animator) {
        mAnimators.add(animator);
    }
}
