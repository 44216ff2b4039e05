/*
 * Stand-in for the channel's sign-in SDK, which PluginManager loads by default: a local account
 * that signs in at once with a new session token, and the channel's exit on the back key.
 */
package com.sydevo.android.prism.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.iface.IActivityCallback;
import com.sydevo.android.prism.open.parameters.PrismExtraParameters;
import com.sydevo.android.prism.plugin.UserPlugin;

import java.util.UUID;

public class KitUser extends UserPlugin implements IActivityCallback {

    private final Activity activity;
    private final String account = "kit" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000);

    public KitUser(Activity activity) {
        this.activity = activity;
    }

    /**
     * A session token names its account: "account.session".
     */
    private String newSessionToken() {
        return account + "." + UUID.randomUUID();
    }

    @Override
    public void init() {
        PrismSDK.getInstance().setActivityCallback(this);
        PrismSDK.getInstance().onResult(1, "kit init");
    }

    @Override
    public void login() {
        PrismSDK.getInstance().onLoginResult(newSessionToken());
    }

    @Override
    public void logout() {
        PrismSDK.getInstance().onLogout();
        PrismSDK.getInstance().onResult(8, "kit logout");
    }

    @Override
    public void switchLogin() {
        PrismSDK.getInstance().onSwitchAccount();
        PrismSDK.getInstance().onSwitchAccount(newSessionToken());
    }

    @Override
    public void submitExtraData(PrismExtraParameters data) {
        reportRoleData(data);
    }

    @Override
    public void onBackPressed() {
        PrismSDK.getInstance().exit(activity);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
