/*
 * Connects the game's script layer to the Play billing client for one-time "inapp" products and
 * reports every outcome back through NativeTools.CallJs. Init fills a product-name table and
 * connects on a worker thread. Buy and Query look up one product and fall back to a legacy SKU
 * lookup when the result code is -2. A query sends the product's details to script as BuyQuery. A
 * buy first scans purchase history to set a first-purchase flag, caches price, currency and name
 * in payInfo, then launches the purchase flow. Results arrive in purchasesUpdatedListener, and
 * product IDs left pending are kept in productIds so that QueryPurchasesAsync can later report
 * them as restored.
 */
package com.cocos.game.GooglePay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.cocos.game.NativeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.b_2;
import o.h_2;
import o.i_2;
import o.j_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
    /**
     * Lazily created by Instance(), so every caller shares this one object together with its maps
     * and billing client.
     */
    private static GooglePay pay;
    private final String TAG = "GooglePlay";
    private Activity activity;

    private a_2 billingClient;
    /**
     * Passed into the purchase-flow builder in Pay. Nothing in this class assigns it, so it stays
     * null until a caller sets it before buying.
     */
    public String UserID;

    /**
     * Product IDs whose purchase came back in a state other than 0 or 1. Adding is unconditional,
     * so an ID can appear more than once, and the remove in QueryPurchasesAsync drops only one
     * occurrence.
     */
    private final List<String> productIds = new ArrayList<>();
    /**
     * Per-product flag that is reset to true at the start of each buy and set to false when the
     * purchase history holds a record for that product.
     */
    private final Map<String, Boolean> is_first_pay = new HashMap<>();
    /**
     * Display names keyed by product ID. An ID missing from this table gets a null
     * In_appPurchasesName in payInfo.
     */
    private final Map<String, String> payName =  new HashMap<>();
    /**
     * Price, currency, name and first-purchase data cached per product just before the flow
     * launches. A later buy of the same ID overwrites the entry.
     */
    private final Map<String, Map<String, Object>> payInfo = new HashMap<>();

    public static GooglePay Instance(){
        if (pay == null){
            pay = new GooglePay();
        }
        return pay;
    }

    /**
     * Must run before Buy or Query, because toGooglePay does nothing while billingClient is still
     * null.
     */
    public void Init(Activity activity){

        payName.put("com.xfgame.hippocruise.9001", "超级金猪");
        payName.put("com.xfgame.hippocruise.101", "高级基金");
        payName.put("com.xfgame.hippocruise.102", "豪华基金");
        payName.put("com.xfgame.hippocruise.3", "探宝");
        payName.put("com.xfgame.hippocruise.7002", "航海之心1");
        payName.put("com.xfgame.hippocruise.7003", "航海之心2");
        payName.put("com.xfgame.hippocruise.7004", "航海之心3");
        payName.put("com.xfgame.hippocruise.7005", "航海之心4");
        payName.put("com.xfgame.hippocruise.8001", "工人");
        payName.put("com.xfgame.hippocruise.1001", "启航礼包");
        payName.put("com.xfgame.hippocruise.1002", "航海礼包");
        payName.put("com.xfgame.hippocruise.1003", "邮轮礼包");
        payName.put("com.xfgame.hippocruise.3002", "钻石");
        payName.put("com.xfgame.hippocruise.3003", "钻石");
        payName.put("com.xfgame.hippocruise.3004", "钻石");
        payName.put("com.xfgame.hippocruise.3005", "钻石");
        payName.put("com.xfgame.hippocruise.3006", "钻石");
        payName.put("com.xfgame.hippocruise.3007", "钻石");
        payName.put("com.xfgame.hippocruise.off2", "中级助理");
        payName.put("com.xfgame.hippocruise.off3", "资深助理");
        payName.put("com.xfgame.hippocruise.off4", "高级助理");
        payName.put("com.xfgame.hippocruise.off5", "特级助理");
        // Stored before the worker thread starts, since initgooglePlay builds the client from this
        // activity and the toasts use it as their context.
        this.activity = activity;
        // 初始化支付
        NativeTools.Instance().RunThread(this::initgooglePlay);
    }

    // 购买商品
    public void Buy(String product){
        Log.i(TAG, "开始支付");
        // false selects the buy path: history check, cache, then purchase flow.
        toGooglePay(product,false);
    }

    // 查询商品
    public void Query(String product){
        Log.i(TAG, "开始查询");
        // true selects the query path, which only reports product details to script and never
        // opens the flow.
        toGooglePay(product,true);
    }

    /**
     * Restores owned purchases. Each purchase with state 1 is handled, its first product ID is
     * collected and that ID is removed from productIds. Script gets a JSON array only when at
     * least one ID was collected, for example ["idA","idB"] for two completed purchases. A
     * non-zero result or an empty list sends nothing.
     */
    public void QueryPurchasesAsync(){
        if (Objects.nonNull(billingClient)){
            billingClient.g(j_2.a()
                    .b("inapp").a(), (billingResult, purchases) -> {
                        // 0: OK
                        if (billingResult.b() == 0){
                            if (!purchases.isEmpty()) {
                                List<String> product_ids = new ArrayList<>();
                                for (Purchase purchase : purchases){
                                    // 1: PURCHASED
                                    if (purchase.c() == 1){
                                        Log.i(TAG, "支付完成");
                                        handlePurchase(purchase);
                                        product_ids.add(purchase.b().get(0));
                                        productIds.remove(purchase.b().get(0));
                                    }else {
                                        Log.i(TAG, "支付未完成");
                                    }
                                }
                                if (!product_ids.isEmpty()){
                                    // 发送补单商品ID
                                    NativeTools.Instance().CallJs("QueryPurchasesComplete", new JSONArray(product_ids).toString());
                                }
                            }
                        }
                    });
        }
    }

    private void initgooglePlay() {
        // The client is built only once, so on reconnect the same client and listener are reused
        // and only the connection call repeats.
        if (Objects.isNull(billingClient)){
            billingClient =  a_2.c(activity)
                    .c(purchasesUpdatedListener)
                    .b(e_2.c()
                            .b()
                            .a())
                    .a();
        }
        billingClient.i(new o.a_2() {
            @Override
            public void a(d_2 billingResult) {
                // A non-zero setup result is neither logged nor retried here. Only the disconnect
                // callback below starts a new attempt.
                if (billingResult.b() == 0){
                    Log.i(TAG, "支付初始化完成");
                }
            }
            @Override
            public void b() {
                // 连接断开后重新初始化
                initgooglePlay();
            }
        });
    }

    /**
     * 查询商品并跳转支付
     * str:商品ID
     * */
    private void toGooglePay(String str, Boolean isQuery){
        Log.i(TAG, "查询商品");
        // Builds a request for exactly one product ID of type "inapp".
        List<g_2.b_2> productList = new ArrayList<>();
        g_2.b_2 query = g_2.b_2.a()
                .b(str)
                .c("inapp")
                .a();
        productList.add(query);
        g_2 googlePayProduct = g_2.a()
                .b(productList).a();
        // With no client, script receives no callback at all for this request.
        if (Objects.nonNull(billingClient)){
            billingClient.d(googlePayProduct, (billingResult, productDetailsList) -> {
                // -2: 不支持该功能，改用兼容查询
                if (billingResult.b() == -2){
                    doPayCompat(str, isQuery);
                    return;
                }
                // Apart from -2, the result code is not checked here. Whether the list is empty
                // alone decides between success and BuyQuery or BuyFail with null.
                if (isQuery){
                    if (!productDetailsList.isEmpty()){
                        toPayUI(productDetailsList, null, str);
                    }else {
                        NativeTools.Instance().CallJs("BuyQuery", null);
                    }
                }else {
                    if (!productDetailsList.isEmpty()){
                        // The history lookup and the flow launch that follows run on a NativeTools
                        // worker thread rather than inside this callback.
                        NativeTools.Instance().RunThread(() -> queryPurchaseHistoryAsync(productDetailsList, null, str));
                    }else {
                        NativeTools.Instance().CallJs("BuyFail", null);
                        Toast.makeText(activity, "Payment Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    /**
     * Legacy lookup by SKU string. Unlike toGooglePay, the result code decides the outcome here,
     * not whether the list is empty.
     */
    private void doPayCompat(String str, Boolean isQuery) {
        Log.i(TAG, "查询商品（兼容）");
        List<String> skuList = new ArrayList<>();
        skuList.add(str);
        com.android.billingclient.api.h_2.a_2 googlePayProduct = com.android.billingclient.api.h_2.c();
        googlePayProduct.b(skuList).c("inapp");
        billingClient.h(googlePayProduct.a(), (billingResult, skuDetailsList)
                -> {
            if (isQuery){
                if (billingResult.b() != 0){
                    NativeTools.Instance().CallJs("BuyQuery", null);
                }else {
                    toPayUI(null, skuDetailsList, str);
                }
            }else {
                if (billingResult.b() != 0){
                    NativeTools.Instance().CallJs("BuyFail", null);
                    Toast.makeText(activity, "Payment Failed", Toast.LENGTH_SHORT).show();
                }else {
                    NativeTools.Instance().RunThread(() -> queryPurchaseHistoryAsync(null, skuDetailsList, str));
                }
            }
        });
    }

    /**
     * 调用支付
     * str:商品ID
     * */
    private void Pay(List<f_2> productDetailsList, List<SkuDetails> skuDetailsList, String str){
        // The product-details list takes precedence. Only its first element, or else the first
        // SKU, is used, and UserID and the product ID go into the builder as well.
        Log.i(TAG, "调用支付");
        c_2 flowParams;
        if (Objects.nonNull(productDetailsList)){
            f_2 productDetails =
                    productDetailsList.get(0);
            List<c_2.b_2> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                    c_2.b_2.a()
                            .b(productDetails)
                            .a()
            );
            flowParams = c_2.a()
                    .d(productDetailsParamsList)
                    .b(UserID)
                    .c(str)
                    .a();
        }else {
            flowParams = c_2.a()
                    .e(skuDetailsList.get(0))
                    .b(UserID)
                    .c(str)
                    .a();
        }
        // Opens the purchase UI on the stored activity. The outcome comes back later through
        // purchasesUpdatedListener, not through a return value.
        billingClient.b(activity, flowParams);
    }

    public void onResume() { }

    private void toPayUI(List<f_2> productDetailsList, List<SkuDetails> skuDetailsList, String str) {
        // Sends script an object such as {"productId":"id","str":"..."}, where "str" is taken from
        // the first element of whichever list is non-null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", str);
            String json = Objects.nonNull(productDetailsList)?
                    Objects.requireNonNull(productDetailsList.get(0).a()).a()
                    : skuDetailsList.get(0).a();
            jsonObject.put("str", json);
            NativeTools.Instance().CallJs("BuyQuery", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void queryPurchaseHistoryAsync(List<f_2> productDetailsList, List<SkuDetails> skuDetailsList, String product_id) {
        // Set before the asynchronous call, so the flag stays true unless a history record's first
        // product equals product_id.
        is_first_pay.put(product_id, true);
        o.f_2 listener = (billingResult, purchaseHistoryRecordList) -> {
            // When the result is non-zero or the list is null, no flow is launched and script is
            // not told.
            if (billingResult.b() == 0 && Objects.nonNull(purchaseHistoryRecordList)) {
                for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                    if ((record.b().get(0)).equals(product_id)) {
                        is_first_pay.put(product_id, false);
                    }
                }
                String currency_type;
                double pay_amount;
                if (Objects.nonNull(productDetailsList)){
                    // The amount from the first item is divided by 1,000,000, so 1990000 becomes
                    // 1.99.
                    pay_amount = Objects.requireNonNull(productDetailsList.get(0).a()).b()/1000000.0;
                    currency_type = Objects.requireNonNull(productDetailsList.get(0).a()).c();
                }else {
                    pay_amount = skuDetailsList.get(0).b()/1000000.0;
                    currency_type = skuDetailsList.get(0).c();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("In_appPurchasesID", product_id);
                map.put("In_appPurchasesName", payName.get(product_id));
                map.put("is_first_pay", is_first_pay.get(product_id));
                map.put("currency_type", currency_type);
                map.put("pay_amount", pay_amount);
                // The cache is filled before Pay, so handlePurchase can find it when the purchase
                // completes.
                payInfo.put(product_id, map);
                Pay(productDetailsList, skuDetailsList ,product_id);
            }
        };
        // The history call follows the same path as the lookup: a params object for product
        // details, or a plain "inapp" type string for the legacy SKU route.
        if (Objects.nonNull(productDetailsList)){
            i_2 params = i_2.a().b("inapp")
                    .a();
            billingClient.f(params, listener);
        }else {
            billingClient.e("inapp", listener);
        }
    }

    // 处理支付
    private void handlePurchase(Purchase purchase) {
        // Called both from the update listener and from QueryPurchasesAsync. A payInfo entry
        // exists only when this process launched the buy, so purchases restored from an earlier
        // run find none.
        b_2 params = b_2.b().b(purchase.d()).a();
        o.c_2 listener = (billingResult, s) -> {
            if (billingResult.b() == 0) {
                if (Objects.nonNull(payInfo.get(purchase.b().get(0)))){
                    String In_appPurchasesID = purchase.b().get(0);
                    String OrderID = purchase.d();
                    String currencyType = (String) Objects.requireNonNull(payInfo.get(In_appPurchasesID)).get("currency_type");
                    Double payAmount = (Double) Objects.requireNonNull(payInfo.get(In_appPurchasesID)).get("pay_amount");
                    Boolean isFirstPay = (Boolean) Objects.requireNonNull(payInfo.get(In_appPurchasesID)).get("is_first_pay");
                    String productsName = (String) Objects.requireNonNull(payInfo.get(In_appPurchasesID)).get("In_appPurchasesName");
                }
            }
        };
        if (billingClient != null) {
            billingClient.a(params, listener);
        }
    }
    /**
     * Registered when the client is built and called for every purchase update, one purchase at a
     * time.
     */
    private final h_2 purchasesUpdatedListener = new h_2() {
        @Override
        public void a(d_2 billingResult, List<Purchase> list) {
            if (billingResult.b() == 0 && list != null) {
                for (Purchase purchase : list) {
                    if (purchase.c() == 1) {
                        // A purchase that was pending earlier is routed through
                        // QueryPurchasesAsync, so script hears of it through
                        // QueryPurchasesComplete instead of BuyComplete.
                        if (!productIds.contains(purchase.b().get(0))){
                            handlePurchase(purchase);
                            Log.i(TAG, "支付成功");
                            NativeTools.Instance().CallJs("BuyComplete", null);
                        }else {
                            QueryPurchasesAsync();
                        }
                    } else if (purchase.c() == 0) {
                        Log.i(TAG, "未指定支付状态");
                    } else {
                        Log.i(TAG, "等待支付返回");
                        // The ID is remembered and a BuyFail with "1" is scheduled ten seconds
                        // later, whatever happens to the purchase in the meantime.
                        productIds.add(purchase.b().get(0));
                        new Handler().postDelayed(() -> notifyBuyFail(), 10000L);
                    }
                }
            // 1: USER_CANCELED
            } else if (billingResult.b() == 1) {
                Log.e(TAG, "支付取消");
                Toast.makeText(activity, "Payment Cancellation", Toast.LENGTH_SHORT).show();
                NativeTools.Instance().CallJs("BuyFail", null);

            } else {
                Log.i(TAG, "支付失败");
                Toast.makeText(activity, "Payment Failed", Toast.LENGTH_SHORT).show();
                NativeTools.Instance().CallJs("BuyFail", null);
            }
        }
        // The "1" argument lets script tell this delayed pending notice apart from the other
        // BuyFail calls, which pass null.
        private static void notifyBuyFail() {
            NativeTools.Instance().CallJs("BuyFail", "1");
        }
    };
}
