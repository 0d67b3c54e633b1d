// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
// Starting the listening service asks Android to start the service that listens for the
// terminal's broadcasts; a start that Android refuses is reported to onFail.
package com.pax.poslink.broadpos;

import android.content.Context;
import android.content.Intent;

public class BroadPOSCommunicator {
    public static final String ACTION_LISTEN = "com.pax.poslink.broadpos.LISTEN";

    private final Context context;

    private BroadPOSCommunicator(Context context) {
        this.context = context;
    }

    public static BroadPOSCommunicator getInstance(Context context) {
        return new BroadPOSCommunicator(context);
    }

    public void startListeningService(StartListenerCallBack callBack) {
        Intent intent = new Intent(ACTION_LISTEN).setPackage(context.getPackageName());
        if (context.startService(intent) != null) {
            callBack.onSuccess();
        } else {
            callBack.onFail("listening service not found");
        }
    }

    public interface StartListenerCallBack {
        void onSuccess();

        void onFail(String message);
    }
}
