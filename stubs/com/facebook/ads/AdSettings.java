// Stand-in for Facebook Audience Network's AdSettings: not the real SDK.
package com.facebook.ads;

public class AdSettings {
    public static void setDebugBuild(boolean isDebugBuild) {
    }
}
