// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): a banner or interstitial
// template ad whose view is a plain View. What only the person at the ad does (click, dismiss,
// dislike), the test plays through interactionListener and dislikeCallback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd
{
    public interface ExpressAdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener
    {
        void onAdDismiss();
    }

    public ExpressAdInteractionListener interactionListener;

    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    private final AdSlot _slot;
    private final View _view;

    TTNativeExpressAd(Context context, AdSlot slot)
    {
        _slot = slot;
        _view = new View(context);
        // A banner is shown once its view is placed on screen
        _view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View view)
            {
                interactionListener.onAdShow(view, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View view)
            {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener)
    {
        interactionListener = listener;
    }

    public void setSlideIntervalTime(int intervalMillis)
    {
        // One ad here: there is no other to slide to
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback)
    {
        dislikeCallback = callback;
    }

    public void render()
    {
        interactionListener.onRenderSuccess(_view, _slot.expressViewAcceptedWidth, _slot.expressViewAcceptedHeight);
    }

    public void showInteractionExpressAd(Activity activity)
    {
        interactionListener.onAdShow(_view, 0);
    }

    public void destroy()
    {
        // Nothing is held outside this object
    }
}
