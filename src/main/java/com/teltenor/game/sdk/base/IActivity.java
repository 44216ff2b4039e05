package com.teltenor.game.sdk.base;

import android.graphics.drawable.Drawable;

/**
 * What the game's activity tells about the app through SdkRoot.
 */
public interface IActivity {

    Drawable getAppIcon();

    /**
     * A resource id, next to the drawable that getAppIcon answers.
     */
    int getAppIconId();

    String getAppName();

    Drawable getInfoIcon();
}
