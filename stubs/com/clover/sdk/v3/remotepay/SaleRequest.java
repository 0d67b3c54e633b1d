// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.remotepay;

import com.clover.sdk.v3.payments.TipMode;

/** A sale to take from the customer; amounts are in cents. */
public class SaleRequest {
    private String externalId;
    private Long amount;
    private Long tipAmount;
    private Boolean disableDuplicateChecking;
    private Boolean disableReceiptSelection;
    private Boolean disableCashback;
    private TipMode tipMode;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setDisableDuplicateChecking(Boolean disableDuplicateChecking) {
        this.disableDuplicateChecking = disableDuplicateChecking;
    }

    public void setDisableReceiptSelection(Boolean disableReceiptSelection) {
        this.disableReceiptSelection = disableReceiptSelection;
    }

    public void setDisableCashback(Boolean disableCashback) {
        this.disableCashback = disableCashback;
    }

    public void setTipMode(TipMode tipMode) {
        this.tipMode = tipMode;
    }
}
