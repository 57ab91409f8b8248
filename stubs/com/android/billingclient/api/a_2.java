// Stand-in for the Google Play billing client (the billing service is not rebuilt): an in-memory store that
// answers every listener on the main thread. Tests and the example stock its catalog; the billing flow answers
// unpaid (user canceled) unless a test's own call sets the purchase state it answers with.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class a_2 {
    private static final Map<String, SkuDetails> catalog = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static boolean productDetailsSupported = true;
    private static int purchaseState;

    private o.h_2 purchasesUpdatedListener;

    public static void stock(String productId, String price, long priceMicros, String currency) {
        catalog.put(productId, new SkuDetails(productId, price, priceMicros, currency));
    }

    /** false: product details answer -2 (not supported). */
    public static void setProductDetailsSupported(boolean supported) {
        productDetailsSupported = supported;
    }

    /** 0 (unpaid, the default): the billing flow is canceled; 1 purchased or 2 pending: it answers a purchase. */
    public static void setPurchaseState(int state) {
        purchaseState = state;
    }

    /** A purchase that the user owns, in the history and not yet consumed. */
    public static Purchase purchase(String productId, int state) {
        Purchase purchase = new Purchase(productId, state);
        owned.put(purchase.d(), purchase);
        history.add(purchase);
        return purchase;
    }

    public static a_2 c(Context context) {
        return new a_2();
    }

    public a_2 c(o.h_2 listener) {
        purchasesUpdatedListener = listener;
        return this;
    }

    public a_2 b(e_2 pendingPurchasesParams) {
        return this;
    }

    public a_2 a() {
        return this;
    }

    public void i(o.a_2 listener) {
        post(() -> listener.a(new d_2(0)));
    }

    public void d(g_2 params, BiConsumer<d_2, List<f_2>> listener) {
        post(() -> {
            List<f_2> details = new ArrayList<>();
            for (g_2.b_2 product : params.products) {
                if (productDetailsSupported && catalog.containsKey(product.productId)) {
                    details.add(new f_2(catalog.get(product.productId)));
                }
            }
            listener.accept(new d_2(productDetailsSupported ? 0 : -2), details);
        });
    }

    public void h(h_2 params, BiConsumer<d_2, List<SkuDetails>> listener) {
        post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.skus) {
                if (catalog.containsKey(sku)) {
                    details.add(catalog.get(sku));
                }
            }
            listener.accept(new d_2(0), details);
        });
    }

    public void b(Activity activity, c_2 params) {
        int state = purchaseState;
        post(() -> {
            if (state == 0) {
                purchasesUpdatedListener.a(new d_2(1), null);
            } else {
                purchasesUpdatedListener.a(new d_2(0), List.of(purchase(params.product.productId, state)));
            }
        });
    }

    public void f(o.i_2 params, o.f_2 listener) {
        e("inapp", listener);
    }

    public void e(String skuType, o.f_2 listener) {
        post(() -> listener.a(new d_2(0), new ArrayList<>(history)));
    }

    public void g(o.j_2 params, BiConsumer<d_2, List<Purchase>> listener) {
        post(() -> listener.accept(new d_2(0), new ArrayList<>(owned.values())));
    }

    public void a(o.b_2 params, o.c_2 listener) {
        post(() -> listener.a(new d_2(owned.remove(params.purchaseToken) != null ? 0 : 8), params.purchaseToken));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
