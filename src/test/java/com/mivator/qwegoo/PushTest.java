/*
 * Robolectric tests of the two Firebase services: MyFirebaseMessaging turning a data message into
 * a notification, and MyFirebaseService saving the device token. receive starts the messaging
 * service, delivers one message, and returns the notification manager's shadow for inspection.
 * read fetches one database node through a single-value listener. The token test needs a current
 * user in Common and switches FirebaseAuth's signed-in user around each onTokenRefresh.
 */
package com.mivator.qwegoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.User;
import com.mivator.qwegoo.Service.MyFirebaseMessaging;
import com.mivator.qwegoo.Service.MyFirebaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

/** The ride-request notification and the token upload. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * setupService runs onCreate first, as the system would before delivering a message;
     * notifications posted earlier in the same test stay in the manager.
     */
    private static ShadowNotificationManager receive(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessaging.class).onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static DataSnapshot read(String path) {
        // An array lets the anonymous listener hand back its result, because captured locals must
        // be effectively final.
        DataSnapshot[] answer = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                answer[0] = dataSnapshot;
            }

            // Left empty, so a cancelled read returns null.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // answer[0] is set only if onDataChange ran before addListenerForSingleValueEvent
        // returned, as the in-memory database does; otherwise this returns null.
        return answer[0];
    }

    @Test
    public void pendingRequestOpensCustomercall() {
        // A pending status that carries riderToken and locationInfo must open Customercall and
        // pass both values on.
        Notification shown = receive(Map.of("status", "pending", "title", "Ride", "body", "Pick up",
                "riderToken", "rider1", "locationInfo", "30.1,31.2")).getNotification(0);
        assertEquals("Ride", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pick up", shown.extras.getString(Notification.EXTRA_TEXT));
        // Notifications on Android 8 and later need a channel, and this one must be fcm.
        assertEquals("fcm", shown.getChannelId());
        assertEquals(R.mipmap.qwegologo, shown.getSmallIcon().getResId());
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Customercall.class.getName(), opens.getComponent().getClassName());
        assertEquals("rider1", opens.getStringExtra("riderToken"));
        assertEquals("30.1,31.2", opens.getStringExtra("locationInfo"));
    }

    @Test
    public void otherStatusOpensNothingAndNoStatusShowsNothing() {
        // With no status key nothing is posted, so the canceled notification below is the only one
        // and sits at index 0.
        assertEquals(0, receive(Map.of("title", "Ride")).size());
        Notification shown = receive(Map.of("status", "canceled", "title", "Canceled")).getNotification(0);
        assertEquals("Canceled", shown.extras.getString(Notification.EXTRA_TITLE));
        // Any other status still gets a tap intent, but that intent names no component class.
        assertNull(shadowOf(shown.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void tokenIsStoredOnlyWhileSignedIn() {
        User driver = new User();
        driver.setPhone("5553");
        // MyFirebaseService files the token under the current user's phone, so Common needs a user
        // first.
        Common.getInstance().setCurrentUser(driver);
        MyFirebaseService service = Robolectric.setupService(MyFirebaseService.class);
        service.onTokenRefresh();
        // With no Firebase user signed in, refreshing writes nothing.
        assertFalse(read("Tokens/5553").exists());

        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser());
        service.onTokenRefresh();
        // Signing out before the assert keeps the shared FirebaseAuth instance from staying signed
        // in, even if the check fails.
        FirebaseAuth.getInstance().signOut();
        // The stored value must be the instance id token itself, under Tokens/<phone>/token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                read("Tokens/5553/token").getValue(String.class));
    }
}
