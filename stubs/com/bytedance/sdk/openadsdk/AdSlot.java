// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): the ad request that
// SdkWrapper builds. It keeps what the stand-in's ads are made from and drops the rest.
package com.bytedance.sdk.openadsdk;

public class AdSlot
{
    String codeId;
    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;
    String rewardName;
    int rewardAmount;

    public static class Builder
    {
        private final AdSlot _slot = new AdSlot();

        public Builder setCodeId(String codeId)
        {
            _slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink)
        {
            return this;
        }

        public Builder setAdCount(int adCount)
        {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height)
        {
            _slot.expressViewAcceptedWidth = width;
            _slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height)
        {
            return this;
        }

        public Builder setRewardName(String rewardName)
        {
            _slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount)
        {
            _slot.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * The user id is dropped here, though the real AdSlot keeps it.
         */
        public Builder setUserID(String userId)
        {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra)
        {
            return this;
        }

        public Builder setOrientation(int orientation)
        {
            return this;
        }

        public AdSlot build()
        {
            return _slot;
        }
    }
}
