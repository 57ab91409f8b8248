// Stand-in for the Google Play billing client's BillingFlowParams: it keeps the product to buy.
package com.android.billingclient.api;

import java.util.List;

public final class c_2 {
    SkuDetails product;

    public static Builder a() {
        return new c_2().new Builder();
    }

    public final class Builder {
        public Builder d(List<b_2> productDetailsParamsList) {
            product = productDetailsParamsList.get(0).productDetails.a();
            return this;
        }

        public Builder e(SkuDetails skuDetails) {
            product = skuDetails;
            return this;
        }

        /**
         * The account and profile ids (b, c) are ignored here, while the real builder passes them
         * on with the flow.
         */
        public Builder b(String obfuscatedAccountId) {
            return this;
        }

        public Builder c(String obfuscatedProfileId) {
            return this;
        }

        public c_2 a() {
            return c_2.this;
        }
    }

    public static final class b_2 {
        f_2 productDetails;

        public static Builder a() {
            return new b_2().new Builder();
        }

        public final class Builder {
            public Builder b(f_2 details) {
                productDetails = details;
                return this;
            }

            public b_2 a() {
                return b_2.this;
            }
        }
    }
}
