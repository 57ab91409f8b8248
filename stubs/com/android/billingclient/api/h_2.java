// Stand-in for the Google Play billing client's SkuDetailsParams; the stand-in sells in-app products only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    final List<String> skus = new ArrayList<>();

    public static a_2 c() {
        return new h_2().new a_2();
    }

    public final class a_2 {
        public a_2 b(List<String> skuList) {
            skus.addAll(skuList);
            return this;
        }

        public a_2 c(String skuType) {
            return this;
        }

        public h_2 a() {
            return h_2.this;
        }
    }
}
