// Stand-in for the Toutiao ad SDK (an ad service, not to be had here): the "not interested" choice.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike
{
    interface DislikeInteractionCallback
    {
        void onSelected(int position, String value);

        void onRefuse();

        void onCancel();
    }
}
