// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): the ad loader, with no
// network. A slot with an empty code id gets an error, any other an ad made from that slot;
// the answer comes later on the main looper, as the real SDK's does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative
{
    private static final int ERROR_NO_AD = 20001;

    public interface ErrorListener
    {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener
    {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener
    {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener
    {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener
    {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    private final Context _context;

    TTAdNative(Context context)
    {
        _context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener)
    {
        Answer(slot, listener, () ->
        {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener)
    {
        Answer(slot, listener, () ->
        {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        Answer(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(_context, slot))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadInteractionExpressAd(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout)
    {
        // The timeout is ignored in this stub, so onTimeout never comes, unlike the real SDK.
        Answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(_context)));
    }

    private static void Answer(AdSlot slot, ErrorListener listener, Runnable load)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (slot.codeId == null || slot.codeId.isEmpty())
                listener.onError(ERROR_NO_AD, "no ad for an empty code id");
            else
                load.run();
        });
    }
}
