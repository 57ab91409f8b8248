/*
 * Checks GooglePay against the in-memory billing stub. Each test starts AppActivity with two
 * stocked products and waits for the init log. It then runs one call and waits for the exact log
 * line that call must produce, usually the script the bridge stub logs.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.a_2;
import com.cocos.game.GooglePay.GooglePay;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * Gem's expected script is BuyQuery given a JSON text of id and display price, quoted again as
     * a JS string.
     */
    private static final String GEM_QUERY = "BuyQuery(\"{\\\"productId\\\":\\\"gem\\\",\\\"str\\\":\\\"$0.99\\\"}\")";
    private final GooglePay pay = GooglePay.Instance();

    @Before
    public void start() throws InterruptedException {
        a_2.stock("gem", "$0.99", 990000, "USD");
        a_2.stock("gift", "$4.99", 4990000, "USD");
        Robolectric.buildActivity(AppActivity.class).setup();
        pay.UserID = "player";
        await("支付初始化完成");
    }

    @After
    public void reset() {
        // The stub's switches are static and outlive a test, so they go back to supported and to
        // state 0 (canceled).
        a_2.setProductDetailsSupported(true);
        a_2.setPurchaseState(0);
    }

    @Test
    public void startConnectsBillingClient() {
        assertEquals("支付初始化完成", ShadowLog.getLogsForTag("GooglePlay").get(0).msg);
    }

    @Test
    public void queryAnswersPriceOrNull() throws InterruptedException {
        expect(() -> pay.Query("gem"), GEM_QUERY);
        expect(() -> pay.Query("none"), "BuyQuery(null)");
    }

    @Test
    public void unsupportedProductDetailsFallBackToSkuDetails() throws InterruptedException {
        // Product details now answer -2, yet the same price arrives, so the query goes on through
        // SKU details.
        a_2.setProductDetailsSupported(false);
        expect(() -> pay.Query("gem"), GEM_QUERY);
        a_2.setPurchaseState(1);
        expect(() -> pay.Buy("gem"), "BuyComplete(null)");
    }

    @Test
    public void buyAnswersByOutcome() throws InterruptedException {
        // State 0 makes the stub answer canceled (response 1), which gives the cancellation toast;
        // an unstocked product gives the failure toast.
        expect(() -> pay.Buy("gem"), "BuyFail(null)");
        assertEquals("Payment Cancellation", ShadowToast.getTextOfLatestToast());
        expect(() -> pay.Buy("none"), "BuyFail(null)");
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        a_2.setPurchaseState(1);
        expect(() -> pay.Buy("gem"), "BuyComplete(null)");
        a_2.setPurchaseState(2);
        // Pending state 2 logs a wait line at once, and BuyFail with "1" comes only after ten
        // seconds of main-looper time.
        expect(() -> pay.Buy("gift"), "等待支付返回");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(logged("BuyFail(\"1\")"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("BuyFail(\"1\")"));
    }

    @Test
    public void queryPurchasesConsumesOwned() throws InterruptedException {
        a_2.purchase("gem", 1);
        a_2.purchase("gift", 1);
        // Both owned purchases are listed; the repeat query then logs nothing to the bridge,
        // because the first query consumed them.
        expect(pay::QueryPurchasesAsync, "QueryPurchasesComplete(\"[\\\"gem\\\",\\\"gift\\\"]\")");
        ShadowLog.reset();
        pay.QueryPurchasesAsync();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").isEmpty());
    }

    private static void expect(Runnable call, String message) throws InterruptedException {
        ShadowLog.reset();
        call.run();
        await(message);
        assertTrue(message, logged(message));
    }

    /**
     * Polls up to 300 times, 10 ms apart, running the main looper each time; after about three
     * seconds it gives up quietly and leaves the check to the caller.
     */
    private static void await(String message) throws InterruptedException {
        for (int i = 0; i < 300 && !logged(message); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }
}
