// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk
{
    private static TTAdManager s_adManager;

    public static void init(Context context, TTAdConfig config)
    {
        s_adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager()
    {
        return s_adManager;
    }
}
