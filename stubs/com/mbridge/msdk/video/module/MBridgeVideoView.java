// Stand-in for the rewarded video ad SDK's video view (the ad SDK is not rebuilt): it registers
// NoDoubleClickListener on its text and on itself, and its click paths log what they are given.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MBridgeVideoView extends FrameLayout {
    private static final String TAG = "MBridgeVideoView";
    final Campaign b;

    public MBridgeVideoView(Context context, Campaign campaign) {
        super(context);
        b = campaign;
        TextView text = new TextView(context);
        addView(text);
        NoDoubleClickListener listener = new NoDoubleClickListener(this);
        text.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    static void K(MBridgeVideoView view) {
        Log.i(TAG, "902 template click, source " + view.b.getTriggerClickSource());
    }

    static void q(MBridgeVideoView view, String event) {
        Log.i(TAG, event + ", source " + view.b.getTriggerClickSource());
    }
}
