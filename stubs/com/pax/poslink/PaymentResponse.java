// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink;

/** The terminal's answer to a payment request; no field is ever null. */
public class PaymentResponse {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String Message = "";
    public String AuthCode = "";
    public String RefNum = "";
    public String ApprovedAmount = "";
    public String BogusAccountNum = "";
    public String CardType = "";
    public String ExtData = "";
    public String SignData = "";
}
