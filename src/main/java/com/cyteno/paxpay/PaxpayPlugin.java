package com.cyteno.paxpay;

import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/** PaxpayPlugin */
public class PaxpayPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;
    private PaxpayModule paxpayModule;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name "paxpay" must match the Dart side. The module receives the application
        // context, not an activity.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "paxpay");
        paxpayModule = new PaxpayModule(flutterPluginBinding.getApplicationContext());
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every branch except startService replies through result. The payment, print and WiFi
        // branches reply only when their FinishCallback fires.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("processSale")) {
            // get method parameters
            String saleAmount = call.argument("saleAmount");
            // Arguments must arrive as strings. Each value is assigned to a String, so a number
            // sent from Dart throws ClassCastException.
            String tipAmount = call.argument("tipAmount");
            String ecrRefNum = call.argument("ecrRefNum");
            String ticketNum = call.argument("ticketNum");
            String printReceipt = call.argument("printReceipt");
            // ecrRefNum becomes the request's ECRRefNum and ticketNum its InvNum.
            paxpayModule.sendTransaction(saleAmount, tipAmount, ecrRefNum, ticketNum, printReceipt,
                    new PaxpayModule.FinishCallback<HashMap<String, String>>() {
                        @Override
                        public void onFinish(HashMap<String, String> response) {
                            result.success(response);
                        }
                    });
        } else if (call.method.equals("tipAdjust")) {
            // get method parameters
            String tipAmount = call.argument("tipAmount");
            String ecrRefNum = call.argument("ecrRefNum");
            // refNum becomes the adjustment's OrigRefNum. processSale returns the terminal's
            // reference number under "transactionNum".
            String refNum = call.argument("refNum");
            paxpayModule.tipAdjust(tipAmount, ecrRefNum, refNum,
                    new PaxpayModule.FinishCallback<HashMap<String, String>>() {
                        @Override
                        public void onFinish(HashMap<String, String> response) {
                            result.success(response);
                        }
                    });
        } else if (call.method.equals("print")) {
            // get method parameters
            String printData = call.argument("printData");
            paxpayModule.print(printData,
                    new PaxpayModule.FinishCallback<HashMap<String, String>>() {
                        @Override
                        public void onFinish(HashMap<String, String> response) {
                            result.success(response);
                        }
                    });
        } else if (call.method.equals("startService")) {
            paxpayModule.startService();
        } else if (call.method.equals("setWifiStatic")) {
            String ip = call.argument("ip");
            String gateway = call.argument("gateway");
            paxpayModule.setWifiStatic(ip, gateway, new PaxpayModule.FinishCallback<HashMap<String, String>>() {
                @Override
                public void onFinish(HashMap<String, String> response) {
                    result.success(response);
                }
            });
        } else {
            // Unknown method names are answered with notImplemented.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
