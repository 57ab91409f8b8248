/*
 * Runs the app under Robolectric as a walk-through. It stocks two products in the billing stub,
 * starts AppActivity, then queries, buys and lists purchases. It then clicks an ad view and its
 * text to show the one-second click guard.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.a_2;
import com.cocos.game.GooglePay.GooglePay;
import com.mbridge.msdk.video.module.Campaign;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: AppActivity under Robolectric, with the game scripts' and the ad SDK's part played here.
// Run by name only: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        // Prices are in micros: 990000 is 0.99 in USD.
        a_2.stock("gem", "$0.99", 990000, "USD");
        a_2.stock("gift", "$4.99", 4990000, "USD");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GooglePay pay = GooglePay.Instance();
        pay.UserID = "player";
        // The stub answers on the main looper, so each call needs a settle before its answer runs.
        settle();
        pay.Query("gem");
        pay.Query("unknown");
        settle();
        pay.Buy("gem");
        settle();
        pay.QueryPurchasesAsync();
        settle();

        MBridgeVideoView ad = new MBridgeVideoView(activity, new Campaign(902));
        activity.setContentView(ad);
        System.out.println("click: the ad view");
        ad.performClick();
        System.out.println("click: the ad's text, at once (dropped)");
        // The view and its text share one listener instance, so this click, coming at once, is the
        // one the print calls dropped.
        ad.getChildAt(0).performClick();
        // Advancing the main looper by one second also moves SystemClock forward, so the next
        // click clears the interval.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("click: the ad's text, a second later");
        ad.getChildAt(0).performClick();
    }

    /**
     * Thirty rounds of a 10 ms sleep and a main-looper drain give other threads time to post, and
     * run what they posted.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
