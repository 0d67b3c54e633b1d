// Stand-in for the Clover SDK, which is not served under this package: its payment service and printer are a device.
package com.calvotro.sdk.v3.remotepay;

/** Named by IPaymentConnectorListener; this stand-in never sends one. */
public class RetrievePaymentResponse {
}
