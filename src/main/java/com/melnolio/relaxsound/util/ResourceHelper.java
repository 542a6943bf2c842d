/*
 * Finds resource ids by name in the app's own package, for drawables, raw files and strings.
 * Resources.getIdentifier returns 0 when no resource of that name and type exists, and each method
 * returns that 0 as it is.
 */
package com.melnolio.relaxsound.util;

import android.content.Context;
import android.util.Log;

public class ResourceHelper {
    private static final String TAG = ResourceHelper.class.getName();

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getRawId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // Logs each raw lookup by name at error level, whether or not it was found.
        Log.e(TAG, "getRawSource: " + name);
        return id;
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
