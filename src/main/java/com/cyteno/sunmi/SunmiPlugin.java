package com.cyteno.sunmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.PrinterSdk.Printer;
import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.PrintResult;
import com.sunmi.printerx.enums.ImageAlgorithm;
import com.sunmi.printerx.style.BitmapStyle;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.List;

public class SunmiPlugin implements FlutterPlugin, MethodCallHandler {
  private Context mContext;
  private Printer selectPrinter;

  public interface FinishCallback<T>{
    public void onFinish(T result);
  }

  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sunmi");
    channel.setMethodCallHandler(this);
    // The context must be stored before initPrinter, which hands it to the SDK.
    mContext = flutterPluginBinding.getApplicationContext();
    initPrinter();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("print")) {
      String dataPrint = call.argument("printData");
      // The reply is always a map with a single "message" key, on success and failure alike.
      print(dataPrint, new FinishCallback<HashMap<String, String>>() {
        @Override
        public void onFinish(HashMap<String, String> map) {
          result.success(map);
        }
      });
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  private void initPrinter() {
    try {
      PrinterSdk.getInstance().getPrinter(mContext, new PrinterSdk.PrinterListen() {
        @Override
        public void onPrinters(List<Printer> printers) {

        }

        @Override
        public void onDefPrinter(Printer printer) {
          // The default printer arrives asynchronously. selectPrinter stays null until this runs,
          // and print relies on it being set.
          selectPrinter = printer;
        }
      });
    } catch (SdkException e) {
      e.printStackTrace();
    }
  }

  private void print(String dataPrint, FinishCallback<HashMap<String, String>> finish) {
    try {
      // printData is a Base64-encoded image
      byte[] decodedBytes = Base64.decode(dataPrint, Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
      BitmapStyle style = BitmapStyle.getStyle();
      style.setAlgorithm(ImageAlgorithm.BINARIZATION);
      style.setValue(200);
      LineApi lineApi = selectPrinter.lineApi();
      // Steps between enabling transaction mode and printTrans are buffered together, then
      // printTrans sends them and reports back through onResult.
      lineApi.enableTransMode(true);
      lineApi.printBitmap(bitmap, style);
      lineApi.autoOut();
      // The Flutter result is answered from this callback, not when print returns, so each outcome
      // path calls finish once.
      lineApi.printTrans(new PrintResult() {
        @Override
        public void onResult(int code, String msg) {
          // Code 0 means success. Any other code passes the SDK's own message through.
          if (code == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("message", "Success");
            finish.onFinish(map);
          } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("message", msg);
            finish.onFinish(map);
          }
        }
      });
      lineApi.enableTransMode(false);

    } catch (SdkException e) {
      e.printStackTrace();
      HashMap<String, String> map = new HashMap<>();
      map.put("message", "printer sdk exception " + e.getMessage());
      finish.onFinish(map);
    }
  }
}
