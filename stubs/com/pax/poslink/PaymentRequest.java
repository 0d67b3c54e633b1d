// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

/** A payment request; amounts are strings in cents. */
public class PaymentRequest {
    public int TenderType;
    public int TransType;
    public String Amount = "";
    public String TipAmt = "";
    public String ECRRefNum = "";
    public String InvNum = "";
    public String OrigRefNum = "";
    public String ExtData = "";
}
