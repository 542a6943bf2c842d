package com.melnolio.relaxsound.util;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melnolio.relaxsound.R;

/**
 * Window setup shared by every activity, and the screen sizes the slide animations use. All sizes
 * are in pixels.
 */
public class ActivityConfigurator {
    /**
     * Colours the status bar like the app's dark background, so it reads as part of the screen.
     */
    public static void configure(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.background_dark));
    }

    /**
     * Height of the status bar; 0 when the system has none.
     */
    public static int getTopMargin(Context context) {
        return getSystemBarHeight(context, "status_bar_height");
    }

    /**
     * Height of the navigation bar; 0 when the system has none.
     */
    public static int getBottomMargin(Context context) {
        return getSystemBarHeight(context, "navigation_bar_height");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int getSystemBarHeight(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
