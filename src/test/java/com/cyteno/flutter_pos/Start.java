package com.cyteno.flutter_pos;

import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Starts the app as Android would, then sends, in place of Dart, the method calls listed in the
 * file named by the system property "calls" (one a line: channel, method, and the arguments as a
 * JSON object), and prints each reply. Run by the README's command; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Started MainActivity on Android " + Build.VERSION.RELEASE);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.trim().split("\\s+", 3);
            Map<String, Object> arguments = null;
            if (parts.length == 3) {
                JSONObject json = new JSONObject(parts[2]);
                arguments = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    arguments.put(key, json.isNull(key) ? null : json.get(key));
                }
            }
            DartCalls.Reply reply = DartCalls.call(activity, parts[0], parts[1], arguments, DartCalls.TIMEOUT_MILLIS);
            System.out.println(parts[0] + " " + parts[1] + " -> " + reply);
        }
    }
}
