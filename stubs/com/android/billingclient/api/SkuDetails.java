// Stand-in for the Google Play billing client's SkuDetails; it also serves as a product's one-time offer (f_2.a()).
package com.android.billingclient.api;

public final class SkuDetails {
    final String productId;
    private final String price;
    private final long priceMicros;
    private final String currency;

    SkuDetails(String productId, String price, long priceMicros, String currency) {
        this.productId = productId;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    public String a() {
        return price;
    }

    public long b() {
        return priceMicros;
    }

    public String c() {
        return currency;
    }
}
