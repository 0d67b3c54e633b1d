// Stand-in for the Clover SDK, which is not served under this package: its payment service and printer are a device.
package com.calvotro.sdk.v3.connector;

import com.calvotro.sdk.v3.remotepay.AuthResponse;
import com.calvotro.sdk.v3.remotepay.CapturePreAuthResponse;
import com.calvotro.sdk.v3.remotepay.CloseoutResponse;
import com.calvotro.sdk.v3.remotepay.ConfirmPaymentRequest;
import com.calvotro.sdk.v3.remotepay.ManualRefundResponse;
import com.calvotro.sdk.v3.remotepay.PreAuthResponse;
import com.calvotro.sdk.v3.remotepay.ReadCardDataResponse;
import com.calvotro.sdk.v3.remotepay.RefundPaymentResponse;
import com.calvotro.sdk.v3.remotepay.RetrievePaymentResponse;
import com.calvotro.sdk.v3.remotepay.RetrievePendingPaymentsResponse;
import com.calvotro.sdk.v3.remotepay.SaleResponse;
import com.calvotro.sdk.v3.remotepay.TipAdded;
import com.calvotro.sdk.v3.remotepay.TipAdjustAuthResponse;
import com.calvotro.sdk.v3.remotepay.VaultCardResponse;
import com.calvotro.sdk.v3.remotepay.VerifySignatureRequest;
import com.calvotro.sdk.v3.remotepay.VoidPaymentRefundResponse;
import com.calvotro.sdk.v3.remotepay.VoidPaymentResponse;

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
