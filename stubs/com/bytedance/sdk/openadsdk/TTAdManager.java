// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): hands out the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager
{
    public void requestPermissionIfNecessary(Context context)
    {
        // No network and no device here: there is no permission to ask for
    }

    public TTAdNative createAdNative(Context context)
    {
        return new TTAdNative(context);
    }
}
