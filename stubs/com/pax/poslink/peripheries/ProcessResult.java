// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink.peripheries;

/** Why a print failed. */
public class ProcessResult {
    private final String message;

    public ProcessResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
