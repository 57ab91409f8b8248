// Stand-in for the Google Play billing client's PendingPurchasesParams: the stand-in always allows pending purchases.
package com.android.billingclient.api;

public final class e_2 {
    public static e_2 c() {
        return new e_2();
    }

    public e_2 b() {
        return this;
    }

    public e_2 a() {
        return this;
    }
}
