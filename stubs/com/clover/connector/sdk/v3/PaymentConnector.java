// Stand-in for the Clover SDK: its payment service and printer are a device.
// A sale is answered on the main thread from the request: a positive amount is paid by the
// customer's card, a fixed test card; an amount of zero or less fails.
package com.clover.connector.sdk.v3;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clover.sdk.v3.connector.ExternalIdUtils;
import com.clover.sdk.v3.connector.IPaymentConnectorListener;
import com.clover.sdk.v3.payments.CardTransaction;
import com.clover.sdk.v3.payments.Payment;
import com.clover.sdk.v3.remotepay.SaleRequest;
import com.clover.sdk.v3.remotepay.SaleResponse;

public class PaymentConnector {
    private final IPaymentConnectorListener listener;

    public PaymentConnector(Context context, Account account, IPaymentConnectorListener listener,
                            String remoteApplicationId) {
        this.listener = listener;
    }

    public void initializeConnection() {
        listener.onDeviceConnected();
    }

    public void dispose() {
        listener.onDeviceDisconnected();
    }

    public void sale(SaleRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSaleResponse(answer(request)));
    }

    private static SaleResponse answer(SaleRequest request) {
        long amount = request.getAmount() == null ? 0 : request.getAmount();
        if (amount <= 0) {
            return new SaleResponse(false, SaleResponse.ResultCode.FAIL,
                    "Sale amount must be greater than zero", null);
        }
        long tip = request.getTipAmount() == null ? 0 : request.getTipAmount();
        String paymentId = ExternalIdUtils.generateNewID();
        String authCode = String.format("%06d", Math.floorMod(paymentId.hashCode(), 1000000));
        CardTransaction card = new CardTransaction(authCode, "1111", CardTransaction.CardType.VISA, "TEST CARDHOLDER");
        Payment payment = new Payment(paymentId, new Payment.Reference(ExternalIdUtils.generateNewID()),
                amount, tip, 0L, request.getExternalId(), card);
        return new SaleResponse(true, SaleResponse.ResultCode.SUCCESS, "Payment approved", payment);
    }
}
