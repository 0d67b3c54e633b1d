// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink.poslink;

import android.content.Context;

import com.pax.poslink.PosLink;

public final class POSLinkCreator {
    private POSLinkCreator() {
    }

    public static PosLink createPoslink(Context context) {
        return new PosLink();
    }
}
