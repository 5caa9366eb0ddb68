/*
 * Turns ad lifecycle moments (request, fill, show, click, reward) into named AppsFlyer in-app
 * events. A lazily made single instance keeps the context given to init. Each Event method builds
 * a values map, mostly from adValues, and hands it with its event name to trackEvent. init must
 * run before any event, or AppsFlyer receives a null context.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class myAppsFlyer {
    private static myAppsFlyer mInstace = null;
    private Context myContext = null;

    public static myAppsFlyer getInstance() {
        if (mInstace == null) {
            mInstace = new myAppsFlyer();
        }
        return mInstace;
    }

    public void init(Context myContext) {
        // Keeps the application context rather than the caller's activity, so the reporter does
        // not hold on to the activity after it is destroyed.
        this.myContext = myContext.getApplicationContext();
    }

    /**
     * 广告填充
     *
     * @param success 1 成功, 0 失败
     * @param adsType 1 插页, 2 视频, 0 未知
     */
    public void EventAd_fill(int success, int adsType, String network, String adsUnitId, String result) {
        Map<String, Object> values = adValues(adsType, network, adsUnitId);
        values.put("success", success);
        values.put("result", result);
        trackEvent("ad_fill", values);
    }

    public void EventAd_request(int adsType, String network, String adsUnitId) {
        trackEvent("ad_request", adValues(adsType, network, adsUnitId));
    }

    /**
     * Example: EventAd_show(1, "admob", "u1", 8) tracks ad_show with ad_type=1, network=admob,
     * ad_unit=u1 and ad_position=8.
     */
    public void EventAd_show(int adsType, String network, String adsUnitId, int adsId) {
        Map<String, Object> values = adValues(adsType, network, adsUnitId);
        values.put("ad_position", adsId);
        trackEvent("ad_show", values);
    }

    public void EventAd_click(int adsType, String network, String adsUnitId, int adsId) {
        Map<String, Object> values = adValues(adsType, network, adsUnitId);
        values.put("ad_position", adsId);
        trackEvent("ad_click", values);
    }

    /**
     * A reward event carries only the position, with no type, network or unit.
     */
    public void EventAd_reward(int adsId) {
        Map<String, Object> values = new HashMap<>();
        values.put("ad_position", adsId);
        trackEvent("ad_reward", values);
    }

    private Map<String, Object> adValues(int adsType, String network, String adsUnitId) {
        Map<String, Object> values = new HashMap<>();
        values.put("ad_type", adsType);
        values.put("network", network);
        values.put("ad_unit", adsUnitId);
        return values;
    }

    private void trackEvent(String eventName, Map<String, Object> values) {
        AppsFlyerLib.getInstance().trackEvent(myContext, eventName, values);
    }
}
