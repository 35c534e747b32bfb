// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): a full-screen video,
// played through. What only the person watching does, the test plays through interactionListener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd
{
    public interface FullScreenVideoAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public FullScreenVideoAdInteractionListener interactionListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener)
    {
        interactionListener = listener;
    }

    /**
     * This always plays through; a real viewer could skip instead.
     */
    public void showFullScreenVideoAd(Activity activity)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onAdClose();
        });
    }
}
