// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v1;

/** The status that a service call reports with its result. */
public class ResultStatus {
}
