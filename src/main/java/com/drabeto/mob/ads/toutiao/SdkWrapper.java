/*
 * Drives the TTAdSdk ad library for a Unity game. Each public call from the game runs on the UI
 * thread of the current Unity activity, where it builds an AdSlot and then loads, renders or shows
 * a rewarded video, interstitial, fullscreen video, banner or splash ad. Outcomes go back through
 * the UnityCallbacks object handed to Init, keyed by the same slot id string. Init must run first,
 * because it creates the shared TTAdNative and the rewarded-ad map that the load paths
 * dereference. Loaded ads wait in fields between the load and show calls, and an activity
 * lifecycle listener watches for ad screens that close without their own close callback.
 */
package com.drabeto.mob.ads.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drabeto.mob.ads.UnityCallbacks;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkWrapper
{
    /**
     * Passed as the timeout argument of loadSplashAd; when it runs out, the listener's onTimeout
     * reports a splash failure.
     */
    private static final int SPLASH_TIME_OUT = 3000;

    /**
     * Static, so the guard in Init blocks a second initialisation even from another SdkWrapper
     * instance; it is set only after TTAdSdk.init has been called.
     */
    private static boolean s_inited = false;

    /**
     * Created in Init after the SDK is initialised; every load path calls through it, so it must
     * not be null when a load or splash request runs.
     */
    private static TTAdNative s_ttNative;

    /**
     * Set by the first Init only; all load, show and lifecycle events are reported through it.
     */
    private static UnityCallbacks s_unityCallbacks;

    /**
     * Registered on the Application in Init; only onActivityDestroyed acts, using the two ids
     * below, which the show methods set and the ads' close callbacks clear.
     */
    public class ApplicationListener implements Application.ActivityLifecycleCallbacks
    {
        /**
         * Slot id of the rewarded video currently on screen, or null; set by ShowRewardedVideoAd
         * and cleared by onAdClose or by a destroy that is reported as a failure.
         */
        public String displayingRewardedVideoId = null;

        /**
         * Slot id of the fullscreen video currently on screen, or null; set by
         * ShowFullscreenVideoAd and cleared the same way as the rewarded id.
         */
        public String displayingFullscreenVideoId = null;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
        {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity)
        {
            // An ad activity closing without the ad's own close callback counts as a playback failure
            if (activity != UnityPlayer.currentActivity)
            {
                // Example: after ShowRewardedVideoAd("r1") the id is "r1". If a non-Unity activity
                // is destroyed before onAdClose runs, Unity gets OnPluginRewardedVideoFailedToPlay
                // for "r1", and clearing the id stops a later destroy from reporting it again. If
                // onAdClose already ran, the id is null and nothing is sent.
                if (displayingRewardedVideoId != null)
                {
                    s_unityCallbacks.OnPluginRewardedVideoFailedToPlay(displayingRewardedVideoId, "Activity lifecycle error");
                    displayingRewardedVideoId = null;
                }
                // The two checks are independent, so a destroy while both ids are set reports one
                // failure for each.
                if (displayingFullscreenVideoId != null)
                {
                    s_unityCallbacks.OnPluginFullscreenVideoFailedToPlay(displayingFullscreenVideoId, "Activity lifecycle error");
                    displayingFullscreenVideoId = null;
                }
            }
        }
    }

    /**
     * Created in Init; the show methods and close callbacks write its ids, so they depend on Init
     * having completed.
     */
    private ApplicationListener _appListener;

    /**
     * Sent as the user id of each rewarded video request built after it is set; it keeps the
     * placeholder until SetUserId is called.
     */
    private String _userId = "empty";

    /**
     * Loaded rewarded ads keyed by slot id; loading the same id again replaces the earlier ad, and
     * showing does not remove the entry.
     */
    private Map<String, TTRewardVideoAd> _rewardVideoAdMap;
    /**
     * One flag shared by all rewarded ads: it is reset to false on each load and show, set by
     * onRewardVerify, and read in onAdClose to choose between the reward event and the plain-close
     * event.
     */
    private boolean _shouldGetReward;
    /**
     * Passed as the orientation of rewarded and fullscreen requests and used to pick the splash
     * image size; Init sets 1 for vertical and 2 otherwise.
     */
    private int _orientation = 1;

    /**
     * Holds at most one loaded interstitial; a new load overwrites it and a successful render
     * clears it, so each show needs a fresh load.
     */
    private TTNativeExpressAd _interactionAd;
    /**
     * Accepted express view size for interstitial requests; it is read when the AdSlot is built,
     * so SetInterstitialSize affects only later loads.
     */
    private float _interactionWidth = 350;
    private float _interactionHeight = 350;
    /**
     * True while a render started by ShowInterstitialAd is pending; it blocks a second render call
     * until success or failure resets it.
     */
    private boolean _renderingInteraction;

    /**
     * The single loaded fullscreen video, kept together with its slot id until
     * ShowFullscreenVideoAd hands both off.
     */
    private TTFullScreenVideoAd _fullscreenVideoAd;
    private String _loadedFullscreenVideoId;

    /**
     * Full-screen overlay created on the first DisplayBannerAd and reused afterwards; a banner
     * view is added to it only after rendering succeeds.
     */
    private RelativeLayout _bannerContainer;
    private TTNativeExpressAd _bannerAd;
    private float _bannerWidth = 350;
    private float _bannerHeight = 80;
    /**
     * A position of 0 aligns the banner to the bottom edge, and any other value passed to
     * DisplayBannerAd aligns it to the top.
     */
    private final static int BANNER_POSITION_BOTTOM = 0;
    private int _bannerPosition;

    /**
     * Overlay holding the splash view; a new one is created for each loaded splash ad and dropped
     * by CleanupSplash.
     */
    private RelativeLayout _splashContainer;

    /**
     * Posts all setup to the UI thread, so Init returns before the SDK is ready. Load calls made
     * afterwards still run after it, because runOnUiThread either runs the task at once on the UI
     * thread or queues it behind earlier tasks.
     */
    public void Init(String appId, String appName, boolean debugOn, boolean isVerticalOrientation, UnityCallbacks cb)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A repeated Init only logs a warning; its arguments, including the callbacks
                // object, are ignored.
                if (s_inited)
                {
                    Log.w("FancyMob", "SdkWrapper is already inited!");
                    return;
                }

                Activity activity = UnityPlayer.currentActivity;
                final Context context = activity.getApplicationContext();
                _appListener = new ApplicationListener();
                // Registered on the Application rather than the activity, so onActivityDestroyed
                // also sees activities other than the Unity one.
                activity.getApplication().registerActivityLifecycleCallbacks(_appListener);

                TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(debugOn)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false)
                    .build();
                TTAdSdk.init(context, config);

                s_unityCallbacks = cb;
                s_inited = true;

                TTAdManager adManager = TTAdSdk.getAdManager();
                adManager.requestPermissionIfNecessary(activity);
                // The TTAdNative is built from the application context and shared by every load
                // method.
                s_ttNative = adManager.createAdNative(context);

                _rewardVideoAdMap = new HashMap<>();
                if (isVerticalOrientation)
                    _orientation = 1;
                else
                    _orientation = 2;
            }
        });
    }

    /**
     * Not posted to the UI thread; the value is read when a rewarded request is built, so it
     * applies only to loads started after this call.
     */
    public void SetUserId(String uid)
    {
        _userId = uid;
    }

    /**
     * Queues the load on the UI thread; the result arrives through OnPluginRewardedVideoLoaded or
     * OnPluginRewardedVideoFailedToLoad.
     */
    public void LoadRewardedVideoAd(final String adId)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InternalLoadRewardedVideoAd(adId);
            }
        });
    }

    private void InternalLoadRewardedVideoAd(final String adId)
    {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adId) // 广告位id
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(500, 500) // 期望模板广告view的size
            .setRewardName("通用") // 奖励的名称
            .setRewardAmount(1)  // 奖励的数量
            .setUserID(_userId) // 用户id
            .setMediaExtra("media_extra") // 附加参数
            .setOrientation(_orientation) // 设置横竖屏
            .build();
        // Cleared before the request so that a reward verified for an earlier ad does not carry
        // over.
        _shouldGetReward = false;
        s_ttNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onRewardVideoCached()
            {
            }

            @Override
            public void onError(int code, String message)
            {
                // The numeric error code is dropped, and Unity gets only the message.
                s_unityCallbacks.OnPluginRewardedVideoFailedToLoad(adId, message);
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad)
            {
                // Storing the ad under its slot id is what lets ShowRewardedVideoAd find it later.
                _rewardVideoAdMap.put(adId, ad);
                s_unityCallbacks.OnPluginRewardedVideoLoaded(adId);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                    }

                    @Override
                    public void onAdClose()
                    {
                        // Clearing the displaying id means a later destroy of the ad activity is
                        // not also reported as a failure.
                        _appListener.displayingRewardedVideoId = null;
                        // Exactly one event is sent per close. For example, onRewardVerify(true,
                        // ...) followed by onAdClose gives only OnPluginRewardedVideoDidGetReward,
                        // while a close without verification gives OnPluginRewardedVideoClosed.
                        if (_shouldGetReward)
                            s_unityCallbacks.OnPluginRewardedVideoDidGetReward(adId);
                        else
                            s_unityCallbacks.OnPluginRewardedVideoClosed(adId);
                    }

                    @Override
                    public void onVideoError()
                    {
                        s_unityCallbacks.OnPluginRewardedVideoFailedToPlay(adId, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg)
                    {
                        // A false verification overwrites an earlier true one; the amount, name
                        // and error details are not used.
                        _shouldGetReward = rewardVerify;
                    }

                    @Override
                    public void onVideoComplete()
                    {
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                    }
                });
            }
        });
    }

    public void ShowRewardedVideoAd(final String adId)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // An id with no loaded ad is ignored, and no callback reports it.
                if (_rewardVideoAdMap.containsKey(adId))
                {
                    // Reset at show time so the flag reflects only this playback's verification.
                    _shouldGetReward = false;
                    _rewardVideoAdMap.get(adId).showRewardVideoAd(UnityPlayer.currentActivity);
                    // Recorded after the show call so the lifecycle listener can attribute a
                    // destroyed ad activity to this id.
                    _appListener.displayingRewardedVideoId = adId;
                }
            }
        });
    }

    /**
     * Only stores the size; it takes effect on the next LoadInterstitialAd.
     */
    public void SetInterstitialSize(float width, float height)
    {
        _interactionWidth = width;
        _interactionHeight = height;
    }

    public void LoadInterstitialAd(final String adId)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InternalLoadInterstitialAd(adId);
            }
        });
    }

    private void InternalLoadInterstitialAd(final String adId)
    {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(_interactionWidth, _interactionHeight) //期望模板广告view的size
            .setImageAcceptedSize(640, 320)
            .build();
        s_ttNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                s_unityCallbacks.OnPluginInterstitialFailed(adId, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // An empty result returns without any callback, so Unity hears neither loaded nor
                // failed for this request.
                if (ads == null || ads.size() == 0)
                {
                    return;
                }
                // Only the first ad in the list is kept, and it replaces any interstitial loaded
                // earlier.
                _interactionAd = ads.get(0);
                _renderingInteraction = false;
                s_unityCallbacks.OnPluginInterstitialLoaded(adId);
                _interactionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
                {
                    @Override
                    public void onAdDismiss()
                    {
                        s_unityCallbacks.OnPluginInterstitialClosed(adId);
                    }

                    @Override
                    public void onAdClicked(View view, int type)
                    {
                        s_unityCallbacks.OnPluginInterstitialClicked(adId);
                    }

                    @Override
                    public void onAdShow(View view, int type)
                    {
                        s_unityCallbacks.OnPluginInterstitialShown(adId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code)
                    {
                        // Resetting the flag while the ad is still held lets a later
                        // ShowInterstitialAd try rendering again.
                        _renderingInteraction = false;
                        s_unityCallbacks.OnPluginInterstitialFailed(adId, "render failed: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height)
                    {
                        _renderingInteraction = false;
                        // The ad is shown only here, after the render succeeds, and is then
                        // released, so another LoadInterstitialAd is needed before the next show.
                        _interactionAd.showInteractionExpressAd(UnityPlayer.currentActivity);
                        _interactionAd = null;
                    }
                });
            }
        });
    }

    /**
     * Starts rendering the loaded interstitial; it does nothing, and sends no callback, if no ad
     * is loaded or a render is already in progress.
     */
    public void ShowInterstitialAd()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_interactionAd == null)
                    return;
                if (_renderingInteraction)
                    return;
                // The ad is shown once rendering succeeds
                _renderingInteraction = true;
                _interactionAd.render();
            }
        });
    }

    /**
     * The result arrives through OnPluginFullscreenVideoLoaded or
     * OnPluginFullscreenVideoFailedToLoad.
     */
    public void LoadFullscreenVideoAd(final String adId)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InternalLoadFullscreenVideoAd(adId);
            }
        });
    }

    private void InternalLoadFullscreenVideoAd(final String adId)
    {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500, 500)
            .setOrientation(_orientation)
            .build();
        s_ttNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                // Overwrites any fullscreen video loaded before, along with its slot id, so only
                // the latest load can be shown.
                _fullscreenVideoAd = ad;
                _loadedFullscreenVideoId = adId;
                s_unityCallbacks.OnPluginFullscreenVideoLoaded(adId);

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                    }

                    @Override
                    public void onAdClose()
                    {
                        // As with rewarded videos, clearing the id stops the lifecycle listener
                        // from reporting this close as a failure.
                        _appListener.displayingFullscreenVideoId = null;
                        s_unityCallbacks.OnPluginFullscreenVideoClosed(adId);
                    }

                    @Override
                    public void onVideoComplete()
                    {
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached()
            {
            }

            @Override
            public void onError(int code, String message)
            {
                s_unityCallbacks.OnPluginFullscreenVideoFailedToLoad(adId, message);
            }
        });
    }

    /**
     * Takes no slot id and shows whichever fullscreen video loaded last.
     */
    public void ShowFullscreenVideoAd()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_fullscreenVideoAd != null)
                {
                    _fullscreenVideoAd.showFullScreenVideoAd(UnityPlayer.currentActivity);
                    // The ad is released after one show and its id moved to the lifecycle
                    // listener, so a second call does nothing until another load completes.
                    _fullscreenVideoAd = null;
                    _appListener.displayingFullscreenVideoId = _loadedFullscreenVideoId;
                    _loadedFullscreenVideoId = null;
                }
            }
        });
    }

    /**
     * Only stores the size; it is used by the next banner request.
     */
    public void SetBannerPreferSize(float width, float height)
    {
        _bannerWidth = width;
        _bannerHeight = height;
    }

    /**
     * An adPosition of 0 places the banner at the bottom and anything else at the top.
     */
    public void DisplayBannerAd(final String adId, final int adPosition)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Kept in a field because onRenderSuccess reads it later, after the asynchronous
                // load and render.
                _bannerPosition = adPosition;

                if (_bannerContainer == null)
                {
                    Activity activity = UnityPlayer.currentActivity;
                    // The container is added over android.R.id.content of the activity that is
                    // current at the first display, at full width and height.
                    FrameLayout activityRootView = activity.findViewById(android.R.id.content);
                    _bannerContainer = new RelativeLayout(activity);
                    FrameLayout.LayoutParams adLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRootView.addView(_bannerContainer, adLayoutParam);
                }
                else
                {
                    // Reusing the container means the previous banner view is removed before the
                    // new ad loads.
                    _bannerContainer.removeAllViews();
                }
                LoadAndShowBannerAd(adId);
            }
        });
    }

    private void LoadAndShowBannerAd(final String adId)
    {
        // Any earlier banner ad is destroyed before a replacement is requested, so at most one
        // banner ad object is held.
        if (_bannerAd != null)
        {
            _bannerAd.destroy();
            _bannerAd = null;
        }
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(_bannerWidth, _bannerHeight)
            .setImageAcceptedSize(640, 320)
            .build();
        s_ttNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                s_unityCallbacks.OnPluginBannerFailed(adId, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // An empty result ends silently, with no failure event.
                if (ads == null || ads.size() == 0)
                {
                    return;
                }
                _bannerAd = ads.get(0);
                _bannerAd.setSlideIntervalTime(30 * 1000);
                _bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
                {
                    @Override
                    public void onAdClicked(View view, int type)
                    {
                        s_unityCallbacks.OnPluginBannerClicked(adId);
                    }

                    @Override
                    public void onAdShow(View view, int type)
                    {
                        s_unityCallbacks.OnPluginBannerShown(adId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code)
                    {
                        s_unityCallbacks.OnPluginBannerFailed(adId, "Render fail: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height)
                    {
                        // The view is added only after rendering succeeds, using the position
                        // stored by the most recent DisplayBannerAd; a render failure adds nothing
                        // to the container.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        if (_bannerPosition == BANNER_POSITION_BOTTOM)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        else
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        _bannerContainer.addView(view, layoutParams);
                    }
                });
                // Choosing a dislike reason clears the banner view from the container but keeps
                // the ad object until the next display or RemoveBannerAd destroys it.
                _bannerAd.setDislikeCallback(UnityPlayer.currentActivity, new TTAdDislike.DislikeInteractionCallback()
                {
                    @Override
                    public void onSelected(int position, String value)
                    {
                        _bannerContainer.removeAllViews();
                    }

                    @Override
                    public void onRefuse()
                    {
                    }

                    @Override
                    public void onCancel()
                    {
                    }
                });
                // Rendering starts right after the listeners are attached, so the banner appears
                // without a separate show call.
                _bannerAd.render();
            }
        });
    }

    /**
     * Clears the view and destroys the ad, but leaves the container attached for a later
     * DisplayBannerAd to reuse. With nothing displayed, both null checks skip and the call does
     * nothing.
     */
    public void RemoveBannerAd()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_bannerContainer != null)
                    _bannerContainer.removeAllViews();
                if (_bannerAd != null)
                {
                    _bannerAd.destroy();
                    _bannerAd = null;
                }
            }
        });
    }

    /**
     * Loads and shows a splash ad in one step; the outcome comes back through
     * OnPluginSplashCompleted or OnPluginSplashFailed.
     */
    public void ShowSplashAd(final String adId)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InternalShowSplashAd(adId);
            }
        });
    }

    private void InternalShowSplashAd(final String adId)
    {
        int width, height;
        // Example: a vertical Init gives orientation 1 and a 1080 by 1920 image size; otherwise
        // the sides are swapped to 1920 by 1080.
        if (_orientation == 1)
        {
            width = 1080;
            height = 1920;
        }
        else
        {
            width = 1920;
            height = 1080;
        }
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .build();
        // onError, onTimeout and the two null checks in onSplashAdLoad each send
        // OnPluginSplashFailed, each with its own message.
        s_ttNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener()
        {
            @MainThread
            @Override
            public void onError(int code, String message)
            {
                s_unityCallbacks.OnPluginSplashFailed(message);
            }

            @MainThread
            @Override
            public void onTimeout()
            {
                s_unityCallbacks.OnPluginSplashFailed("Splash timeout.");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad)
            {
                if (ad == null)
                {
                    s_unityCallbacks.OnPluginSplashFailed("Unknown error.");
                    return;
                }
                View splashView = ad.getSplashView();
                if (splashView == null)
                {
                    s_unityCallbacks.OnPluginSplashFailed("Failed to get splash view.");
                    return;
                }

                Activity activity = UnityPlayer.currentActivity;
                FrameLayout activityRootView = activity.findViewById(android.R.id.content);
                // Added last to the content FrameLayout at full size, so the splash overlay covers
                // the Unity view.
                _splashContainer = new RelativeLayout(activity);
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activityRootView.addView(_splashContainer, containerParams);

                RelativeLayout.LayoutParams splashViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                splashViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                _splashContainer.addView(splashView, splashViewParams);

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
                {
                    @Override
                    public void onAdClicked(View view, int type)
                    {
                    }

                    @Override
                    public void onAdShow(View view, int type)
                    {
                    }

                    @Override
                    public void onAdSkip()
                    {
                        // Skipping and the timer running out are both reported as completion, and
                        // the overlay is cleaned up after Unity is notified.
                        s_unityCallbacks.OnPluginSplashCompleted();
                        CleanupSplash();
                    }

                    @Override
                    public void onAdTimeOver()
                    {
                        s_unityCallbacks.OnPluginSplashCompleted();
                        CleanupSplash();
                    }
                });
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Hides the overlay and drops the reference, while the hidden container stays attached to the
     * root view; a second call does nothing because the field is then null.
     */
    private void CleanupSplash()
    {
        if (_splashContainer != null)
        {
            _splashContainer.setVisibility(View.GONE);
            _splashContainer = null;
        }
    }
}
