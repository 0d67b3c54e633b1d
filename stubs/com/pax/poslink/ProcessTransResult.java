// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

/** The outcome of sending a transaction to the terminal: OK, or why it could not be sent. */
public class ProcessTransResult {
    public ProcessTransResultCode Code = ProcessTransResultCode.OK;
    public String Msg = "";

    public enum ProcessTransResultCode {
        OK,
        ERROR
    }
}
