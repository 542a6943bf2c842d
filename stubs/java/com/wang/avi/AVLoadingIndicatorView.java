/*
 * Small stand-in for AVLoadingIndicatorView (com.wang.avi), not the real library: the registry
 * does not serve it. It is a plain view that callers show and hide; it draws no animation.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
