/*
 * When the exit view's hide animation ends, sets the view to GONE and then calls
 * AnimationHelper.fadeOut on it with a duration argument of 200.
 */
package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melnolio.relaxsound.animation.AnimationHelper;

class ExitAppHideAnimatorListener extends AnimatorListenerAdapter {
    final ExitAppView view;

    ExitAppHideAnimatorListener(ExitAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);

        AnimationHelper.fadeOut(view, 200L);
    }
}
