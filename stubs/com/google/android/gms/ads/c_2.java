// Stand-in for Google AdMob's ad request and its builder, under the obfuscated names the project imports: not the real SDK.
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
