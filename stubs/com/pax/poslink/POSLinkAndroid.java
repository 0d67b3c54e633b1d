// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

import android.content.Context;

/** Holds the app's context and connection settings for the SDK. */
public final class POSLinkAndroid {
    private static Context appContext;
    private static CommSetting commSetting;

    private POSLinkAndroid() {
    }

    public static void init(Context context, CommSetting setting) {
        appContext = context.getApplicationContext();
        commSetting = setting;
    }
}
