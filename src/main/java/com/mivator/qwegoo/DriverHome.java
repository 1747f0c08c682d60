/*
 * An activity with no code of its own that a successful driver sign-in opens.
 */
package com.mivator.qwegoo;

import android.support.v7.app.AppCompatActivity;

public class DriverHome extends AppCompatActivity {
}
