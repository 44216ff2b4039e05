/*
 * A test application proxy that appends the name of each lifecycle call it receives to one static
 * list. The test can then count the calls from every instance the SDK creates.
 */
package com.sydevo.android.prism;

import android.content.Context;
import android.content.res.Configuration;

import com.sydevo.android.prism.open.iface.IApplicationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An application proxy that records each call it gets, for all its instances.
 */
public class RecordingApplication implements IApplicationListener {

    /**
     * Static and copy-on-write, so calls from any instance or thread land in one list that prints
     * in order; tests clear it before use.
     */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    @Override
    public void onCreate() {
        EVENTS.add("onCreate");
    }

    @Override
    public void onTerminate() {
        EVENTS.add("onTerminate");
    }

    @Override
    public void attachBaseContext(Context base) {
        EVENTS.add("attachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        EVENTS.add("onConfigurationChanged");
    }
}
