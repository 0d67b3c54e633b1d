// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

/** The outcome of sending a transaction to the terminal. */
public class ProcessTransResult {
}
