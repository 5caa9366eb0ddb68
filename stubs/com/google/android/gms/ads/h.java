// Stand-in for Google AdMob's interstitial ad, under the obfuscated name the project imports: not the real SDK.
// It answers on the main looper, as i.fill says.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** set the ad unit id */
    public void a(String adUnitId) {
    }

    /** set the listener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** load */
    public void a(c_2 request) {
        handler.post(() -> {
            loaded = i.fill;
            if (i.fill) {
                listener.a();
            } else {
                listener.a(3);
            }
        });
    }

    /** is loaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            listener.b();
            listener.c();
        });
    }
}
