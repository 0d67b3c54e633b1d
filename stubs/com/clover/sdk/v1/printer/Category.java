// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v1.printer;

/** The kinds of printer. */
public enum Category {
    RECEIPT
}
