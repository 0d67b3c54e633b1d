// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v1;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;

/** A connection to one of the device's services; connecting reports to the listener. */
public class ServiceConnector<T extends IInterface> {
    private final OnServiceConnectedListener listener;
    private boolean connected;

    public ServiceConnector(Context context, Account account, OnServiceConnectedListener listener) {
        this.listener = listener;
    }

    public void connect() {
        connected = true;
        if (listener != null) {
            listener.onServiceConnected(this);
        }
    }

    public void disconnect() {
        connected = false;
        if (listener != null) {
            listener.onServiceDisconnected(this);
        }
    }

    protected boolean isConnected() {
        return connected;
    }

    public interface OnServiceConnectedListener {
        void onServiceConnected(ServiceConnector<? extends IInterface> connector);

        void onServiceDisconnected(ServiceConnector<? extends IInterface> connector);
    }
}
