/*
 * Tests the wrapper through the proxy callbacks Unity would use, recording each callback as a
 * string in _calls and comparing the whole sequence at the end. SetUp clears the wrapper's static
 * init flag, builds a resumed activity as Unity's and initializes once. Each test then calls
 * wrapper methods and idles the main looper so posted load answers arrive. It plays what a viewer
 * would do by calling the listeners the wrapper set on the ad objects, which it reaches by
 * reflection. Banner and splash tests also inspect the views placed under the activity's content
 * view.
 */
package com.drabeto.mob.ads.toutiao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.drabeto.mob.ads.UnityHostExample;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// Each job of ../shared/jobs.md, driven as Unity drives the plug-in, with the rules it rests on
@RunWith(RobolectricTestRunner.class)
public class SdkWrapperTest
{
    /**
     * Callbacks in arrival order; assertions compare the list whole, so an extra or reordered
     * callback fails.
     */
    private final List<String> _calls = new ArrayList<>();
    /**
     * Kept as the controller so a test can destroy Unity's activity.
     */
    private ActivityController<Activity> _unity;
    private Activity _activity;
    private SdkWrapper _wrapper;

    @Before
    public void SetUp() throws Exception
    {
        // Unity makes one wrapper a process; each test starts as a fresh process would
        Field inited = SdkWrapper.class.getDeclaredField("s_inited");
        inited.setAccessible(true);
        // Without this reset, a flag left true by an earlier test would make the Init below only
        // log and keep that test's callbacks.
        inited.set(null, false);
        _unity = Robolectric.buildActivity(Activity.class).setup();
        _activity = _unity.get();
        UnityPlayer.currentActivity = _activity;
        _wrapper = new SdkWrapper();
        _wrapper.Init("5001121", "Game", false, true, UnityHostExample.NewCallbacks(_calls::add));
    }

    @Test
    public void InitSetsUpTheSdkOnceAndKeepsTheFirstSetUp()
    {
        List<String> second = new ArrayList<>();
        // A second Init with other values is expected to be ignored: the load reaches only the
        // first callbacks, and the first FancyMob log line is the refusal.
        _wrapper.Init("5001122", "Other", false, false, UnityHostExample.NewCallbacks(second::add));
        _wrapper.LoadRewardedVideoAd("r");
        Idle();
        assertEquals(Arrays.asList("OnPluginRewardedVideoLoaded[r]"), _calls);
        assertTrue(second.isEmpty());
        assertEquals("SdkWrapper is already inited!", ShadowLog.getLogsForTag("FancyMob").get(0).msg);
    }

    @Test
    public void RewardedVideoPlaysToItsReward()
    {
        _wrapper.SetUserId("player-1");
        _wrapper.LoadRewardedVideoAd("r");
        Idle();
        _wrapper.ShowRewardedVideoAd("r");
        Idle();
        assertEquals(Arrays.asList("OnPluginRewardedVideoLoaded[r]", "OnPluginRewardedVideoDidGetReward[r]"), _calls);
    }

    @Test
    public void RewardedVideoWithoutRewardFailureOrAd() throws Exception
    {
        // Three loads before one idle: their answers queue on the main looper and arrive in post
        // order, with the empty id failing first.
        _wrapper.LoadRewardedVideoAd("");
        _wrapper.LoadRewardedVideoAd("r");
        _wrapper.LoadRewardedVideoAd("s");
        Idle();
        _wrapper.ShowRewardedVideoAd("s");
        Idle();
        // Nothing was loaded under this name, and the test expects no callback from it.
        _wrapper.ShowRewardedVideoAd("never-loaded");
        _wrapper.ShowRewardedVideoAd("r");
        // The show of "r" is posted but never run because no idle follows, so its listener is
        // driven by hand, fetched by name from the wrapper's private map.
        TTRewardVideoAd.RewardAdInteractionListener person = ((TTRewardVideoAd) ((Map<?, ?>) Field("_rewardVideoAdMap")).get("r")).interactionListener;
        // An error then a close is expected as FailedToPlay then Closed, with no reward.
        person.onVideoError();
        person.onAdClose();
        assertEquals(Arrays.asList("OnPluginRewardedVideoFailedToLoad[, no ad for an empty code id]", "OnPluginRewardedVideoLoaded[r]",
            "OnPluginRewardedVideoLoaded[s]", "OnPluginRewardedVideoDidGetReward[s]",
            "OnPluginRewardedVideoFailedToPlay[r, rewardVideoAd error]", "OnPluginRewardedVideoClosed[r]"), _calls);
    }

