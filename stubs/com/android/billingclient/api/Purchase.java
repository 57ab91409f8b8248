// Stand-in for the Google Play billing client's Purchase: state 1 purchased, 2 pending.
package com.android.billingclient.api;

import java.util.UUID;

public final class Purchase extends PurchaseHistoryRecord {
    private final int state;
    private final String token = UUID.randomUUID().toString();

    Purchase(String productId, int state) {
        super(productId);
        this.state = state;
    }

    public int c() {
        return state;
    }

    public String d() {
        return token;
    }
}
