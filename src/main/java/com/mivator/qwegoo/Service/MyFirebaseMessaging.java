/*
 * Turns incoming Firebase data messages into a system notification. onMessageReceived reads
 * status, title and body from the message's data map, builds a PendingIntent that depends on the
 * status, and passes all three to showNotification. Messages without a status entry show nothing.
 */
package com.mivator.qwegoo.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.mivator.qwegoo.Customercall;
import com.mivator.qwegoo.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessaging extends FirebaseMessagingService {

    /**
     * These are values of the message's "status" entry; only STATUS_PENDING is compared in this
     * class, so every other status takes the else branch.
     */
    public static final String STATUS_PENDING="pending";
    public static final String STATUS_CANCELED="canceled";
    public static final String STATUS_TIMEOUT="timeout";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final String status = remoteMessage.getData().get("status");
        if (status != null) {
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            PendingIntent contentIntent = null;
            // A pending request opens Customercall with the rider's token and location as extras,
            // and FLAG_ONE_SHOT lets that intent be sent only once.
            if (status.equals(STATUS_PENDING)) {
                String riderToken = remoteMessage.getData().get("riderToken");
                String locationInfo = remoteMessage.getData().get("locationInfo");
                // Create intent
                Intent intent = new Intent(MyFirebaseMessaging.this, Customercall.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("locationInfo", locationInfo);
                intent.putExtra("riderToken", riderToken);
                // Create pending intent
                contentIntent = PendingIntent.getActivity(MyFirebaseMessaging.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            } else {
                // Create intent
                Intent intent = new Intent();
                contentIntent = PendingIntent.getActivity(MyFirebaseMessaging.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            showNotification(title, body, contentIntent);
        }
    }

    private void showNotification(String title, String body, PendingIntent pendingIntent) {
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        // The builder uses channel id "fcm", the default ringtone sound and a vibration pattern,
        // and auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"fcm")
                .setSmallIcon(R.mipmap.qwegologo)
                .setContentTitle(title)
                .setContentText(body)
                .setVibrate(new long[]{1000, 1000,1000 ,1000,1000 ,1000, 1000, 1000,1000})
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 0, a new notification replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, builder.build());
    }
}
