/*
 * Drives the clover channel through a started MainActivity, as Dart would, using DartCalls, and
 * checks the replies to processSale and print. It covers the fields of an approved sale, the
 * failure and toast for a zero amount, a second call answered while a sale still waits, and the
 * receipt file that a print writes.
 */
package com.cyteno.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyteno.flutter_pos.DartCalls;
import com.cyteno.flutter_pos.MainActivity;

import io.flutter.plugin.common.MethodCall;

import android.os.Build;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CloverPluginTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Each test builds and starts its own activity, so the calls of one test are not sent
        // through another's.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void saleWithTipAnswersThePayment() {
        Map<String, String> sale = DartCalls.map(activity, "clover", "processSale", "saleAmount", 2500, "tipAmount", 300);
        assertEquals("SUCCESS", sale.get("message"));
        assertEquals("2500", sale.get("totalAmount"));
        assertEquals("300", sale.get("tipAmount"));
        assertEquals("0", sale.get("taxAmount"));
        // PaymentConnector.answer takes its ids from ExternalIdUtils.generateNewID, which gives 13
        // characters. The auth code is the payment id's hash taken by floorMod of 1000000 and
        // padded to six digits, so a hash of -7 gives 999993.
        assertEquals(13, sale.get("ecrRefNum").length());
        assertTrue(sale.get("authCode").matches("\\d{6}"));
        assertTrue(!sale.get("transactionNum").isEmpty() && !sale.get("additionalInfo").isEmpty());
    }

    @Test
    public void saleOfZeroFailsWithAToast() {
        Map<String, String> sale = DartCalls.map(activity, "clover", "processSale", "saleAmount", 0, "tipAmount", 0);
        // A failed sale carries only these three keys. PaymentConnector.answer fails any amount of
        // zero or less, and the test expects the same message to be shown in a toast.
        assertEquals(Set.of("message", "resultTxt", "resultCode"), sale.keySet());
        assertEquals("FAIL", sale.get("resultCode"));
        assertEquals(sale.get("message"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWhileASaleIsPendingGetsItsOwnReply() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("saleAmount", 2500);
        arguments.put("tipAmount", 0);
        DartCalls.Reply sale = new DartCalls.Reply();
        // Sent without waiting, so the sale's answer, which PaymentConnector posts to the main
        // looper, is still pending when the next call goes out. The looper idling inside
        // DartCalls.call also runs that posted answer, so the sale's value is set by the last
        // assert.
        activity.getFlutterEngine().getDartExecutor().send("clover", new MethodCall("processSale", arguments), sale);
        assertEquals("Android " + Build.VERSION.RELEASE, DartCalls.call(activity, "clover", "getPlatformVersion").value);
        assertEquals("SUCCESS", ((Map<?, ?>) sale.value).get("message"));
    }

    @Test
    public void printWritesTheReceiptOrReportsBadData() {
        Set<String> before = DartCalls.receipts("clover-");
        DartCalls.Reply printed = DartCalls.call(activity, "clover", "print", "printData", DartCalls.receiptImage());
        assertEquals("Printed", printed.value);
        // The reply to print must come on the main thread, which Reply.success records.
        assertEquals(Looper.getMainLooper().getThread(), printed.thread);
        assertTrue(DartCalls.receipts("clover-").size() > before.size());

        // Text that is not Base64 still gets a success reply, starting with this prefix, rather
        // than an error.
        Object failed = DartCalls.call(activity, "clover", "print", "printData", "not base64!").value;
        assertTrue(String.valueOf(failed).startsWith("Printed failed: "));
    }
}
