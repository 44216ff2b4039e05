package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sydevo.android.prism.PrismSDK;
import com.teltenor.game.sdk.SdkRoot;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheGameWhoseInitReachesUnity() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        assertSame(game, SdkRoot.getPlugin());
        assertSame(game, UnityPlayer.currentActivity);
        assertEquals(1001, PrismSDK.getInstance().getAppID());
        assertTrue(PrismSDK.getInstance().isAuth());
        // Each game activity built so far listens to PrismSDK: each tells Unity.
        assertEquals("{\"code\":10,\"msg\":\"初始化成功\"}", GameHost.sent("OnInitSdkCallbackJson").get(0));
    }
}
