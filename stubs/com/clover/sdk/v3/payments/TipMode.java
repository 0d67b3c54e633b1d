// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.payments;

/** Where a sale's tip comes from. */
public enum TipMode {
    TIP_PROVIDED,
    ON_SCREEN_AFTER_PAYMENT
}
