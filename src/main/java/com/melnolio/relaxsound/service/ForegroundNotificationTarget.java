/*
 * Glide target that puts a bitmap into the playback notification's large icon and then puts the
 * service in the foreground with id 101. Each of the three callbacks (load start with the
 * placeholder, success, failure with the error drawable) rebuilds the notification and posts it
 * again. The user therefore first sees the placeholder and then the final image. The built
 * notification is also stored in the caller's one-slot array.
 */
package com.melnolio.relaxsound.service;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

class ForegroundNotificationTarget extends BaseTarget<Bitmap> {
    final PlaySoundService service;
    final NotificationCompat.Builder builder;
    /**
     * A one-element array that the caller creates, so that the built notification can be written
     * back from the asynchronous callbacks.
     */
    final Notification[] notifications;
    final int iconSize;

    ForegroundNotificationTarget(PlaySoundService service, NotificationCompat.Builder builder, Notification[] notifications, int iconSize) {
        this.service = service;
        this.builder = builder;
        this.notifications = notifications;
        this.iconSize = iconSize;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Reports the fixed square size at once, so Glide starts loading without waiting for any
        // view to be measured.
        cb.onSizeReady(iconSize, iconSize);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        builder.setLargeIcon(bitmap);
        notifications[0] = builder.build();
        service.startForeground(101, notifications[0]);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        builder.setLargeIcon(((BitmapDrawable) errorDrawable).getBitmap());
        notifications[0] = builder.build();
        service.startForeground(101, notifications[0]);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // PlaySoundService.updateNotification sets both the placeholder and the error image to the
        // launcher mipmap, and the casts here and in onLoadFailed expect them to arrive as
        // BitmapDrawable.
        builder.setLargeIcon(((BitmapDrawable) placeholder).getBitmap());
        notifications[0] = builder.build();
        service.startForeground(101, notifications[0]);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }
}
