/*
 * Initializes Paper storage at application start, before activities or Common use it.
 */
package com.mivator.qwegoo;

import android.support.multidex.MultiDexApplication;

import io.paperdb.Paper;

public class QwegooApp extends MultiDexApplication {
    @Override
    public void onCreate()
    {
        super.onCreate();
        Paper.init(this);
    }
}
