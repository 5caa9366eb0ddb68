// Stand-in for Unity Ads: not the real SDK. It answers on the main looper; a test may set fill (false: no placement
// is ready) and watchToEnd (false: the viewer skips the video).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {}

    public static boolean fill = true;
    public static boolean watchToEnd = true;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        handler.post(() -> initialized = true);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && fill;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        handler.post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, watchToEnd ? FinishState.COMPLETED : FinishState.SKIPPED);
            listener.onUnityAdsReady(placementId);
        });
    }
}
