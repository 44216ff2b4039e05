/*
 * Declares callbacks for Application creation, termination, base-context attachment and
 * configuration changes.
 */
package com.sydevo.android.prism.open.iface;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onCreate();

    void onTerminate();

    void attachBaseContext(Context base);

    void onConfigurationChanged(Configuration configuration);

}
