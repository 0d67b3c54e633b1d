// Stand-in for the Clover SDK, which is not served under this package: its payment service and printer are a device.
package com.calvotro.sdk.v1;

/** The status that a service call reports with its result. */
public class ResultStatus {
}
