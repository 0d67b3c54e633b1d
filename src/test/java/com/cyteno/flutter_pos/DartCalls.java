/*
 * Plays the Dart side for the tests. call sends a MethodCall on a named channel through the
 * activity's DartExecutor, with a Reply as its result, then runs the Robolectric main looper until
 * the reply arrives or the timeout passes. The overloads build the arguments map from alternating
 * keys and values, and map casts the reply's value to a string map. receiptImage gives a printable
 * PNG, and receipts lists the files in receipts.dir so that a test can compare counts before and
 * after a print.
 */
package com.cyteno.flutter_pos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.Base64;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

/**
 * Stands in for the Dart side: sends a method call through the started app's engine and waits for
 * its reply while the main looper runs.
 */
public final class DartCalls {
    /**
     * The default wait for a reply. A call that gets no reply returns after this many real
     * milliseconds, with answered still false.
     */
    public static final long TIMEOUT_MILLIS = 5000;

    private DartCalls() {
    }

    public static final class Reply implements MethodChannel.Result {
        /**
         * The fields are volatile because a plugin may answer from another thread while the test
         * thread polls answered. Each callback writes answered last, so once answered reads true
         * the other fields it set are visible.
         */
        public volatile boolean answered;
        public volatile Object value;
        volatile String error;
        public volatile boolean notImplemented;
        /**
         * Set only by success; tests compare it with the main looper's thread.
         */
        public volatile Thread thread;

        @Override
        public void success(Object result) {
            value = result;
            thread = Thread.currentThread();
            answered = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode + ": " + errorMessage;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }

        @Override
        public String toString() {
            if (!answered) {
                return "no reply";
            }
            // notImplemented is checked before error, and a success with a null result prints as
            // null.
            return notImplemented ? "notImplemented" : error != null ? "error " + error : String.valueOf(value);
        }
    }

    public static Reply call(FlutterActivity activity, String channel, String method, Map<String, Object> arguments,
                      long timeoutMillis) {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), reply);
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each pass runs what is queued on the main looper, such as replies posted there, then
        // parks for 5 ms. The loop ends at the first answer or at the deadline, so a 200 ms
        // timeout gives about 40 passes.
        while (!reply.answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000); // a real wait: SystemClock.sleep only moves Robolectric's clock
        }
        // A last idle runs the tasks that the reply itself queued. It can also let a timed-out
        // call answer, because the loop checks the deadline before it idles.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The reply to a call with named arguments, given as keys and values. */
    public static Reply call(FlutterActivity activity, String channel, String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException at the
        // last key, and a key that is not a String throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return call(activity, channel, method, arguments, TIMEOUT_MILLIS);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> map(FlutterActivity activity, String channel, String method,
                                          Object... keysAndValues) {
        // A value that is not a Map throws ClassCastException here, and no reply gives null. The
        // String type of the entries is checked only when a test reads one.
        return (Map<String, String>) call(activity, channel, method, keysAndValues).value;
    }

    /** A small receipt image, as Base64 PNG. */
    public static String receiptImage() {
        // A 120 by 40 white image with a rectangle from (10,10) to (110,30), which a default Paint
        // fills in black, so the image has something to print.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawRect(10, 10, 110, 30, new Paint());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    /** The printed receipts whose names start with the prefix. */
    public static Set<String> receipts(String prefix) {
        // Reads the same receipts.dir property, with the same default, that ImagePrintJob2 writes
        // to. A missing folder makes list return null, which gives an empty set.
        String[] names = new File(System.getProperty("receipts.dir", "target/receipts"))
                .list((dir, name) -> name.startsWith(prefix) && name.endsWith(".png"));
        return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
    }
}
