// Stand-in for Facebook Audience Network's AudienceNetworkAds: not the real SDK. Everything runs in the app's process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
