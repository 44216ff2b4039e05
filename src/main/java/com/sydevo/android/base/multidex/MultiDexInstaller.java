package com.sydevo.android.base.multidex;

import android.content.Context;

/**
 * 分包安装。The app's minSdk is 21, where the runtime loads every dex file of the APK itself, so
 * there is nothing to install.
 */
public class MultiDexInstaller {

    /**
     * Does nothing, so callers may keep calling it on any device.
     */
    public static void install(Context context) {
    }

    private MultiDexInstaller() {
    }
}
