package com.cyteno.paxpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Process;
import android.util.Base64;

import com.pax.poslink.CommSetting;
import com.pax.poslink.POSLinkAndroid;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.broadpos.BroadPOSCommunicator;
import com.pax.poslink.entity.WifiParam;
import com.pax.poslink.peripheries.MiscSettings;
import com.pax.poslink.peripheries.POSLinkPrinter;
import com.pax.poslink.peripheries.ProcessResult;
import com.pax.poslink.poslink.POSLinkCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Wraps POSLink calls for a PAX terminal. Each operation answers through a FinishCallback with a
 * string map, and every reply map gets a "message" entry.
 */
public class PaxpayModule {

    // declare variables
    private Context context;

    public interface FinishCallback<T> { // public & static
        void onFinish(T result);
    }

    public PaxpayModule(Context context) {
        this.context = context;
    }

    // keeps retrying until the listening service starts
    public void startService() {
        BroadPOSCommunicator broadPOSCommunicator = BroadPOSCommunicator.getInstance(context);
        broadPOSCommunicator.startListeningService(new BroadPOSCommunicator.StartListenerCallBack() {
            @Override
            public void onFail(String s) {
                // Each failure starts a new attempt straight away, with no delay or limit on
                // attempts. onSuccess needs no further action.
                startService();
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    // send the transaction
    public void sendTransaction(String amount, String tipAmount, String itemTransactionId, String item,
                                String printReceipt, FinishCallback<HashMap<String, String>> finishCallback) {
        // set connection settings
        CommSetting commSetting = new CommSetting();
        // Each call builds a fresh CommSetting with the 60000 timeout and initialises
        // POSLinkAndroid with it before the PosLink instance is made.
        commSetting.setTimeOut("60000");
        POSLinkAndroid.init(context, commSetting);
        // create new payment request
        PaymentRequest paymentRequest = new PaymentRequest();
        //Add params
        paymentRequest.Amount = amount;
        // Amounts pass through as the caller gives them. The approved amount in the reply is
        // treated as hundredths (see totalAmount).
        paymentRequest.TipAmt = tipAmount;
        paymentRequest.TenderType = 1;
        paymentRequest.TransType = 2;
        paymentRequest.ECRRefNum = itemTransactionId;
        // In ExtData below, printReceipt is inserted verbatim into ReceiptPrint. The template has
        // no quotes or braces that MessageFormat would treat specially.
        paymentRequest.InvNum = item;
        //Add extData
        paymentRequest.ExtData = MessageFormat.format("<SignatureCapture>1</SignatureCapture><TipRequest>0</TipRequest><GetSign>1</GetSign><ReceiptPrint>{0}</ReceiptPrint><ForceDuplicate>1</ForceDuplicate>", printReceipt);

        PosLink poslink = POSLinkCreator.createPoslink(context);
        poslink.SetCommSetting(commSetting);
        poslink.PaymentRequest = paymentRequest;
        POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
            @Override
            public void run() {
                // Background priority keeps the blocking terminal call from competing with the UI.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The PaymentResponse fields are read only after ProcessTrans returns. When the terminal
                // could not be reached, message carries the reason instead.
                ProcessTransResult transResult = poslink.ProcessTrans();
                HashMap<String, String> response = new HashMap<String, String>();
                response.put("message", transResult.Code == ProcessTransResult.ProcessTransResultCode.OK ? poslink.PaymentResponse.Message : transResult.Msg);
                response.put("authCode", poslink.PaymentResponse.AuthCode);
                response.put("transactionNum", poslink.PaymentResponse.RefNum);
                response.put("resultTxt", poslink.PaymentResponse.ResultTxt);
                response.put("resultCode", poslink.PaymentResponse.ResultCode);
                // ApprovedAmount counts hundredths, so "1234" becomes "12.34" and an empty value
                // becomes "0.0".
                response.put("totalAmount", String.valueOf(
                    Double.parseDouble(poslink.PaymentResponse.ApprovedAmount.isEmpty() ? "0" : poslink.PaymentResponse.ApprovedAmount)
                        / 100.0));
                response.put("cardNum", poslink.PaymentResponse.BogusAccountNum);
                response.put("cardType", poslink.PaymentResponse.CardType);
                response.put("extData", poslink.PaymentResponse.ExtData);
                // Without signature data the map has no "signature" key. DEFAULT Base64 flags put
                // line breaks into the encoded PNG string.
                if (!poslink.PaymentResponse.SignData.isEmpty()) {
                    Bitmap bitmap = POSLinkPrinter.convertSignDataToBitmap(poslink.PaymentResponse.SignData);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    response.put("signature", Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                }
                // The callback is posted to the UI thread, where the Flutter result is answered.
                POSLinkThreadPool.getInstance().runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        finishCallback.onFinish(response);
                    }
                });
            }
        });
    }

