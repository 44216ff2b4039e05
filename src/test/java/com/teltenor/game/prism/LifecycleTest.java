/*
 * Checks that lifecycle events reach the activity callback set on PrismSDK, whether the game
 * reports them through SdkRoot or the Robolectric controller drives the activity itself. The
 * callback is set after launch, so only the events caused in this test are recorded. A single
 * assertion then checks their full order.
 */
package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sydevo.android.prism.PrismSDK;
import com.teltenor.game.sdk.SdkRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void theGameAndTheActivityForwardLifecycleToPrismSDK() throws Exception {
        ActivityController<KingLandsPluginActivity> controller = GameHost.launch();
        RecordingCallback callback = new RecordingCallback();
        // Setting the callback after launch keeps the launch's own lifecycle events out of the
        // record.
        PrismSDK.getInstance().setActivityCallback(callback);

        SdkRoot.onResume();
        SdkRoot.onPause();
        controller.pause().stop();
        controller.restart();
        controller.newIntent(new Intent());
        Intent request = new Intent("pick");
        // Request code 7 comes back in the recorded entry "onActivityResult 7".
        controller.get().startActivityForResult(request, 7);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        controller.get().onBackPressed();
        SdkRoot.onDestroy();
        // The test waits for onDestroy before comparing, so the record is complete up to the last
        // event.
        GameHost.await(() -> callback.events.contains("onDestroy"));

        assertEquals("[onResume, onPause, onStop, onRestart, onNewIntent, onActivityResult 7, onBackPressed, onDestroy]",
                callback.events.toString());
    }
}
