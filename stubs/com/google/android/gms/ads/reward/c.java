// Stand-in for Google AdMob's rewarded video ad, under the obfuscated name the project imports: not the real SDK.
// It answers on the main looper, as i.fill and i.watchToEnd say.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.i;

public class c {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;
    private boolean loaded;

    /** set the listener */
    public void a(d listener) {
        this.listener = listener;
    }

    /** load */
    public void a(String adUnitId, c_2 request) {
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
            if (i.watchToEnd) {
                listener.f();
                listener.a(new b());
            }
            listener.d();
        });
    }

    /** pause */
    public void a(Context context) {
    }

    /** resume */
    public void b(Context context) {
    }

    /** destroy */
    public void c(Context context) {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
