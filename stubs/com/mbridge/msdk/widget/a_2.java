// Stand-in for the rewarded video ad SDK's click listener base (the ad SDK is not rebuilt): a click reaches
// onNoDoubleClick unless it comes within MIN_CLICK_INTERVAL of the last one passed on.
package com.mbridge.msdk.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
