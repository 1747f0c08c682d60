/*
 * Robolectric tests of Driver_Login and BottomSheet against the in-memory database. signIn seeds
 * driver 5551 with password secret under Common.usr_driver_tbl, opens the sign-in activity, types
 * the given phone and password, and clicks. The tests then check which activity was started, the
 * toast, and what Paper and Common kept. The sheet test seeds a rider and selects it through
 * Common's number.
 */
package com.mivator.qwegoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomSheetBehavior;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.mivator.qwegoo.Common.Common;
import com.mivator.qwegoo.Model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.paperdb.Paper;

/** Driver sign-in and the rider sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static Driver_Login signIn(String phone, String password) {
        // Seeding rewrites the same record on every call, so calling signIn twice in one test is
        // harmless.
        FirebaseDatabase.getInstance().getReference(Common.usr_driver_tbl).child("5551")
                .setValue(Map.of("password", "secret"));
        // setup runs create, start and resume, so the views exist before any text is typed.
        Driver_Login login = Robolectric.buildActivity(Driver_Login.class).setup().get();
        login.edtPhone.setText(phone);
        login.edtPassword.setText(password);
        // The checks run right after the click, so the sign-in lookup must answer at once, as the
        // in-memory database does.
        login.btnSignIn.performClick();
        return login;
    }

    @Test
    public void signInOpensDriverHomeAndKeepsDriver() {
        Driver_Login login = signIn("5551", "secret");
        assertEquals(DriverHome.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("5551", Paper.book().read(Common.USER_KEY));
        // This only asserts that the saved password differs from the typed one; it does not fix
        // what is stored instead.
        assertNotEquals("secret", Paper.book().read(Common.PWD_KEY));
        // The user kept in Paper has its password cleared.
        assertNull(Paper.book().<User>read(Common.CURRENT_USER_KEY).getPassword());
        assertEquals("5551", Common.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneStaysOnSignIn() {
        // A wrong password and an unknown phone each start nothing; only the toast text tells them
        // apart.
        assertNull(shadowOf(signIn("5551", "guess")).getNextStartedActivity());
        assertEquals("wrong passs", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn("5559", "secret")).getNextStartedActivity());
        assertEquals("Create Account first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void riderSheetShowsRiderCollapsed() {
        FirebaseDatabase.getInstance().getReference(Common.user_rider_tbl).child("5552")
                .setValue(Map.of("first_Name", "Mona", "phone", "5552", "image_url", "file:///none.png"));
        // BottomSheet shows the rider whose phone Common's number holds.
        Common.getInstance().setNumber("5552");
        BottomSheet sheet = Robolectric.buildActivity(BottomSheet.class).setup().get();
        assertEquals("Mona", ((TextView) sheet.findViewById(R.id.txtname)).getText().toString());
        assertEquals("5552", ((TextView) sheet.findViewById(R.id.txtphone)).getText().toString());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.from(sheet.findViewById(R.id.bottomsheet)).getState());
        // A number with no rider record: the test passes as long as setup does not throw.
        Common.getInstance().setNumber("5559");
        Robolectric.buildActivity(BottomSheet.class).setup();
    }
}
