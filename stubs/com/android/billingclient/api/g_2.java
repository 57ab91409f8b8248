// Stand-in for the Google Play billing client's QueryProductDetailsParams; the stand-in sells in-app products only.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    final List<b_2> products = new ArrayList<>();

    public static Builder a() {
        return new g_2().new Builder();
    }

    public final class Builder {
        public Builder b(List<b_2> productList) {
            products.addAll(productList);
            return this;
        }

        public g_2 a() {
            return g_2.this;
        }
    }

    public static final class b_2 {
        String productId;

        public static Builder a() {
            return new b_2().new Builder();
        }

        public final class Builder {
            public Builder b(String id) {
                productId = id;
                return this;
            }

            /**
             * The product type is ignored here, unlike the real builder, which keeps it with the
             * product.
             */
            public Builder c(String productType) {
                return this;
            }

            public b_2 a() {
                return b_2.this;
            }
        }
    }
}
