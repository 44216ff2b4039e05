/*
 * Implements PrismSDK's activity callback by appending one string per call to the public events
 * list. A test can pass it wherever an IActivityCallback is expected, then assert which lifecycle
 * and result events arrived and in what order.
 */
package com.teltenor.game.prism;

import android.content.Intent;
import android.content.res.Configuration;

import com.sydevo.android.prism.open.iface.IActivityCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An activity callback of PrismSDK's that records the name of each event it gets.
 */
public class RecordingCallback implements IActivityCallback {

    /**
     * A copy-on-write list, so a test can read or iterate it while callbacks add from another
     * thread without a ConcurrentModificationException.
     */
    public final List<String> events = new CopyOnWriteArrayList<String>();

    @Override
    public void onCreate() {
        events.add("onCreate");
    }

    @Override
    public void onStart() {
        events.add("onStart");
    }

    @Override
    public void onStop() {
        events.add("onStop");
    }

    @Override
    public void onPause() {
        events.add("onPause");
    }

    @Override
    public void onRestart() {
        events.add("onRestart");
    }

    @Override
    public void onResume() {
        events.add("onResume");
    }

    @Override
    public void onDestroy() {
        events.add("onDestroy");
    }

    @Override
    public void onBackPressed() {
        events.add("onBackPressed");
    }

    @Override
    public void onNewIntent(Intent intent) {
        events.add("onNewIntent");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        events.add("onConfigurationChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this event records an argument. For example, request code 7 gives "onActivityResult
        // 7", while every other method records its bare name and ignores its arguments.
        events.add("onActivityResult " + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        events.add("onRequestPermissionsResult");
    }
}
