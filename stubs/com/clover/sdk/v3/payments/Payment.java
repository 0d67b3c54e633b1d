// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.payments;

/** A payment taken for an order; amounts are in cents. */
public class Payment {
    /** A reference to another object by its id. */
    public static class Reference {
        private final String id;

        public Reference(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final String id;
    private final Reference order;
    private final Long amount;
    private final Long tipAmount;
    private final Long taxAmount;
    private final String externalPaymentId;
    private final CardTransaction cardTransaction;

    public Payment(String id, Reference order, Long amount, Long tipAmount, Long taxAmount,
                   String externalPaymentId, CardTransaction cardTransaction) {
        this.id = id;
        this.order = order;
        this.amount = amount;
        this.tipAmount = tipAmount;
        this.taxAmount = taxAmount;
        this.externalPaymentId = externalPaymentId;
        this.cardTransaction = cardTransaction;
    }

    public String getId() {
        return id;
    }

    public Reference getOrder() {
        return order;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public String getExternalPaymentId() {
        return externalPaymentId;
    }

    public CardTransaction getCardTransaction() {
        return cardTransaction;
    }
}
