// Stand-in for the Sunmi printer SDK, which is not served: the printer is a device.
package com.sunmi.printerx;

/** A checked failure of the printer SDK. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
