/*
 * Checks the manifest wiring: the launcher intent names Driver_Login, and the application is
 * QwegooApp, which must have initialized Paper before any activity starts. The test then opens the
 * launcher activity with that intent and requires the phone, password and sign-in views to be
 * shown, printing their hints or text.
 */
package com.mivator.qwegoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mivator.qwegoo.Common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

/** The host starts QwegooApp and opens the launcher, which shows the sign-in form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSignInForm() throws Exception {
        // Resolved from the manifest's launcher entry, as the home screen would resolve it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivator.qwegoo");
        assertEquals(Driver_Login.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof QwegooApp);
        // setNumber saves through Paper, which throws until Paper.init has run, so a file
        // appearing proves that QwegooApp initialized it.
        Common.getInstance().setNumber("5550");
        assertTrue("Paper keeps its books in the app's files dir", Files.walk(
                RuntimeEnvironment.getApplication().getFilesDir().toPath()).anyMatch(Files::isRegularFile));

        Driver_Login login = Robolectric.buildActivity(Driver_Login.class, launch).setup().get();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.driver_phone, R.id.driver_pass, R.id.login}) {
            TextView view = login.findViewById(id);
            assertTrue(view.isShown());
            // Uses the hint when one is set, and the view's text otherwise.
            shown.append(view.getHint() != null ? view.getHint() : view.getText()).append(' ');
        }
        // Printed only for someone reading the test output; nothing checks it.
        System.out.println("Driver_Login shows: " + shown);
        assertEquals("Sign in", login.btnSignIn.getText().toString());
    }
}
