// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.v3.payments;

/** The card read for a payment. */
public class CardTransaction {
    public enum CardType { VISA }

    private final String authCode;
    private final String last4;
    private final CardType cardType;
    private final String cardholderName;

    public CardTransaction(String authCode, String last4, CardType cardType, String cardholderName) {
        this.authCode = authCode;
        this.last4 = last4;
        this.cardType = cardType;
        this.cardholderName = cardholderName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getLast4() {
        return last4;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getCardholderName() {
        return cardholderName;
    }
}
