// Stand-in for the Google Play billing client's BillingResult (the billing service is not rebuilt).
package com.android.billingclient.api;

public final class d_2 {
    private final int responseCode;

    d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
