package com.melnolio.relaxsound.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the mail app and the store page from the settings and the rating flow.
 */
public class FeedbackHelper {
    /**
     * Lets the user pick a mail app for a message to `to`, copied to `cc`. A null body leaves the
     * text empty.
     */
    public static void sendEmail(Context context, String to, String cc, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Support means this app's store page, where the user can rate and review it.
     */
    public static void openSupport(Context context) {
        openStore(context, null);
    }

    /**
     * A null packageName opens this app's page. The store app is tried first through the market
     * scheme; if no activity handles it, the web page is opened instead.
     */
    public static void openStore(Context context, String packageName) {
        if (packageName == null) packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
