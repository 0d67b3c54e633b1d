/*
 * Checks the sunmi channel's print. A PNG receipt gets a reply holding only a Success message and
 * adds a sunmi- file to the receipts folder. Base64 data that holds no image gets a reply holding
 * only the printer's message.
 */
package com.cyteno.sunmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cyteno.flutter_pos.DartCalls;
import com.cyteno.flutter_pos.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SunmiPluginTest {
    @Test
    public void printWritesTheReceiptOrPassesThePrintersMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> before = DartCalls.receipts("sunmi-");
        Map<String, String> printed = DartCalls.map(activity, "sunmi", "print", "printData", DartCalls.receiptImage());
        // Map equality makes this check that Success is the only entry.
        assertEquals(Map.of("message", "Success"), printed);
        assertTrue(DartCalls.receipts("sunmi-").size() > before.size());

        String noImage = Base64.encodeToString("no image here".getBytes(), Base64.DEFAULT);
        // These bytes decode as Base64 but hold no image.
        Map<String, String> failed = DartCalls.map(activity, "sunmi", "print", "printData", noImage);
        assertEquals(Map.of("message", "Nothing printable in this transaction"), failed);
    }
}
