/*
 * Keeps one shared FirebaseAnalytics wrapper, created on first use. The logging and user-property
 * calls pass straight through to it.
 */
package com.melnolio.relaxsound.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    private static AnalyticsLogger instance;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsLogger(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Synchronized, so two first calls at once still create only one instance. Only the first
     * caller's context is used, and later ones are ignored.
     */
    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger(context);
        }
        return instance;
    }

    public void logEvent(String eventName) {
        // A null bundle logs the event with no parameters.
        firebaseAnalytics.logEvent(eventName, null);
    }

    public void logEventWithBundle(String eventName, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public void setUserProperty(String propertyName, String value) {
        firebaseAnalytics.setUserProperty(propertyName, value);
    }
}