    @Test
    public void InterstitialRendersThenShows()
    {
        _wrapper.SetInterstitialSize(300, 200);
        _wrapper.LoadInterstitialAd("i");
        Idle();
        _wrapper.ShowInterstitialAd();
        Idle();
        assertEquals(Arrays.asList("OnPluginInterstitialLoaded[i]", "OnPluginInterstitialShown[i]"), _calls);
    }

    @Test
    public void InterstitialClickDismissAndRenderFailure() throws Exception
    {
        // Shown before any ad has loaded; the test expects nothing reported.
        _wrapper.ShowInterstitialAd();
        _wrapper.LoadInterstitialAd("i");
        Idle();
        // The cast to the subtype is needed to reach onAdDismiss.
        TTNativeExpressAd.AdInteractionListener person = (TTNativeExpressAd.AdInteractionListener) ((TTNativeExpressAd) Field("_interactionAd")).interactionListener;
        // Expected as Failed with the message after "render failed: "; the code 107 does not reach
        // the game.
        person.onRenderFail(null, "no template", 107);
        _wrapper.ShowInterstitialAd();
        person.onAdClicked(null, 0);
        person.onAdDismiss();
        // After dismiss, a further show is expected to report nothing.
        _wrapper.ShowInterstitialAd();
        assertEquals(Arrays.asList("OnPluginInterstitialLoaded[i]", "OnPluginInterstitialFailed[i, render failed: no template]",
            "OnPluginInterstitialShown[i]", "OnPluginInterstitialClicked[i]", "OnPluginInterstitialClosed[i]"), _calls);
    }

    @Test
    public void FullscreenVideoPlaysToItsEnd()
    {
        _wrapper.LoadFullscreenVideoAd("");
        // Called before the failed load's answer has arrived; the test expects no callback from
        // it.
        _wrapper.ShowFullscreenVideoAd();
        _wrapper.LoadFullscreenVideoAd("f");
        Idle();
        _wrapper.ShowFullscreenVideoAd();
        // A second show in a row: one Closed is expected in all, and of the show, complete and
        // close the ad reports, only Closed reaches the game.
        _wrapper.ShowFullscreenVideoAd();
        Idle();
        assertEquals(Arrays.asList("OnPluginFullscreenVideoFailedToLoad[, no ad for an empty code id]", "OnPluginFullscreenVideoLoaded[f]",
            "OnPluginFullscreenVideoClosed[f]"), _calls);
    }

