// Stand-in for Unity's engine (com.unity3d.player.UnityPlayer), which cannot run here:
// only the field that the plug-in reads. Unity's player sets it to its activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;
}
