// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

/** The connection settings to the terminal. */
public class CommSetting {
    private String timeOut;

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }
}
