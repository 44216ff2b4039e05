/*
 * Robolectric tests of how PrismSDK loads the app's meta-data settings and application proxies,
 * and of how PluginManager picks channel plugins with no config, with a plugin config asset, or
 * with a fusion config. PrismSDK and PluginManager are singletons, so the tests null
 * PluginManager's static instance by reflection. After each test they also reload the app's own
 * config, so no test sees another's faked assets. withAsset fakes a single extra asset and passes
 * every other name on to the real assets.
 */
package com.sydevo.android.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sydevo.android.prism.core.PluginManager;
import com.sydevo.android.prism.core.UserPlugin;
import com.sydevo.android.prism.platform.KitPay;
import com.sydevo.android.prism.platform.KitUser;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrismSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app's context with one more asset.
     */
    private Context withAsset(String name, String text) throws Exception {
        AssetManager real = app.getAssets();
        AssetManager assets = mock(AssetManager.class);
        // Each call builds a fresh stream, so the faked asset can be opened more than once; any
        // other name falls through to the real assets, so the files the app ships still load.
        when(assets.open(anyString())).thenAnswer(call -> name.equals(call.getArgument(0))
                ? new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)) : real.open(call.getArgument(0)));
        // Only getAssets is swapped; everything else comes from the app's base context.
        return new ContextWrapper(app.getBaseContext()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    /**
     * PluginManager keeps what it loaded; the next getInstance() starts anew.
     */
    private static void newPluginManager() throws Exception {
        Field instance = PluginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is looked up by name, so renaming it in PluginManager breaks every test that
        // calls this.
        instance.set(null, null);
    }

    @After
    public void reloadTheAppsOwnConfig() throws Exception {
        newPluginManager();
        // Runs after every test, so the next one starts from the app's real config and not from
        // one a test faked.
        PrismSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
    }

    @Test
    public void settingsAndTheApplicationProxiesOfTheMetaDataLoadWithTheApp() throws Exception {
        Bundle metaData = new Bundle();
        // Three comma-separated names: one starting with a dot, an empty one and a class that does
        // not exist. The events expected below come in pairs, so exactly two RecordingApplication
        // instances receive each call.
        metaData.putString("prism_application_proxy", ".RecordingApplication,,no.such.Proxy");
        metaData.putString("prism_game_application", "com.sydevo.android.prism.RecordingApplication");
        // Puts the Bundle into the package info Robolectric answers for the app, before the SDK is
        // attached.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // EVENTS is static and shared by every instance, so it is cleared before the calls that
        // are counted.
        RecordingApplication.EVENTS.clear();

        PrismSDK sdk = PrismSDK.getInstance();
        sdk.onAppAttachBaseContext(app, app.getBaseContext());
        sdk.onAppCreate(app);
        sdk.onAppConfigurationChanged(app, new Configuration());
        sdk.onTerminate();

        assertEquals("[attachBaseContext, attachBaseContext, onCreate, onCreate, onConfigurationChanged, "
                + "onConfigurationChanged, onTerminate, onTerminate]", RecordingApplication.EVENTS.toString());
        assertSame(app, sdk.getApplication());
        // Expected from the config the test app ships; no test here sets these values.
        assertEquals("kinglands-local", sdk.getAppKey());
        assertEquals(1, sdk.getPrismChannelID());
        assertEquals("http://127.0.0.1:17480/auth", sdk.getAuthURL());
    }

    @Test
    public void withoutPluginConfigTheChannelPluginsAreTheDefaults() throws Exception {
        newPluginManager();
        // Loads from the real app, with no plugin config asset faked, so types 1 and 2 come out as
        // KitUser and KitPay.
        PluginManager.getInstance().loadPluginConfig(app);

        assertTrue(PluginManager.getInstance().createPlugin(1) instanceof KitUser);
        assertTrue(PluginManager.getInstance().createPlugin(2) instanceof KitPay);
    }

    @Test
    public void aPluginConfigNamesThePlugins() throws Exception {
        newPluginManager();
        // Names one plugin, of type 6 only; the null asserted for type 1 below shows that such a
        // config replaces the defaults rather than adding to them.
        PluginManager.getInstance().loadPluginConfig(withAsset("prism_plugin_config.xml",
                "<plugins><plugin type=\"6\" name=\"com.sydevo.android.prism.platform.KitUser\"/></plugins>"));

        assertTrue(PluginManager.getInstance().createPlugin(6) instanceof KitUser);
        assertNull(PluginManager.getInstance().createPlugin(1));
    }

    @Test
    public void aFusionConfigWithoutPluginsFallsBackToPrismsOwnPlugins() throws Exception {
        newPluginManager();
        PrismSDK.getInstance().onAppAttachBaseContext(app, withAsset("fusion_config.properties", "fusion=1\n"));
        // Only the fusion config asset is faked here; there is no plugin config.
        assertTrue(PrismSDK.getInstance().isInitialized());

        UserPlugin user = new UserPlugin();
        user.init();

        // Reads the private field by name to see which plugin init chose.
        Field plugin = UserPlugin.class.getDeclaredField("userPlugin");
        plugin.setAccessible(true);
        // Fully qualified, because the core UserPlugin imported above has the same simple name.
        assertEquals(com.sydevo.android.prism.plugin.UserPlugin.class, plugin.get(user).getClass());
    }
}
