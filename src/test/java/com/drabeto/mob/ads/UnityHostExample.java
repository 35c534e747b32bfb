/*
 * Drives the wrapper end to end the way a Unity host would. It sets the activity the plug-in
 * reads, initializes with a proxy that prints each callback, then loads and shows each ad kind in
 * turn. Each step is followed by Idle, because ad answers are posted to the main looper and
 * nothing arrives until that looper runs.
 */
package com.drabeto.mob.ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drabeto.mob.ads.toutiao.SdkWrapper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

// Does Unity's part, as its player and C# script would, and prints each callback as it arrives:
// mvn -B -q test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    // What Unity's AndroidJavaProxy does: each call reaches the game with its name and arguments
    public static UnityCallbacks NewCallbacks(final Consumer<String> game)
    {
        // Every method of UnityCallbacks goes to the one handler below, so a callback added to the
        // interface needs no change here.
        return (UnityCallbacks) Proxy.newProxyInstance(UnityCallbacks.class.getClassLoader(), new Class<?>[] { UnityCallbacks.class },
            (proxy, method, args) ->
            {
                // A method without parameters gets null args, printed as "[]"; a load of "r"
                // prints OnPluginRewardedVideoLoaded[r], the form the tests compare against.
                game.accept(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                return null;
            });
    }

    @Test
    public void Run()
    {
        // Set before the wrapper is built because the plug-in reads this field for its activity;
        // setup() takes the activity through create, start and resume.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkWrapper wrapper = new SdkWrapper();
        wrapper.Init("5001121", "Example", true, true, NewCallbacks(System.out::println));
        wrapper.SetUserId("player-1");

        wrapper.LoadRewardedVideoAd("rewarded");
        Idle();
        wrapper.ShowRewardedVideoAd("rewarded");
        Idle();
        // An empty code id makes the loader answer with an error, so this run prints a load
        // failure.
        wrapper.LoadRewardedVideoAd("");
        Idle();

        wrapper.LoadFullscreenVideoAd("fullscreen");
        Idle();
        wrapper.ShowFullscreenVideoAd();
        Idle();

        wrapper.LoadInterstitialAd("interstitial");
        Idle();
        wrapper.ShowInterstitialAd();
        Idle();

        wrapper.DisplayBannerAd("banner", 0);
        Idle();

        wrapper.ShowSplashAd("splash");
        Idle();
    }

    private static void Idle()
    {
        // Five seconds of looper time also runs delayed tasks, such as the splash ad's 3000 ms
        // time-over.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
