// Stand-in for the Google Play billing client's ProductDetails.
package com.android.billingclient.api;

public final class f_2 {
    private final SkuDetails oneTimeOffer;

    f_2(SkuDetails oneTimeOffer) {
        this.oneTimeOffer = oneTimeOffer;
    }

    public SkuDetails a() {
        return oneTimeOffer;
    }
}
