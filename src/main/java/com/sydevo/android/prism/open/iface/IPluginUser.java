/*
 * User-account plugin contract, tagged PLUGIN_TYPE 1 to tell it apart from the pay plugin's 2. It
 * covers login variants, logout, account switching, real-name and anti-addiction checks, event
 * reports, gift codes, exit and release.
 */
package com.sydevo.android.prism.open.iface;

import com.sydevo.android.prism.open.parameters.PrismExtraParameters;

@SuppressWarnings("unused")
public interface IPluginUser extends IPluginBase {

    int PLUGIN_TYPE = 1;

    void init();

    void realNameRegister();

    void queryAntiAddiction();

    void submitExtraData(PrismExtraParameters extraParameters);

    void login();

    void loginCustom(String extra);

    void logout();

    void switchLogin();

    void exit();

    boolean showAccountCenter();

    void postGiftCode(String code);

    void release();

}
