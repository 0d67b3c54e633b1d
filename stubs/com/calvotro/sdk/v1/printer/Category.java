// Stand-in for the Clover SDK, which is not served under this package: its payment service and printer are a device.
package com.calvotro.sdk.v1.printer;

/** The kinds of printer. */
public enum Category {
    RECEIPT
}
