// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): a rewarded video, played
// through to its reward. What only the person watching does, the test plays through interactionListener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd
{
    public interface RewardAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public RewardAdInteractionListener interactionListener;

    private final AdSlot _slot;

    TTRewardVideoAd(AdSlot slot)
    {
        _slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener)
    {
        interactionListener = listener;
    }

    /**
     * This always plays through to a verified reward; a real viewer could skip.
     */
    public void showRewardVideoAd(Activity activity)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, _slot.rewardAmount, _slot.rewardName, 0, "");
            interactionListener.onAdClose();
        });
    }
}
