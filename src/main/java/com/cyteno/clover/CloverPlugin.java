package com.cyteno.clover;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IInterface;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.clover.connector.sdk.v3.PaymentConnector;
import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.v1.ResultStatus;
import com.clover.sdk.v1.ServiceConnector;
import com.clover.sdk.v1.printer.Category;
import com.clover.sdk.v1.printer.Printer;
import com.clover.sdk.v1.printer.PrinterConnector;
import com.clover.sdk.v1.printer.job.ImagePrintJob2;
import com.clover.sdk.v3.connector.ExternalIdUtils;
import com.clover.sdk.v3.connector.IPaymentConnectorListener;
import com.clover.sdk.v3.payments.CardTransaction;
import com.clover.sdk.v3.payments.Payment;
import com.clover.sdk.v3.payments.TipMode;
import com.clover.sdk.v3.remotepay.AuthResponse;
import com.clover.sdk.v3.remotepay.CapturePreAuthResponse;
import com.clover.sdk.v3.remotepay.CloseoutResponse;
import com.clover.sdk.v3.remotepay.ConfirmPaymentRequest;
import com.clover.sdk.v3.remotepay.ManualRefundResponse;
import com.clover.sdk.v3.remotepay.PreAuthResponse;
import com.clover.sdk.v3.remotepay.ReadCardDataResponse;
import com.clover.sdk.v3.remotepay.RefundPaymentResponse;
import com.clover.sdk.v3.remotepay.RetrievePaymentResponse;
import com.clover.sdk.v3.remotepay.RetrievePendingPaymentsResponse;
import com.clover.sdk.v3.remotepay.SaleRequest;
import com.clover.sdk.v3.remotepay.SaleResponse;
import com.clover.sdk.v3.remotepay.TipAdded;
import com.clover.sdk.v3.remotepay.TipAdjustAuthResponse;
import com.clover.sdk.v3.remotepay.VaultCardResponse;
import com.clover.sdk.v3.remotepay.VerifySignatureRequest;
import com.clover.sdk.v3.remotepay.VoidPaymentRefundResponse;
import com.clover.sdk.v3.remotepay.VoidPaymentResponse;
import com.google.gson.Gson;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Connects the "clover" Flutter channel to the Clover payment and printer services. It handles
 * getPlatformVersion, processSale and print, and answers anything else as not implemented.
 */
