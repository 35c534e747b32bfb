// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): its set-up, which the
// stand-in needs nothing from.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig
{
    public static class Builder
    {
        public Builder appId(String appId)
        {
            return this;
        }

        public Builder useTextureView(boolean useTextureView)
        {
            return this;
        }

        public Builder appName(String appName)
        {
            return this;
        }

        public Builder titleBarTheme(int theme)
        {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify)
        {
            return this;
        }

        public Builder debug(boolean debug)
        {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes)
        {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess)
        {
            return this;
        }

        public TTAdConfig build()
        {
            return new TTAdConfig();
        }
    }
}
