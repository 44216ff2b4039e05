/*
 * Checks the device and app facts that SdkRoot reads for the game, first under Robolectric's
 * defaults and then after changing the shadowed telephony and connectivity services.
 */
package com.teltenor.game.prism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.teltenor.game.sdk.SdkRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {

    @Test
    public void theGameReadsTheDeviceAndAppFacts() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();

        // With Robolectric's default telephony, getImei returns twelve zeros; after setDeviceId
        // below, the same call returns the new id.
        assertEquals("000000000000", SdkRoot.getImei());
        assertEquals(7, SdkRoot.getPublisherId());
        // A meta-data key that has no value gives null.
        assertEquals("p7", SdkRoot.getMetaData("publisher"));
        assertNull(SdkRoot.getMetaData("none"));
        assertEquals("1.0.0", SdkRoot.getVersionName(null));
        // Under this test setup the app name and both icons are null, and the icon id is 0.
        assertNull(SdkRoot.getAppName());
        assertNull(SdkRoot.getAppIcon());
        assertNull(SdkRoot.getInfoIcon());
        assertEquals(0, SdkRoot.getAppIconId());

        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", SdkRoot.getImei());
    }

    @Test
    public void networkTypeIsMobileWifiOrNone() throws Exception {
        KingLandsPluginActivity game = GameHost.launch().get();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Network types map as follows: a connected mobile network gives 0, wifi gives 1, and no
        // active network gives -1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, SdkRoot.getNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, SdkRoot.getNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-1, SdkRoot.getNetworkType());
    }
}
