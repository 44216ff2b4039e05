/*
 * Implements every IPrismSDKListener callback, including both onSwitchAccount overloads, with an
 * empty body. A test can subclass it and override only the results it wants to record, and every
 * other event is dropped.
 */
package com.teltenor.game.prism;

import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.open.iface.IPrismSDKListener;
import com.sydevo.android.prism.open.response.InitResponse;
import com.sydevo.android.prism.open.response.PayResponse;

/**
 * A PrismSDK listener that a test overrides where it records.
 */
public class RecordingListener implements IPrismSDKListener {

    @Override
    public void onInitResult(InitResponse initResponse) {
    }

    @Override
    public void onAuthResult(PrismToken prismToken) {
    }

    @Override
    public void onLoginResult(String token) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onSwitchAccount(String token) {
    }

    @Override
    public void onPayResult(PayResponse payResponse) {
    }

    @Override
    public void onExitResult(boolean exit) {
    }

    @Override
    public void onResult(int code, String msg) {
    }
}
