/*
 * Once the ad is dismissed, slides the add-or-edit view out along X by the screen width, duration
 * 300, passing itself to HideAnimationEndListener, which resets the view when the slide finishes.
 */
package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.util.ActivityConfigurator;

class HideCallback implements AdManager.AdDismissListener {
    final AddOrEditSoundView view;

    HideCallback(AddOrEditSoundView view) {
        this.view = view;
    }

    @Override
    public void onDismissed() {
        ViewTransitions.slideOutToX(view, ActivityConfigurator.getScreenWidth(view.context), 300L, new HideAnimationEndListener(this));
    }
}
