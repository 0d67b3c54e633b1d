/*
 * Checks that starting MainActivity registers the paxpay, sunmi and clover channels. Each must
 * answer getPlatformVersion with the Android release and answer the method refund as not
 * implemented.
 */
package com.cyteno.flutter_pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersTheThreeChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String channel : new String[] {"paxpay", "sunmi", "clover"}) {
            assertEquals(channel, "Android " + Build.VERSION.RELEASE,
                    DartCalls.call(activity, channel, "getPlatformVersion").value);
            assertTrue(channel, DartCalls.call(activity, channel, "refund").notImplemented);
        }
    }
}
