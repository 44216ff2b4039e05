/*
 * Drives the app's start under Robolectric. The first test launches the game and checks that one
 * activity instance is wired into SdkRoot, Unity and PrismSDK, and that Unity was told init
 * succeeded. The second test runs a splash whose resources hide the splash image and swap in
 * another layout. It checks that the shown layout's first child animates, then advances the main
 * looper until the splash starts the game activity.
 */
package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.options.SplashActivity;
import com.teltenor.game.sdk.SdkRoot;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheGameWhoseInitReachesUnity() throws Exception {
        // Every check below uses assertSame against this one instance, so the plugin and Unity's
        // current activity must be this very object.
        KingLandsPluginActivity game = GameHost.launch().get();

        assertSame(game, SdkRoot.getPlugin());
        assertSame(game, UnityPlayer.currentActivity);
        // Both values are read from PrismSDK's singleton, so they reflect the state this launch
        // left behind.
        assertEquals(1001, PrismSDK.getInstance().getAppID());
        assertTrue(PrismSDK.getInstance().isAuth());
        // Each game activity built so far listens to PrismSDK: each tells Unity.
        assertEquals("{\"code\":10,\"msg\":\"初始化成功\"}", GameHost.sent("OnInitSdkCallbackJson").get(0));
    }

    /**
     * A splash whose layout names no image_view_prism_splash, and whose layout_prism_splash is the
     * app's splash layout.
     */
    public static class SplashWithoutTheImage extends SplashActivity {
        /**
         * The wrapper is built on the first call rather than at construction, because
         * super.getResources() needs the activity's base context. It is then cached, so every
         * caller gets the same wrapped Resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String defType, String defPackage) {
                        // A return of 0 is what getIdentifier gives for an unknown name, so the
                        // splash finds no image view.
                        if (name.equals("image_view_prism_splash")) {
                            return 0;
                        }
                        // Other names pass through unchanged. For example,
                        // getIdentifier("layout_prism_splash", "layout", pkg) looks up
                        // prism_activity_splash instead.
                        return super.getIdentifier(name.equals("layout_prism_splash") ? "prism_activity_splash" : name,
                                defType, defPackage);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void aSplashWithoutTheImageFadesInItsFallbackLayoutThenOpensTheGame() {
        // setup() runs the activity through create, start, resume and visible, so the layout and
        // its animation are already in place.
        SplashActivity splash = Robolectric.buildActivity(SplashWithoutTheImage.class).setup().get();
        // The image that fades is the one on the screen.
        ViewGroup shown = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The fade must sit on the first child of the shown layout, and there must be exactly one
        // animation.
        assertEquals(1, shadowOf(shown.getChildAt(0)).getAnimations().size());
        // This moves Robolectric's paused main looper forward 2500 ms, so posts delayed up to then
        // run, including the splash's start of the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        // getNextStartedActivity returns the intent the splash started without launching it, so
        // only the target class is compared.
        assertEquals(KingLandsPluginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
