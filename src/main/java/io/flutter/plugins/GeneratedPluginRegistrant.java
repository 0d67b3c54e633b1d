package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's list of its plugins, registered with the engine by the Flutter host at start. A plugin
 * that fails to register is logged and does not stop the others.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.cyteno.paxpay.PaxpayPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin paxpay, com.cyteno.paxpay.PaxpayPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.cyteno.sunmi.SunmiPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin sunmi, com.cyteno.sunmi.SunmiPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.cyteno.clover.CloverPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin clover, com.cyteno.clover.CloverPlugin", e);
    }
  }
}
