// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.connector;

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
import com.clover.sdk.v3.remotepay.SaleResponse;
import com.clover.sdk.v3.remotepay.TipAdded;
import com.clover.sdk.v3.remotepay.TipAdjustAuthResponse;
import com.clover.sdk.v3.remotepay.VaultCardResponse;
import com.clover.sdk.v3.remotepay.VerifySignatureRequest;
import com.clover.sdk.v3.remotepay.VoidPaymentRefundResponse;
import com.clover.sdk.v3.remotepay.VoidPaymentResponse;

/** What the payment service tells the app. */
public interface IPaymentConnectorListener {
    void onSaleResponse(SaleResponse response);

    void onAuthResponse(AuthResponse response);

    void onCapturePreAuthResponse(CapturePreAuthResponse response);

    void onCloseoutResponse(CloseoutResponse response);

    void onConfirmPaymentRequest(ConfirmPaymentRequest request);

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onManualRefundResponse(ManualRefundResponse response);

    void onPreAuthResponse(PreAuthResponse response);

    void onReadCardDataResponse(ReadCardDataResponse response);

    void onRefundPaymentResponse(RefundPaymentResponse response);

    void onRetrievePaymentResponse(RetrievePaymentResponse response);

    void onRetrievePendingPaymentsResponse(RetrievePendingPaymentsResponse response);

    void onTipAdded(TipAdded added);

    void onTipAdjustAuthResponse(TipAdjustAuthResponse response);

    void onVaultCardResponse(VaultCardResponse response);

    void onVerifySignatureRequest(VerifySignatureRequest request);

    void onVoidPaymentRefundResponse(VoidPaymentRefundResponse response);

    void onVoidPaymentResponse(VoidPaymentResponse response);
}
