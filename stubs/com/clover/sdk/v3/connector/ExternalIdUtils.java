// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.connector;

import java.util.UUID;

public final class ExternalIdUtils {
    private ExternalIdUtils() {
    }

    /** A new id at each call. */
    public static String generateNewID() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 13).toUpperCase();
    }
}
