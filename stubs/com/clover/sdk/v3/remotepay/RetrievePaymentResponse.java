// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.remotepay;

/** Named by IPaymentConnectorListener; this stand-in never sends one. */
public class RetrievePaymentResponse {
}
