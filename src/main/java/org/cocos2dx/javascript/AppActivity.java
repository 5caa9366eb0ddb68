/*
 * Sets up the event reporter, then the ad manager, in onCreate, and passes resume, pause and
 * destroy on to the ad manager. Its static fields are switches and a main-looper Handler for other
 * classes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppActivity extends Activity {
    public static boolean isOpenAD = true;
    public static boolean isDebug = false;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void myLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs first so that the reporter holds a context before any ad event is tracked.
        myAppsFlyer.getInstance().init(this);
        AdvertisingBox.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingBox.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdvertisingBox.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        AdvertisingBox.getInstance().onDestroy();
        super.onDestroy();
    }
}
