// Stand-in for the Google Play billing client's PurchaseHistoryRecord.
package com.android.billingclient.api;

import java.util.List;

public class PurchaseHistoryRecord {
    private final List<String> productIds;

    PurchaseHistoryRecord(String productId) {
        productIds = List.of(productId);
    }

    public List<String> b() {
        return productIds;
    }
}
