/*
 * Declares callbacks matching the Android Activity lifecycle, back press, new intents,
 * configuration changes, activity results and permission results, so an implementer can handle
 * each of these events.
 */
package com.sydevo.android.prism.open.iface;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {

    void onCreate();

    void onStart();

    void onStop();

    void onPause();

    void onRestart();

    void onResume();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * grantResults holds one entry for each element of permissions, at the same index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
