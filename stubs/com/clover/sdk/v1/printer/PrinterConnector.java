// Stand-in for the Clover SDK: its payment service and printer are a device.
// The device has one built-in receipt printer.
package com.clover.sdk.v1.printer;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;

import com.clover.sdk.v1.ResultStatus;
import com.clover.sdk.v1.ServiceConnector;

import java.util.Collections;
import java.util.List;

public class PrinterConnector extends ServiceConnector<IInterface> {
    public PrinterConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    public void getPrinters(Category category, PrinterCallback<List<Printer>> callback) {
        if (!isConnected()) {
            callback.onServiceConnectionFailure();
            return;
        }
        callback.onServiceSuccess(Collections.singletonList(new Printer("Built-in receipt printer", category)),
                new ResultStatus());
    }

    /** Answers a call to the printer service; each method does nothing unless overridden. */
    public abstract static class PrinterCallback<T> {
        public void onServiceSuccess(T result, ResultStatus status) {
        }

        public void onServiceFailure(ResultStatus status) {
        }

        public void onServiceConnectionFailure() {
        }
    }
}
