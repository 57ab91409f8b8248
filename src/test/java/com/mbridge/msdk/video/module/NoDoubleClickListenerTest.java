/*
 * Checks that each click reaches one logging path. On a view without a reward template, a click on
 * its text logs the play-click event with source 1. On a template-902 view, a click on the view
 * itself logs the template path with source 2. The immediate second click on that view's text logs
 * nothing.
 */
package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {
    @Test
    public void clickRecordsSourceAndTakesOnePath() {
        MBridgeVideoView plain = new MBridgeVideoView(RuntimeEnvironment.getApplication(), new Campaign(null));
        plain.getChildAt(0).performClick();
        MBridgeVideoView template = new MBridgeVideoView(RuntimeEnvironment.getApplication(), new Campaign(902));
        template.performClick();
        template.getChildAt(0).performClick();
        List<String> clicks = ShadowLog.getLogsForTag("MBridgeVideoView").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("video_play_click, source 1", "902 template click, source 2"), clicks);
    }
}