    @Test
    public void BannerIsPlacedAtItsPositionAndReplaced() throws Exception
    {
        _wrapper.SetBannerPreferSize(320, 50);
        _wrapper.DisplayBannerAd("b", 0);
        // Shown is reported when the ad view is attached to the window.
        Idle();
        // The wrapper's container is expected as the first child of the content view, holding the
        // ad view with RelativeLayout params.
        ViewGroup container = (ViewGroup) Content().getChildAt(0);
        // Position 0 aligns the banner to the bottom and 1 to the top, as this check and the one
        // below show.
        assertEquals(RelativeLayout.TRUE, Rules(container)[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        ((TTNativeExpressAd) Field("_bannerAd")).interactionListener.onAdClicked(null, 0);
        _wrapper.DisplayBannerAd("b2", 1);
        Idle();
        // Replacing the banner is expected to reuse the one container and swap its single child
        // rather than add a second.
        assertEquals(1, Content().getChildCount());
        assertEquals(1, container.getChildCount());
        assertEquals(RelativeLayout.TRUE, Rules(container)[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(Arrays.asList("OnPluginBannerShown[b]", "OnPluginBannerClicked[b]", "OnPluginBannerShown[b2]"), _calls);
    }

    @Test
    public void BannerDislikeRemovalAndFailure() throws Exception
    {
        _wrapper.DisplayBannerAd("b", 0);
        Idle();
        ViewGroup container = (ViewGroup) Content().getChildAt(0);
        ((TTNativeExpressAd) Field("_bannerAd")).dislikeCallback.onSelected(0, "not interested");
        assertEquals(0, container.getChildCount());
        _wrapper.DisplayBannerAd("b", 1);
        Idle();
        // Removal is expected to be synchronous and to send no callback.
        _wrapper.RemoveBannerAd();
        assertEquals(0, container.getChildCount());
        _wrapper.DisplayBannerAd("", 0);
        Idle();
        assertEquals(Arrays.asList("OnPluginBannerShown[b]", "OnPluginBannerShown[b]", "OnPluginBannerFailed[, no ad for an empty code id]"), _calls);
    }

    @Test
    public void SplashCoversTheContentUntilItsTimeIsOver()
    {
        _wrapper.ShowSplashAd("s");
        Idle();
        View container = Content().getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, ((ViewGroup) container).getChildCount());
        // Advancing five seconds passes the 3000 ms delay, so time-over fires; the cover is
        // expected to be hidden, not removed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Arrays.asList("OnPluginSplashCompleted[]"), _calls);
    }

    @Test
    public void SplashLoadErrorFails()
    {
        _wrapper.ShowSplashAd("");
        Idle();
        // On a load error nothing is expected to be added to the content view.
        assertEquals(0, Content().getChildCount());
        assertEquals(Arrays.asList("OnPluginSplashFailed[no ad for an empty code id]"), _calls);
    }

    @Test
    public void AdActivityClosedAbnormallyFailsTheVideoOnce()
    {
        // Built after Unity's activity, these stand for the screens the videos would open.
        ActivityController<Activity> adScreen = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> secondAdScreen = Robolectric.buildActivity(Activity.class).setup();
        _wrapper.LoadRewardedVideoAd("r");
        _wrapper.LoadFullscreenVideoAd("f");
        Idle();
        // Load callbacks are cleared so only the show outcomes are compared.
        _calls.clear();
        _wrapper.ShowRewardedVideoAd("r");
        _wrapper.ShowFullscreenVideoAd();
        // Both shows are posted but not run; destroying Unity's own activity is expected to report
        // nothing.
        _unity.destroy();
        assertTrue(_calls.isEmpty());
        // After both other activities are destroyed, each video is expected to fail exactly once
        // with a lifecycle error.
        adScreen.destroy();
        secondAdScreen.destroy();
        assertEquals(Arrays.asList("OnPluginRewardedVideoFailedToPlay[r, Activity lifecycle error]",
            "OnPluginFullscreenVideoFailedToPlay[f, Activity lifecycle error]"), _calls);
    }

    private ViewGroup Content()
    {
        return _activity.findViewById(android.R.id.content);
    }

    private static int[] Rules(ViewGroup container)
    {
        // getRules is indexed by verb and holds TRUE for a set alignment.
        return ((RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams()).getRules();
    }

    private Object Field(String name) throws Exception
    {
        Field field = SdkWrapper.class.getDeclaredField(name);
        field.setAccessible(true);
        // A renamed field makes this throw NoSuchFieldException and fails the test.
        return field.get(_wrapper);
    }

    private static void Idle()
    {
        // Runs only tasks due now; delayed tasks such as the splash time-over stay queued.
        shadowOf(getMainLooper()).idle();
    }
}
