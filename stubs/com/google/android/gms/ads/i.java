// Stand-in for Google AdMob's set-up class, under the obfuscated name the project imports: not the real SDK.
// A test may set fill (false: loads fail with no-fill, 3) and watchToEnd (false: the viewer closes the video early).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

public class i {
    public static boolean fill = true;
    public static boolean watchToEnd = true;
    private static c rewardedVideoAd;

    /** initialize */
    public static void a(Context context, String applicationId) {
    }

    /** the rewarded video ad, one for the app */
    public static c a(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new c();
        }
        return rewardedVideoAd;
    }
}
