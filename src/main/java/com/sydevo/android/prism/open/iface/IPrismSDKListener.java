/*
 * Receives SDK results: init, auth token, login token, logout, account switch with or without a
 * token, payment, the exit decision, and a generic code-and-message result.
 */
package com.sydevo.android.prism.open.iface;

import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.open.response.InitResponse;
import com.sydevo.android.prism.open.response.PayResponse;

public interface IPrismSDKListener {

    void onInitResult(InitResponse initResponse);

    void onAuthResult(PrismToken prismToken);

    void onLoginResult(String token);

    void onLogout();

    void onSwitchAccount();

    void onSwitchAccount(String token);

    void onPayResult(PayResponse payResponse);

    void onExitResult(boolean exit);

    void onResult(int code, String msg);

}
