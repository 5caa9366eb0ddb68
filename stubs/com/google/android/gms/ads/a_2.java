// Stand-in for Google AdMob's interstitial ad listener, under the obfuscated name the project imports: not the real SDK.
package com.google.android.gms.ads;

public interface a_2 {
    /** loaded */
    void a();

    /** failed to load */
    void a(int errorCode);

    /** opened */
    void b();

    /** closed */
    void c();

    /** left the application */
    void d();
}
