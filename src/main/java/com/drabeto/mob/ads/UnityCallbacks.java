/*
 * Declares the events the ad wrapper reports back to the Unity side, with one method per ad format
 * and outcome. Every ad event carries the ad slot id that was passed to the matching load or show
 * call. The failure events also carry a text message from the ad SDK or from the wrapper.
 */
package com.drabeto.mob.ads;

public interface UnityCallbacks
{
    void OnPluginFullscreenVideoLoaded(String id);
    void OnPluginFullscreenVideoFailedToLoad(String id, String msg);
    void OnPluginFullscreenVideoFailedToPlay(String id, String msg);
    void OnPluginFullscreenVideoClosed(String id);
    void OnPluginFullscreenVideoExpired(String id);
    void OnPluginInterstitialLoaded(String id);
    void OnPluginInterstitialFailed(String id, String msg);
    void OnPluginInterstitialShown(String id);
    void OnPluginInterstitialClicked(String id);
    void OnPluginInterstitialClosed(String id);
    void OnPluginInterstitialExpired(String id);
    void OnPluginRewardedVideoLoaded(String id);
    void OnPluginRewardedVideoFailedToLoad(String id, String msg);
    void OnPluginRewardedVideoFailedToPlay(String id, String msg);
    void OnPluginRewardedVideoClosed(String id);
    void OnPluginRewardedVideoDidGetReward(String id);
    void OnPluginRewardedVideoExpired(String id);
    void OnPluginBannerShown(String id);
    void OnPluginBannerClicked(String id);
    void OnPluginBannerFailed(String id, String msg);

    /**
     * Splash events carry no slot id, and a splash failure gives only a message.
     */
    void OnPluginSplashCompleted();
    void OnPluginSplashFailed(String msg);
}
