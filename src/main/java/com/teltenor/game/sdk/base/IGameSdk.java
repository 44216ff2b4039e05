package com.teltenor.game.sdk.base;

/**
 * A channel SDK binding that SdkRoot forwards the game's calls to.
 */
public interface IGameSdk {

    int getSdkType();

    void initSdk(String info);

    void login(String info);

    void logout();

    void pay(String info);

    void enterPage(String info);

    void enterUI(String info);

    void exitSdk();

    String getExtraValue(int valueType);

    /**
     * PluginActivity forwards only onStop and onRestart. The other lifecycle calls need their own
     * callers.
     */
    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();
}
