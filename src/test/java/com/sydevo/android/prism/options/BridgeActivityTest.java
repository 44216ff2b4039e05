/*
 * Checks that BridgeActivity forwards lifecycle events to the callback set on PrismSDK only
 * according to the bits in its private mFlag.
 */
package com.sydevo.android.prism.options;

import static org.junit.Assert.assertEquals;

import com.sydevo.android.prism.PrismSDK;
import com.teltenor.game.prism.RecordingCallback;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {

    @Test
    public void lifecycleEventsReachPrismSDKByTheFlags() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        PrismSDK.getInstance().setActivityCallback(callback);

        // As written, the flags are 0: nothing is forwarded.
        Robolectric.buildActivity(BridgeActivity.class).setup().pause().stop().destroy();
        // The callback was set before the activity was built, so the empty list shows that nothing
        // was forwarded through the whole lifecycle up to destroy.
        assertEquals("[]", callback.events.toString());

        // A second activity gets its flag set on the controller's instance before setup, so the
        // value is in place before any lifecycle call.
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class);
        Field flag = BridgeActivity.class.getDeclaredField("mFlag");
        flag.setAccessible(true);
        // Before and after super for onResume, after super for onPause.
        flag.setLong(controller.get(), (1L << 8) | (1L << 9) | (1L << 7));
        controller.setup().pause();
        assertEquals("[onResume, onResume, onPause]", callback.events.toString());
    }
}
