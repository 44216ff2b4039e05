package com.teltenor.game.sdk.base;

import android.os.Bundle;

import com.teltenor.game.sdk.SdkRoot;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: once Unity's player is up, it registers itself with SdkRoot, lets the
 * subclass register its IGameSdk and then init the channel SDK.
 */
public abstract class PluginActivity extends UnityPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The call to super comes first, so Unity's player exists before any SDK work.
        super.onCreate(savedInstanceState);
        SdkRoot.setPlugin(this);
        setGameSdk();
        // This runs last, after the subclass has registered its IGameSdk with SdkRoot.
        InitSdk();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This assumes setGameSdk registered a binding. Without one, this throws.
        SdkRoot.getGameSdk().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkRoot.getGameSdk().onRestart();
    }

    public abstract void setGameSdk();

    public abstract void InitSdk();
}
