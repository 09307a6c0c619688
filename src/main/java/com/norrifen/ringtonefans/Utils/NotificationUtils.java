/*
 * Wraps a Context to set up and hand out download notifications. On API 26 and higher the
 * constructor registers a low-importance channel first, so builders tied to that channel ID can be
 * shown. getManager fetches the system NotificationManager once and caches it.
 * getAndroidChannelNotification returns an unbuilt builder whose small icon depends on the API
 * level, and leaves building and posting to the caller.
 */
package com.norrifen.ringtonefans.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import com.norrifen.ringtonefans.R;

public class NotificationUtils extends ContextWrapper {

    public static final String ANDROID_CHANNEL_ID = "Ringtone_Fan";
    public static final String ANDROID_CHANNEL_NAME = "Ringtone Downloader";

    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    /**
     * Needs API 26 or higher because NotificationChannel does not exist earlier. Registering the
     * same ID again on each construction does not create a second channel.
     */
    public void createChannels(){

        // Low importance shows the notification without playing a sound.
        NotificationChannel notificationChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Not synchronized; the cached manager belongs to this instance only.
     */
    public NotificationManager getManager(){
        if (mManager == null){
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * On API 26 and higher a builder needs the channel ID, and the constructor has already
     * registered that channel.
     */
    public Notification.Builder getAndroidChannelNotification(String title, String body){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_download_icon)
                    .setAutoCancel(true);
        }else {
            // Before API 26 the channel-less constructor is used, since channels are not available
            // there.
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());
            notificationBuilder.setSmallIcon(R.drawable.ic_music)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(body);
            return notificationBuilder;
        }
    }
}
