package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads service: initialize keeps the listener and has one ad ready; show
 * plays it through at once, telling the listener it started and finished.
 */
public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final String ZONE = "video";
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        listener.onUnityAdsReady(ZONE);
    }

    public static boolean isReady() {
        return listener != null;
    }

    /**
     * Start and finish fire at once here; the real show plays the video first.
     */
    public static void show(Activity activity) {
        listener.onUnityAdsStart(ZONE);
        listener.onUnityAdsFinish(ZONE, FinishState.COMPLETED);
    }
}
