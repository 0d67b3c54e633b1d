// Stand-in for the Clover SDK: its payment service and printer are a device.
package com.clover.sdk.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class CloverAccount {
    public static final String ACCOUNT_TYPE = "com.clover.account";

    private CloverAccount() {
    }

    /** The device's merchant account, or null where the device has none. */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }
}
