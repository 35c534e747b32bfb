// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): a splash ad that shows
// for a few seconds of main-looper time, then reports its time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd
{
    private static final int SHOW_TIME = 3000;

    public interface AdInteractionListener
    {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View _splashView;

    TTSplashAd(Context context)
    {
        _splashView = new View(context);
    }

    public View getSplashView()
    {
        return _splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener)
    {
        listener.onAdShow(_splashView, 0);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, SHOW_TIME);
    }
}
