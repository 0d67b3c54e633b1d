// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
package com.sunmi.printerx.api;

/** The printer's answer to a transaction: code 0 for success, else a message. */
public interface PrintResult {
    void onResult(int code, String msg);
}
