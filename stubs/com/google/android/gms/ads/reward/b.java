// Stand-in for Google AdMob's reward item, under the obfuscated name the project imports: not the real SDK.
package com.google.android.gms.ads.reward;

public class b {
}
