/*
 * Tells the user of each chat message that arrives: a notification in the app's channel, which
 * the home clears again when it is shown (User.clearNotification).
 */
package com.bralabex.receive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Posts one notification for each message that arrives, titled with the sender's user id.
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    private static final String CHANNEL = "chat";
    private final Context context;

    public MyReceiveMessageListener(Context context) {
        // The application context is kept, so the listener holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a channel; creating one that already exists only updates
            // it, so it is safe to repeat for each message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // Falls back to the system chat icon when the app has no icon (0).
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getSenderUserId())
                .setAutoCancel(true);
        // The id is the hash of the conversation's target id, so a later message in the same
        // conversation replaces the earlier notification.
        manager.notify(message.getTargetId().hashCode(), builder.build());
        return false;
    }
}