public class CloverPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private Context context;
    private final Queue<MethodChannel.Result> saleResults = new ConcurrentLinkedQueue<>();
    private final String remoteApplicationId = "YOUR_REMOTE_APPLICATION_ID"; // Replace with your remote application ID
    private PaymentConnector paymentConnector;
    private Account cloverAccount;
    private Printer printer;
    private PrinterConnector printerConnector;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "clover");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
        // Both connectors are created once per engine attach and connected right away, so the
        // first sale or print can use them.
        paymentConnector = initializePaymentConnector();
        paymentConnector.initializeConnection();

        // The printer listener reads the printerConnector field. The field is set here, before
        // connect() is called.
        printerConnector = initializePrinterConnector();
        printerConnector.connect();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A sale's result waits in saleResults, in order, until the payment service answers it. A print
        // hands its own result to the print task.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("processSale")) {
            // Both arguments must be present, because unboxing a missing value to int throws.
            int saleAmount = call.argument("saleAmount");
            int tipAmount = call.argument("tipAmount");
            saleResults.add(result);
            sendTransaction(saleAmount, tipAmount);
        } else if (call.method.equals("print")) {
            String printData = call.argument("printData");
            printImage(printData, result);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        paymentConnector.dispose();
        printerConnector.disconnect();
    }

    private PaymentConnector initializePaymentConnector() {
        // The account is kept in a field because printImage also passes it to the print job.
        cloverAccount = CloverAccount.getAccount(context);
        IPaymentConnectorListener paymentConnectorListener = new IPaymentConnectorListener() {
            @Override
            public void onSaleResponse(SaleResponse response) {
                MethodChannel.Result result = saleResults.poll();
                Log.d("debug", "clover payment result: " + new Gson().toJson( response.getJSONObject() ));
                if (response.getSuccess()) {
                    Payment payment = response.getPayment();
                    CardTransaction cardTransaction = payment.getCardTransaction();
                    // Payment succeeded
                    HashMap<String, String> map = new HashMap<>();
                    // message and resultTxt both carry the result name, so callers can read either
                    // key.
                    map.put("message",response.getResult().name());
                    map.put("authCode", cardTransaction.getAuthCode());
                    map.put("transactionNum",payment.getOrder().getId());
                    map.put("resultTxt",response.getResult().name());
                    map.put("resultCode",response.getResult().toString());
                    map.put("taxAmount", String.valueOf(payment.getTaxAmount()));
                    map.put("tipAmount", String.valueOf(payment.getTipAmount()));
                    map.put("totalAmount", String.valueOf(payment.getAmount()));
                    map.put("cardNum", cardTransaction.getLast4());
                    map.put("cardType", cardTransaction.getCardType().name());
                    map.put("nameOnCard", cardTransaction.getCardholderName());
                    map.put("additionalInfo", payment.getId());
                    map.put("ecrRefNum", payment.getExternalPaymentId());
                    // The success map also holds the order id as transactionNum and the payment id
                    // as additionalInfo.
                    result.success(map);
                } else {
                    // Payment failed
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
                    HashMap<String, String> map = new HashMap<>();
                    // A null message is sent as an empty string, so the Dart map never holds null
                    // here.
                    map.put("message", response.getMessage() == null ? "" : response.getMessage());
                    map.put("resultTxt",response.getResult().name());
                    map.put("resultCode",response.getResult().toString());
                    result.success(map);
                }
            }

            @Override
            public void onAuthResponse(AuthResponse response) {}

            @Override
            public void onCapturePreAuthResponse(CapturePreAuthResponse response) {}

            @Override
            public void onCloseoutResponse(CloseoutResponse response) {}

            @Override
            public void onConfirmPaymentRequest(ConfirmPaymentRequest request) {}

            @Override
            public void onDeviceConnected() {}

            @Override
            public void onDeviceDisconnected() {}

            @Override
            public void onManualRefundResponse(ManualRefundResponse response) {}

            @Override
            public void onPreAuthResponse(PreAuthResponse response) {}

            @Override
            public void onReadCardDataResponse(ReadCardDataResponse response) {}

            @Override
            public void onRefundPaymentResponse(RefundPaymentResponse response) {}

            @Override
            public void onRetrievePaymentResponse(RetrievePaymentResponse response) {}

            @Override
            public void onRetrievePendingPaymentsResponse(RetrievePendingPaymentsResponse response) {}

            @Override
            public void onTipAdded(TipAdded added) {}

            @Override
            public void onTipAdjustAuthResponse(TipAdjustAuthResponse response) {}

            @Override
            public void onVaultCardResponse(VaultCardResponse response) {}

            @Override
            public void onVerifySignatureRequest(VerifySignatureRequest request) {}

            @Override
            public void onVoidPaymentRefundResponse(VoidPaymentRefundResponse response) {}

            @Override
            public void onVoidPaymentResponse(VoidPaymentResponse response) {}
        };

        return new PaymentConnector(
                context,
                cloverAccount,
                paymentConnectorListener,
                remoteApplicationId
        );
    }

    /**
     * Sends one sale to the payment service. The answer arrives later in onSaleResponse, not here.
     */
    private void sendTransaction(int saleAmount, int tipAmount)
    {
        SaleRequest saleRequest = new SaleRequest();
        saleRequest.setExternalId(ExternalIdUtils.generateNewID());
        // SaleRequest takes Long amounts, so the ints from Dart are widened here.
        saleRequest.setAmount((long) saleAmount);
        saleRequest.setTipAmount((long) tipAmount);
        // Each sale gets a new external id, and duplicate checking is off, so two identical
        // amounts sent back to back are both processed.
        saleRequest.setDisableDuplicateChecking(Boolean.TRUE);
        saleRequest.setDisableReceiptSelection(Boolean.TRUE);
        saleRequest.setDisableCashback(Boolean.TRUE);
        // A tip above zero is sent as already provided. A tip of zero or less lets the customer
        // choose a tip on screen after paying.
        saleRequest.setTipMode(tipAmount > 0 ? TipMode.TIP_PROVIDED : TipMode.ON_SCREEN_AFTER_PAYMENT);

        paymentConnector.sale(saleRequest);
    }

    private PrinterConnector initializePrinterConnector() {
        Account account = CloverAccount.getAccount(context);

        ServiceConnector.OnServiceConnectedListener serviceListener = new ServiceConnector.OnServiceConnectedListener() {
            @Override
            public void onServiceConnected(ServiceConnector<? extends IInterface> connector) {
                Log.d("debug", "clover printer onServiceConnected: ");

                // This uses the printerConnector field, which is assigned before connect() in
                // onAttachedToEngine, so it is set by the time the service connects.
                printerConnector.getPrinters(
                        Category.RECEIPT, new PrinterConnector.PrinterCallback<List<Printer>>() {
                    @Override
                    public void onServiceSuccess(List<Printer> printers, ResultStatus resultStatus) {
                        super.onServiceSuccess(printers, resultStatus);
                        if (printers == null || printers.isEmpty()) {
                            return;
                        }
                        // Only the first receipt printer is kept. If the list is empty, printer
                        // keeps its earlier value, which is null until a printer is found.
                        printer = printers.get(0);
                        Log.d("debug", "clover printer onServiceSuccess: " + new Gson().toJson( printer.getJSONObject()));
                    }

                    @Override
                    public void onServiceFailure(ResultStatus resultStatus) {
                        super.onServiceFailure(resultStatus);
                        Log.d("debug", "clover printer onServiceFailure: ");
                    }

                    @Override
                    public void onServiceConnectionFailure() {
                        super.onServiceConnectionFailure();
                        Log.d("debug", "clover printer onServiceConnectionFailure: ");
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ServiceConnector<? extends IInterface> connector) {
                Log.d("debug", "clover printer onServiceDisconnected: ");
            }
        };

        return new PrinterConnector(context, account, serviceListener);
    }


    /**
     * Expects printData to be base64-encoded image bytes, and prints them on the receipt printer
     * found at connect time.
     */
    private void printImage( String printData, MethodChannel.Result result ){


        try {
            // Invalid base64 throws IllegalArgumentException, which is caught below. BitmapFactory
            // returns null for bytes it cannot decode.
            byte[] decodedBytes = Base64.decode(printData, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // The print job runs on a background thread, and the call is answered on the main thread
            // only after print() returns.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {

                    ImagePrintJob2 printJob = new ImagePrintJob2.Builder(context).bitmap(bitmap).build();
                    // Execute this call on a background thread
                    printJob.print(context, cloverAccount, printer);

                    return null;
                }

                @Override
                protected void onPostExecute(Void unused) {
                    result.success("Printed");
                }
            }.execute();

        } catch ( Exception e ) {
            // Bad input is answered with success and a text, not with an error. The Dart side must
            // check the returned string.
            result.success("Printed failed: "+e.getMessage());
        }

    }

}
