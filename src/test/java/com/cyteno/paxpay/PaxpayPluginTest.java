/*
 * Drives the paxpay channel through a started MainActivity, as Dart would, and checks the replies
 * of processSale, tipAdjust, print, startService and setWifiStatic. It also shows
 * PromptDialogFragment directly and checks its title and buttons. Amounts go in as strings of
 * cents and come back as dollars. The pax.offline system property makes the terminal calls report
 * an unreachable terminal.
 */
package com.cyteno.paxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import com.cyteno.flutter_pos.DartCalls;
import com.cyteno.flutter_pos.MainActivity;
import com.pax.poslink.broadpos.BroadPOSCommunicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PaxpayPluginTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Every paxpay reply these tests read is a map of strings.
     */
    private Map<String, String> call(String method, Object... keysAndValues) {
        return DartCalls.map(activity, "paxpay", method, keysAndValues);
    }

    @Test
    public void approvedSaleIsTipAdjustedByItsTransactionNum() {
        Map<String, String> sale = call("processSale", "saleAmount", "1250", "tipAmount", "200",
                "ecrRefNum", "17", "ticketNum", "4", "printReceipt", "0");
        assertEquals("APPROVED", sale.get("resultTxt"));
        // 1250 plus 200 cents makes 1450, which comes back as the dollar figure 14.5.
        assertEquals("14.5", sale.get("totalAmount"));
        byte[] signature = Base64.decode(sale.get("signature"), Base64.DEFAULT);
        // An approved sale carries a Base64 signature that must decode to an image.
        assertNotNull(BitmapFactory.decodeByteArray(signature, 0, signature.length));

        // The adjust names the sale by the transactionNum from the sale's reply, under the same
        // ecrRefNum.
        Map<String, String> adjust = call("tipAdjust", "tipAmount", "300", "ecrRefNum", "17",
                "refNum", sale.get("transactionNum"));
        assertEquals("OK", adjust.get("resultTxt"));
        // A successful adjust replies with only these two keys.
        assertEquals(Set.of("message", "resultTxt"), adjust.keySet());

        Map<String, String> unknown = call("tipAdjust", "tipAmount", "300", "ecrRefNum", "17", "refNum", "no-such");
        assertEquals("ORIGINAL TRANSACTION NOT FOUND", unknown.get("resultTxt"));
    }

    @Test
    public void unreachableTerminalGivesTheReason() {
        // System properties are shared by the whole JVM, so this one is cleared in finally even
        // when an assertion fails, and later tests see a reachable terminal.
        System.setProperty("pax.offline", "true");
        try {
            assertEquals("Terminal not reachable", call("processSale", "saleAmount", "1250", "tipAmount", "0",
                    "ecrRefNum", "19", "ticketNum", "6", "printReceipt", "0").get("message"));
            assertEquals("Terminal not reachable",
                    call("tipAdjust", "tipAmount", "300", "ecrRefNum", "19", "refNum", "1").get("message"));
        } finally {
            System.clearProperty("pax.offline");
        }
    }

    @Test
    public void declinedSaleHasNoSignature() {
        // A sale of zero is declined, and its total then reads 0.0.
        Map<String, String> sale = call("processSale", "saleAmount", "0", "tipAmount", "0",
                "ecrRefNum", "18", "ticketNum", "5", "printReceipt", "0");
        assertEquals("DECLINED", sale.get("resultTxt"));
        assertEquals("0.0", sale.get("totalAmount"));
        assertFalse(sale.containsKey("signature"));
    }

    @Test
    public void printWritesTheReceiptOrReportsBadData() {
        Set<String> before = DartCalls.receipts("pax-");
        assertEquals("Success", call("print", "printData", DartCalls.receiptImage()).get("message"));
        assertTrue(DartCalls.receipts("pax-").size() > before.size());

        // Valid Base64 that holds no image gets its own message. Text that is not Base64 at all is
        // answered with a message starting with try and catch.
        String noImage = Base64.encodeToString("no image here".getBytes(), Base64.DEFAULT);
        assertEquals("Nothing to print: the image could not be read", call("print", "printData", noImage).get("message"));

        assertTrue(call("print", "printData", "not base64!").get("message").startsWith("try and catch "));
    }

    @Test
    public void startServiceStartsTheListeningServiceWithoutReply() {
        // Waits only 200 ms. startService is expected to send no reply, so the call runs out its
        // timeout and answered stays false.
        DartCalls.Reply reply = DartCalls.call(activity, "paxpay", "startService", null, 200);
        assertFalse(reply.answered);
        // Robolectric records the intent of each started service, and the next one must carry
        // BroadPOSCommunicator.ACTION_LISTEN.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BroadPOSCommunicator.ACTION_LISTEN, started.getAction());
    }

    @Test
    public void setWifiStaticChecksTheAddresses() {
        assertEquals("Succeed", call("setWifiStatic", "ip", "10.1.2.50", "gateway", "10.1.2.1").get("message"));
        // An IPv4 part of 300 is above 255, and this address is answered with Failed.
        assertEquals("Failed", call("setWifiStatic", "ip", "10.1.2.300", "gateway", "10.1.2.1").get("message"));
    }

    @Test
    public void promptDialogShowsTitleAndButtonsThatDismiss() {
        // Runs once per button and shows a new dialog each time, so both OK and Cancel are checked
        // to dismiss it.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            new PromptDialogFragment().show(activity.getFragmentManager(), "prompt");
            // Idling the main looper lets the fragment transaction run and the dialog show before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please Tear Receipt", shadowOf(dialog).getTitle().toString());
            assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }
}
