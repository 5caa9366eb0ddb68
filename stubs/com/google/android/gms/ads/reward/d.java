// Stand-in for Google AdMob's rewarded video listener, under the obfuscated name the project imports: not the real SDK.
package com.google.android.gms.ads.reward;

public interface d {
    /** loaded */
    void a();

    /** opened */
    void b();

    /** started */
    void c();

    /** closed */
    void d();

    /** left the application */
    void e();

    /** rewarded */
    void a(b rewardItem);

    /** failed to load */
    void a(int errorCode);

    /** completed */
    void f();
}
