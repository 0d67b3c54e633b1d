// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
// A sale (TransType 2) of a positive Amount in cents is approved for Amount plus TipAmt, under the
// terminal's next reference number; any other amount is declined. An adjust (TransType 10)
// succeeds only for the reference number of an earlier sale on this terminal. The card and the
// customer's signature are fixed test values. With the system property pax.offline set to true, the
// terminal can't be reached and no transaction is sent.
package com.pax.poslink;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PosLink {
    private static final int SALE = 2;
    private static final int ADJUST = 10;
    private static final String TEST_CARD = "1111";
    private static final String TEST_SIGNATURE = "20,60^60,20^100,60^140,20^0,65535^20,80^140,80^0,65535";

    // Kept by the terminal, so they outlive each PosLink.
    private static final AtomicLong lastRefNum = new AtomicLong();
    private static final Set<String> saleRefNums = ConcurrentHashMap.newKeySet();

    public PaymentRequest PaymentRequest;
    public PaymentResponse PaymentResponse = new PaymentResponse();
    private CommSetting commSetting;

    public void SetCommSetting(CommSetting commSetting) {
        this.commSetting = commSetting;
    }

    public ProcessTransResult ProcessTrans() {
        PaymentResponse response = new PaymentResponse();
        if (Boolean.getBoolean("pax.offline")) {
            PaymentResponse = response;
            ProcessTransResult result = new ProcessTransResult();
            result.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
            result.Msg = "Terminal not reachable";
            return result;
        }
        if (PaymentRequest.TransType == SALE) {
            long amount = cents(PaymentRequest.Amount);
            long tip = PaymentRequest.TipAmt == null || PaymentRequest.TipAmt.isEmpty() ? 0 : cents(PaymentRequest.TipAmt);
            if (amount > 0 && tip >= 0) {
                long refNum = lastRefNum.incrementAndGet();
                response.RefNum = String.valueOf(refNum);
                saleRefNums.add(response.RefNum);
                setResult(response, "000000", "APPROVED");
                response.ApprovedAmount = String.valueOf(amount + tip);
                response.AuthCode = String.format("%06d", (refNum * 7919 + amount) % 1000000);
                response.BogusAccountNum = TEST_CARD;
                response.CardType = "VISA";
                response.SignData = TEST_SIGNATURE;
                response.ExtData = "<ECRRefNum>" + PaymentRequest.ECRRefNum + "</ECRRefNum><InvNum>"
                        + PaymentRequest.InvNum + "</InvNum>";
            } else {
                setResult(response, "000100", "DECLINED");
            }
        } else if (PaymentRequest.TransType == ADJUST) {
            if (PaymentRequest.OrigRefNum != null && saleRefNums.contains(PaymentRequest.OrigRefNum)) {
                response.RefNum = PaymentRequest.OrigRefNum;
                setResult(response, "000000", "OK");
            } else {
                setResult(response, "100023", "ORIGINAL TRANSACTION NOT FOUND");
            }
        } else {
            setResult(response, "100001", "UNSUPPORTED TRANSACTION");
        }
        PaymentResponse = response;
        return new ProcessTransResult();
    }

    private static void setResult(PaymentResponse response, String code, String text) {
        response.ResultCode = code;
        response.ResultTxt = text;
        response.Message = text;
    }

    /** A whole number of cents, or -1 for anything else. */
    private static long cents(String amount) {
        try {
            return Long.parseLong(amount.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
