// A small stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: the served
// package only loads a dex file, which a JVM host cannot run.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
