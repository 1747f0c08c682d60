/*
 * Robolectric tests of Common and of the remote clients, with a local MockWebServer answering the
 * HTTP calls. newCommon drops Common's cached singleton, so the next getInstance rebuilds it from
 * what Paper stored, as a process restart would. The trip test writes state, rebuilds, and then
 * reads it back. The two HTTP tests check the exact request line, headers and body that the
 * clients send.
 */
package com.mivator.qwegoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.FCMResponse;
import com.mivator.qwegoo.Model.Sender;
import com.mivator.qwegoo.Model.User;
import com.mivator.qwegoo.Remote.FCMClient;
import com.mivator.qwegoo.Remote.IFCMService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Trip state across a restart, the fare, and the two remote calls (to a local server). */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    /**
     * JUnit starts the server before each test and shuts it down after, so a response queued in
     * one test never reaches another.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /** Common as a new process makes it: restored from Paper. */
    private static Common newCommon() throws Exception {
        Field singleton = Common.class.getDeclaredField("commonSingleton");
        singleton.setAccessible(true);
        // The field is static, so the receiver is null; clearing it makes getInstance build a
        // fresh Common instead of returning the cached one.
        singleton.set(null, null);
        return Common.getInstance();
    }

    /**
     * Only latitude is set, so longitude stays 0.0, and the trip test compares latitudes alone.
     */
    private static Location at(double latitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        return location;
    }

    @Test
    public void tripStateSurvivesRestartUntilCleared() throws Exception {
        Common before = newCommon();
        User driver = new User();
        driver.setPhone("5554");
        // Each setter must persist its value as well as keep it in memory, because the checks
        // below read only from a rebuilt instance.
        before.setCurrentUser(driver);
        before.setStartLocation(at(30.1));
        before.setLastLocation(at(30.2));
        before.setNumber("5555");
        before.setTripInProgress(true);

        Common after = newCommon();
        assertEquals("5554", after.getCurrentUser().getPhone());
        assertTrue(after.isTripInProgress());
        assertEquals(30.1, after.getStartLocation().getLatitude(), 0);
        assertEquals(30.2, after.getLastLocation().getLatitude(), 0);
        assertEquals("5555", after.getNumber());

        // clearInfoFromDB ends the trip: the flag becomes false, the start location null, and the
        // number empty rather than null, while the signed-in user is kept.
        after.clearInfoFromDB();
        Common cleared = newCommon();
        assertFalse(cleared.isTripInProgress());
        assertNull(cleared.getStartLocation());
        assertEquals("", cleared.getNumber());
        assertEquals("5554", cleared.getCurrentUser().getPhone());
    }

    @Test
    public void fareAddsBaseTimeAndDistance() {
        // The fare for arguments 2 and 10 must be 6.3; the 1e-9 delta absorbs double rounding.
        assertEquals(6.3, Common.getInstance().formulaPrice(2, 10), 1e-9);
    }

    @Test
    public void directionsCallGetsTheGivenUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"routes\":[]}"));
        // server.url gives an absolute URL on the mock server, and getpath is handed that URL
        // whole.
        String url = server.url("/maps/api/directions/json?origin=a").toString();
        // The body must come back as the unchanged string, so this call must not parse the JSON.
        assertEquals("{\"routes\":[]}", Common.getInstance().getGoogleApi().getpath(url).execute().body());
        // The recorded path keeps the query, which shows the URL was used exactly as given.
        assertEquals("/maps/api/directions/json?origin=a", server.takeRequest().getPath());
    }

    @Test
    public void fcmSendPostsSenderWithHeaders() throws Exception {
        // canonical_ids is absent from the answer, so it stays 0.
        server.enqueue(new MockResponse().setBody("{\"multicast_id\":7,\"success\":1,\"failure\":0}"));
        FCMResponse answer = FCMClient.getClient(server.url("/").toString()).create(IFCMService.class)
                .sendMessage(new Sender("rider1", Map.of("status", "pending"))).execute().body();
        assertEquals(7, answer.multicast_id);
        assertEquals(1, answer.success);
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /fcm/send HTTP/1.1", sent.getRequestLine());
        assertEquals("application/json", sent.getHeader("Content-Type"));
        // FCMClient adds no interceptor and Sender holds only to and data, so both headers must be
        // declared on IFCMService.
        assertEquals("key=YOUR_FCM_SERVER_KEY", sent.getHeader("Authorization"));
        // The exact string fixes Sender's JSON keys and their order, with to before data.
        assertEquals("{\"to\":\"rider1\",\"data\":{\"status\":\"pending\"}}", sent.getBody().readUtf8());
    }
}
