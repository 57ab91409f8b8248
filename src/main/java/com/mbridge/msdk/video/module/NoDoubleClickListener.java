package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class NoDoubleClickListener extends a_2 {

    final MBridgeVideoView videoView;

    NoDoubleClickListener(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * The click source is recorded before branching, so it is set whichever click path follows.
     */
    @Override
    protected void onNoDoubleClick(View v) {
        // Click source: 1 for text views, 2 for any other view
        if (v instanceof TextView) {
            this.videoView.b.setTriggerClickSource(1);
        } else {
            this.videoView.b.setTriggerClickSource(2);
        }
        // Reward template mode 902 takes its own click path
        if (videoView.b.getRewardTemplateMode() != null && videoView.b.getRewardTemplateMode().f() == 902) {
            MBridgeVideoView.K(videoView);
        } else {
            // Also taken when no reward template mode is set.
            MBridgeVideoView.q(videoView, "video_play_click");
        }

    }
}