    // adjust tip
    public void tipAdjust(String tipAmount, String itemTransactionId,
                          String transactionNum, FinishCallback<HashMap<String, String>> finishCallback) {
        // set connection settings
        CommSetting commSetting = new CommSetting();
        commSetting.setTimeOut("60000");
        POSLinkAndroid.init(context, commSetting);
        // create new payment request
        PaymentRequest paymentRequest = new PaymentRequest();
        //Add params
        paymentRequest.Amount = tipAmount;
        // The tip amount is sent as Amount. OrigRefNum identifies the sale by the terminal's
        // reference number.
        paymentRequest.TenderType = 1;
        paymentRequest.TransType = 10;
        paymentRequest.OrigRefNum = transactionNum;
        // The caller's id is reversed, so "1234" becomes "4321". It differs from the sale's
        // ECRRefNum unless the id reads the same both ways.
        paymentRequest.ECRRefNum = new StringBuilder(itemTransactionId).reverse().toString();

        PosLink poslink = POSLinkCreator.createPoslink(context);
        poslink.SetCommSetting(commSetting);
        poslink.PaymentRequest = paymentRequest;
        POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ProcessTransResult transResult = poslink.ProcessTrans();
                // A tip adjustment returns only message and resultTxt.
                HashMap<String, String> response = new HashMap<String, String>();
                response.put("message", transResult.Code == ProcessTransResult.ProcessTransResultCode.OK ? poslink.PaymentResponse.Message : transResult.Msg);
                response.put("resultTxt", poslink.PaymentResponse.ResultTxt);
                POSLinkThreadPool.getInstance().runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        finishCallback.onFinish(response);
                    }
                });
            }
        });
    }

    // print receipt
    public void print(String printData, FinishCallback<HashMap<String, String>> finishCallback) {
        // Only failures before the background task starts, such as Base64 decoding, reach the
        // catch. Printer failures arrive through onError.
        try {
            byte[] decodedBytes = Base64.decode(printData, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            AppThreadPool.getInstance().runInBackground(new Runnable() {
                @Override
                public void run() {
                    CommSetting commSetting = new CommSetting();
                    commSetting.setTimeOut("60000");
                    POSLinkAndroid.init(context, commSetting);
                    POSLinkPrinter printer = POSLinkPrinter.getInstance(context);
                    printer.setGray(500);
                    printer.setPrintWidth(404);
                    printer.setTypeFace(Typeface.MONOSPACE);
                    printer.print(
                        bitmap,
                        new POSLinkPrinter.PrintListener() {
                            // onSuccess and onError call the callback directly from the printer
                            // listener. They do not post it to the UI thread.
                            @Override
                            public void onSuccess() {
                                HashMap<String, String> response = new HashMap<String, String>();
                                response.put("message", "Success");
                                finishCallback.onFinish(response);
                            }

                            @Override
                            public void onError(ProcessResult result) {
                                HashMap<String, String> response = new HashMap<String, String>();
                                response.put("message", result.getMessage());
                                finishCallback.onFinish(response);
                            }
                        },
                        1,
                        new boolean[]{true}
                    );
                }
            });
        } catch (Exception e) {
            HashMap<String, String> response = new HashMap<String, String>();
            response.put("message", "try and catch " + e.getMessage());
            finishCallback.onFinish(response);
        }
    }

    // set WiFi static IP
    public void setWifiStatic(String ip, String gateway, FinishCallback<HashMap<String, String>> finishCallback) {
        AppThreadPool.getInstance().runInOtherThread(new Runnable() {
            @Override
            public void run() {
                String subNetMask = "255.255.255.0";
                String dns = "8.8.8.8";
                String dns2 = "";
                WifiParam param = new WifiParam();
                param.setSubnetMask(subNetMask);
                param.setDhcp(false);
                param.setLocalIp(ip);
                param.setDns1(dns);
                param.setGateway(gateway);
                param.setDns2(dns2);
                param.setNetworkPrefixLength(24);
                param.setReconnect(true);
                // This runs off the UI thread. Only its boolean outcome is reported, as "Succeed"
                // or "Failed".
                final boolean isSuccess = MiscSettings.setWifiStaticIp(context, param);
                AppThreadPool.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> response = new HashMap<String, String>();
                        if (!isSuccess) {
                            response.put("message", "Failed");
                        } else {
                            response.put("message", "Succeed");
                        }
                        finishCallback.onFinish(response);
                    }
                });
            }
        });
    }

    /**
     * The dialog's title and buttons are fixed in PromptDialogFragment.
     */
    private void prompt(String message) {
        PromptDialogFragment promptFragment = new PromptDialogFragment();
        promptFragment.show(promptFragment.getChildFragmentManager(), "prompt");
    }

    // returns the text of the first top-level element named findNode, or "" if none
    private static String findXml(String xml, String findNode) {
        // Wrapping in a root element lets a fragment with several top-level elements, like an
        // ExtData string, parse as one document. Only direct children are searched and the first
        // match wins: "<A>1</A><B>2</B>" with "B" gives "2". A parse error prints its trace and
        // falls through to "".
        xml = "<root>" + xml + "</root>";
        // getBytes uses the platform default charset.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
        SAXReader sax = new SAXReader();//创建一个SAXReader对象
        try {
            Document document = sax.read(inputStream);

            Element root = document.getRootElement();
            Iterator<Element> iterator = root.elementIterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                String elementName = element.getName();
                if (findNode.equals(elementName)) {
                    return element.getText();
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return "";
    }
}
