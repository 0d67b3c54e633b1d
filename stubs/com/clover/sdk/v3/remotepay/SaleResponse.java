// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.remotepay;

import com.clover.sdk.v3.payments.CardTransaction;
import com.clover.sdk.v3.payments.Payment;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The payment service's answer to a sale. */
public class SaleResponse {
    public enum ResultCode { SUCCESS, FAIL }

    private final boolean success;
    private final ResultCode result;
    private final String message;
    private final Payment payment;

    public SaleResponse(boolean success, ResultCode result, String message, Payment payment) {
        this.success = success;
        this.result = result;
        this.message = message;
        this.payment = payment;
    }

    public boolean getSuccess() {
        return success;
    }

    public ResultCode getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Payment getPayment() {
        return payment;
    }

    /** The response's fields, with its payment's, as JSON. */
    public JSONObject getJSONObject() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("success", success);
        fields.put("result", result.name());
        fields.put("message", message);
        if (payment != null) {
            CardTransaction card = payment.getCardTransaction();
            Map<String, Object> paid = new LinkedHashMap<>();
            paid.put("id", payment.getId());
            paid.put("order", payment.getOrder().getId());
            paid.put("amount", payment.getAmount());
            paid.put("tipAmount", payment.getTipAmount());
            paid.put("taxAmount", payment.getTaxAmount());
            paid.put("externalPaymentId", payment.getExternalPaymentId());
            paid.put("authCode", card.getAuthCode());
            paid.put("last4", card.getLast4());
            paid.put("cardType", card.getCardType().name());
            paid.put("cardholderName", card.getCardholderName());
            fields.put("payment", new JSONObject(paid));
        }
        return new JSONObject(fields);
    }
}
