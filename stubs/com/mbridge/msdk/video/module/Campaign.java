// Stand-in for the rewarded video ad SDK's campaign (the ad SDK is not rebuilt): its trigger click source and
// its reward template mode, null when it has none.
package com.mbridge.msdk.video.module;

public class Campaign {
    private final RewardTemplateMode rewardTemplateMode;
    private int triggerClickSource;

    public Campaign(Integer rewardTemplate) {
        rewardTemplateMode = rewardTemplate == null ? null : new RewardTemplateMode(rewardTemplate);
    }

    public void setTriggerClickSource(int source) {
        triggerClickSource = source;
    }

    public int getTriggerClickSource() {
        return triggerClickSource;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public static final class RewardTemplateMode {
        private final int template;

        RewardTemplateMode(int template) {
            this.template = template;
        }

        public int f() {
            return template;
        }
    }
}
