/*
 * Runs rewarded-video and interstitial ads from Facebook, AdMob and Unity Ads behind one static
 * API that the game calls and then polls. init starts Facebook at once, AdMob after 2 s and Unity
 * after 3 s on AppActivity.mainHandler, while a Timer decides when loading counts as finished.
 * showAds stores the slot and resets AdsState and AdsSource, then after 300 ms picks a network by
 * AdsStyle. The network callbacks report the outcome through setAdsState, and the game reads it
 * with callbackAds. Static volatile fields carry this state between the main handler, the Timer
 * thread and the SDK callbacks.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.cowboy.cowboygo.catchanimal.gp.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.j;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is created by getInstance and holds the SDK objects, while the request state is
 * static so the static showAds, callbackAds and isAdsLoadFinish can reach it without an instance.
 */
public class AdvertisingBox {
    private static AdvertisingBox mInstace = null;
    private Activity myActivity = null;
    /**
     * isPlayAdsPause is set whenever an ad is shown, so the onResume that follows the ad closing
     * skips the resume ad once; isLoadFinishAds blocks resume ads until init's timer ends and is
     * what isAdsLoadFinish returns.
     */
    private static volatile boolean isPlayAdsPause, isLoadFinishAds;
    /**
     * AdsState holds one STATE_ code for the current request and AdsID its slot, which callbacks
     * also pass to analytics; of the three load counters only the AdMob one is tested by init's
     * timer, the others are only logged.
     */
    private static volatile int AdsState = 0, AdsID = 0, AdsLoadFinishCount_Admob, AdsLoadFinishCount_Facebook, AdsLoadFinishCount_Unity;
    /**
     * callbackAds returns these codes: READY right after showAds, STAR once a video has started,
     * then SUCCEEDED, FAILED or CLOSED from a callback, or ERROR when no video source is ready.
     */
    private static final int STATE_READY = 0;
    private static final int STATE_SUCCEEDED = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_CLOSED = 3;
    private static final int STATE_ERROR = 4;
    private static final int STATE_STAR=5;

    /**
     * Maps slot numbers 0 to 11 to a style: slots 0 to 7 play a rewarded video and slots 8 to 11
     * an interstitial, so showAds(3) looks for a video and showAds(10) uses AdMob interstitial 2.
     */
    private static int[] AdsStyle = {2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1};
    private static final int STYLE_UNKNOWN = 0;
    private static final int STYLE_INTERSTITIAL = 1;
    private static final int STYLE_VIDEO = 2;
    private static final int STYLE_BANNER = 3;
    /**
     * Slot 9 is an interstitial in AdsStyle and maps to AdMob interstitial 1 (9 - 8).
     */
    private static final int ResumeGameAdId = 9;

    public static AdvertisingBox getInstance() {
        if (mInstace == null) {
            mInstace = new AdvertisingBox();
        }
        return mInstace;
    }


    public void init(Activity myActivity) {
        // With ads turned off, loading is marked finished at once, so callers polling
        // isAdsLoadFinish don't wait.
        if (!AppActivity.isOpenAD) {
            isLoadFinishAds = true;
            return;
        }
        this.myActivity = myActivity;
        AdsLoadFinishCount_Admob = 0;
        // The Facebook counter starts at 1 here, so after its first load it reads 2; it is only
        // logged.
        AdsLoadFinishCount_Facebook = 1;
        AdsLoadFinishCount_Unity = 0;
        isLoadFinishAds = false;

        // Facebook is set up on the calling thread, while AdMob and Unity are staggered on the
        // main handler at 2 s and 3 s.
        initFacebookAds();
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // initAdmob must come first because LoadAdMob_Interstitial calls into the array
                // entries that initAdmob creates.
                initAdmob();
                LoadAdMob_Interstitial();
            }
        }, 2000);
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initUnityAds();
            }
        }, 3000);

        final Timer timer = new Timer();
        // The timer runs on its own thread: first tick after 500 ms, then every 3 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Admob: " + AdsLoadFinishCount_Admob);
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Facebook: " + AdsLoadFinishCount_Facebook);
                AppActivity.myLog("keke-android-run", "AdsLoadFinishCount_Unity: " + AdsLoadFinishCount_Unity);

                // Four AdMob loads, such as the three interstitials plus the rewarded video, end
                // the wait; otherwise the post-increment lets ticks with timecount 0 to 20 pass
                // and the 22nd tick stops it, at 500 + 21 × 3000 = 63.5 s.
                if (AdsLoadFinishCount_Admob >= 4 || timecount++ > 20) {
                    isLoadFinishAds = true;
                    timer.cancel();
                }
            }
        }, 500, 3000);

    }


    /**
     * Passes the activity to AdMobRewardedVideoAd.b, then shows the resume interstitial only when
     * this resume did not come from closing one of our ads and loading has finished.
     */
    public void onResume() {
        AppActivity.myLog("keke-android-AdvertisingBox", "onResume: ");
        if (!AppActivity.isOpenAD) {
            return;
        }

        if (AdMobRewardedVideoAd != null)
            AdMobRewardedVideoAd.b(myActivity);

        AppActivity.myLog("keke-android-AdvertisingBox", "isPlayAdsPause: "+isPlayAdsPause);
        // The flag covers a single resume: it is cleared here, so the next return from background
        // shows slot 9 again.
        if (isPlayAdsPause) {
            isPlayAdsPause = false;
        } else {
            if (isLoadFinishAds) {
                showAds(ResumeGameAdId);
            }
        }

    }

    /**
     * Passes the activity to AdMobRewardedVideoAd.a while ads are on.
     */
    public void onPause() {
        AppActivity.myLog("keke-android-AdvertisingBox", "onPause: ");
        if (!AppActivity.isOpenAD) {
            return;
        }

        if (AdMobRewardedVideoAd != null)
            AdMobRewardedVideoAd.a(myActivity);
    }

    public void onDestroy() {
        AppActivity.myLog("keke-android-AdvertisingBox", "onDestroy: ");
        if (!AppActivity.isOpenAD) {
            return;
        }

        if (AdMobRewardedVideoAd != null)
            AdMobRewardedVideoAd.c(myActivity);

        // Setting the Facebook ad to null makes the delayed reload runnables, which check for
        // null, skip it after destroy.
        if (FBrewardedVideoAd != null) {
            FBrewardedVideoAd.destroy();
            FBrewardedVideoAd = null;
        }
    }

    /**
     * 播放前设置
     */
    private static String AdsSource="empty";

    /**
     * The first network to start playing after showAds claims the source; later calls are ignored
     * until showAds resets it to "empty".
     */
    private static void setAdsSource(String source) {
    if(!AdsSource.equals("empty"))
    {
        return;
    }
        AppActivity.myLog("keke-android", "setAdsSource: " + source);
        AdsSource = source;

    }

    /**
     * Only the network that claimed AdsSource can change the state, and only out of READY or STAR,
     * so the first final result wins. Example: Facebook plays, source "facebook", state STAR;
     * onRewardedVideoCompleted sets SUCCEEDED and the later onRewardedVideoClosed is ignored, so
     * the game still sees SUCCEEDED.
     */
    private static void setAdsState(int state, String source) {
        AppActivity.myLog("keke-android", "setAdsState-1: " + state+","+source);
        AppActivity.myLog("keke-android", "setAdsState-2: " + AdsState+","+AdsSource);
        // Background load failures from other networks, or any callback while the source is still
        // "empty", are dropped here.
        if (!AdsSource.equals(source)) {
            return;
        }

        if (AdsState != STATE_READY&&AdsState != STATE_STAR)
            return;
        AdsState = state;
        AppActivity.myLog("keke-android", "setAdsState-3: " + AdsState+","+source);
    }

    /**
     * 播放广告
     *
     * @param adsId 广告位编号
     */

    public static void showAds(final int adsId) {
        // With ads off, the request is reported as succeeded at once so the game's reward flow
        // still completes.
        if (!AppActivity.isOpenAD) {
            AdsState = STATE_SUCCEEDED;
            return;
        }
        AppActivity.myLog("keke-android", "" + adsId);
        // These resets must happen before the delayed show, because callbackAds may be polled in
        // between and must not see the previous request's result.
        AdsID = adsId;
        AdsState = STATE_READY;
        AdsSource ="empty";
        // The runnable reads AdsID when it runs 300 ms later, so a second showAds in that window
        // makes both runnables use the newer slot.
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (AdsStyle[AdsID]) {
                    case STYLE_INTERSTITIAL:
                        // Slots 8, 9 and 10 map to AdMob interstitials 0, 1 and 2, slot 11 is
                        // clamped to 2, and slots below 8 show nothing.
                        int AdMobId = AdsID - 8;
                        if (AdMobId >= 0) {
                            AdMobId = AdMobId > 2 ? 2 : AdMobId;
                            // When the interstitial is not ready the check has already requested a
                            // new load; no other network is tried and AdsState stays READY,
                            // because interstitials never claim a source.
                            if (getInstance().isCanShowAdMobAdsInterstitial(AdMobId)) {
                                getInstance().showAdMobInterstitial(AdMobId);
                            }
                        }
                        break;
                    case STYLE_VIDEO:
                        // Video sources are tried in fixed order, Facebook, then AdMob, then
                        // Unity, and the first ready one is shown.
                        if (getInstance().isCanShowFbRewardVideo()) {
                            getInstance().showFBRewardedVideoAd();

                        } else if (getInstance().isCanShowAdmobRewardVideo()) {
                            getInstance().showAdMobRewardedVideo();

                        } else if (getInstance().isCanShowUnityAdsRewardVideo()) {
                            getInstance().showUnityAds();

                        } else {
                            AppActivity.myLog("keke-android", "All video sources are not ready");
                            // ERROR is set directly, bypassing setAdsState, so the polling game
                            // stops waiting even though no source was claimed.
                            AdsState = STATE_ERROR;
                        }
                        break;

                    case STYLE_BANNER:

                        break;
                }
            }
        }, 300);

    }

    /**
     * 经过一段时候自动运行回调
     *
     * @return 回调值
     */
    public static int callbackAds() {
        // Called by the game after showAds to poll the result; it only reads AdsState and changes
        // nothing.
        AppActivity.myLog("keke-android", "callbackAds: " + AdsState);
        return AdsState;
    }

    /**
     * 广告是否加载完毕
     */
    public static boolean isAdsLoadFinish() {
        AppActivity.myLog("keke-android", "isAdsLoadFinish: " + isLoadFinishAds);
        return isLoadFinishAds;
    }


    /**
     * Counts ticks of init's timer and is incremented on the Timer thread.
     */
    private int timecount = 0;


    /*************************************       AdMob      *****************************************/
    private final String TAG_AdMob = "";
    private String YOUR_ADMOB_APP_ID = "";
    private String AdMob_IRewardedVideo_ID = "";
    /**
     * Three interstitial slots, index 0 to 2, matching the positions of getAdmobAdsId.
     */
    private h[] AdMobInterstitialAd = new h[3];
    private c AdMobRewardedVideoAd;

    private String getAdmobAdsId(int pos) {
        // pos must be 0 to 2, and AppActivity.isDebug picks the debug list over the release list.
        final String[] admobAdsId = {"", "", ""};
        final String[] admobAdsIdDebug = {"", "", ""};
        return AppActivity.isDebug ? admobAdsIdDebug[pos] : admobAdsId[pos];
    }

    /**
     * Builds the three interstitials with their listeners and the rewarded-video object, and
     * starts only the rewarded load; interstitial loads start in LoadAdMob_Interstitial.
     */
    private void initAdmob() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "initAdmob");
        i.a(myActivity, YOUR_ADMOB_APP_ID);
        for (int ii = 0; ii < AdMobInterstitialAd.length; ii++) {
            AdMobInterstitialAd[ii] = new h(myActivity);
            AdMobInterstitialAd[ii].a(getAdmobAdsId(ii));

            // A final copy of the loop index lets each listener report and reload its own slot.
            final int index = ii;

            AdMobInterstitialAd[ii].a(new a_2() {

                @Override
                public void a() {
                    AppActivity.myLog(TAG_AdMob, "onAdLoaded id=" + index);
                    myAppsFlyer.getInstance().EventAd_fill(1, 1, "admob", getAdmobAdsId(index), "SUCCEEDED");
                    // Every successful interstitial load, reloads included, adds to the counter
                    // that ends init's wait at 4.
                    AdsLoadFinishCount_Admob++;
                }

                @Override
                public void a(int errorCode) {
                    AppActivity.myLog(TAG_AdMob, "onAdFailedToLoad id=" + index);
                    myAppsFlyer.getInstance().EventAd_fill(0, 1, "admob", getAdmobAdsId(index), "error:" + errorCode);
                    // Error code 3 selects the 60 s retry delay; every other code retries after 15
                    // s.
                    loadErrorAdMobDelayToLoad_Interstitial(index, errorCode == 3);
                }

                @Override
                public void b() {
                    AppActivity.myLog(TAG_AdMob, "onAdOpened id=" + index);

                    myAppsFlyer.getInstance().EventAd_show(1, "admob", getAdmobAdsId(index), AdsID);
                }

                @Override
                public void c() {
                    AppActivity.myLog(TAG_AdMob, "onAdClosed id=" + index);
                    // A closed interstitial is reloaded 2 s later so the slot is filled for the
                    // next show.
                    adCloseAdMobDelayToLoadInterstitial(index);
                }

                @Override
                public void d() {
                    AppActivity.myLog(TAG_AdMob, "onAdLeftApplication id=" + index);
                    myAppsFlyer.getInstance().EventAd_click(1, "admob", getAdmobAdsId(index), AdsID);
                }
            });
        }

        if (AppActivity.isDebug) {
            AdMob_IRewardedVideo_ID = "";
        }

        // The rewarded-video object comes from i.a(myActivity) and is shared by the show, load and
        // lifecycle methods.
        AdMobRewardedVideoAd = i.a(myActivity);
        AdMobRewardedVideoAd.a(new d() {

            @Override
            public void a() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLoaded");
                myAppsFlyer.getInstance().EventAd_fill(1, 2, "admob", AdMob_IRewardedVideo_ID, "SUCCEEDED:");
                AdsLoadFinishCount_Admob++;
            }

            @Override
            public void b() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdOpened");
                myAppsFlyer.getInstance().EventAd_show(2, "admob", AdMob_IRewardedVideo_ID, AdsID);
            }

            @Override
            public void c() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoStarted");
            }

            @Override
            public void d() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdClosed");
                // On close the rewarded video is reloaded at once, and
                // adCloseAdMobDelayToLoadVideo schedules another load 2 s later.
                AdMobRewardedVideoAd.a(AdMob_IRewardedVideo_ID, new c_2.a_2().a());
                // CLOSED only sticks when no reward callback already moved the state to SUCCEEDED.
                setAdsState(STATE_CLOSED, "admob");
                adCloseAdMobDelayToLoadVideo();

            }

            @Override
            public void e() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLeftApplication");
            }


            @Override
            public void a(b rewardItem) {
                AppActivity.myLog(TAG_AdMob, "onRewarded");
                // The reward callback sets SUCCEEDED while the state is still STAR, before the
                // close, so the reward is what the game reads.
                setAdsState(STATE_SUCCEEDED, "admob");
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }


            @Override
            public void a(int errorCode) {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdFailedToLoad error:" + errorCode);
                // Outside a playback the source is "empty", so this FAILED is ignored and only the
                // retry below takes effect.
                setAdsState(STATE_FAILED, "admob");
                myAppsFlyer.getInstance().EventAd_fill(0, 2, "admob", AdMob_IRewardedVideo_ID, "error:" + errorCode);
                loadErrorAdMobDelayToLoadVideo(errorCode == 3);
            }

            @Override
            public void f() {
                AppActivity.myLog(TAG_AdMob, "onRewardedVideoCompleted");
                myAppsFlyer.getInstance().EventAd_click(2, "admob", AdMob_IRewardedVideo_ID, AdsID);
            }
        });
        // First rewarded load; later loads come from the close and failure paths.
        AdMobRewardedVideoAd.a(AdMob_IRewardedVideo_ID, new c_2.a_2().a());
    }

    //加载插页广告
    private void LoadAdMob_Interstitial() {
        // Requests a load for each of the three slots; it needs initAdmob to have filled the array
        // first.
        AppActivity.myLog(TAG_AdMob, "LoadAdMob_Interstitial");
        for (int ii = 0; ii < AdMobInterstitialAd.length; ii++) {
            AdMobInterstitialAd[ii].a(new c_2.a_2().a());
        }
    }

    //是否有插页广告展示
    private boolean isCanShowAdMobAdsInterstitial(int adId) {
        // Every check logs a request event, and a slot that isn't ready is sent a new load
        // request, so a miss also starts a refill.
        if (!AppActivity.isOpenAD) {
            return false;
        }

        AppActivity.myLog(TAG_AdMob, "isCanShowAdMobAdsInterstitial");
        myAppsFlyer.getInstance().EventAd_request(1, "admob", getAdmobAdsId(adId));

        // Before initAdmob has run on the main handler the slots are null and nothing can be
        // shown.
        if (AdMobInterstitialAd[adId] == null)
            return false;
        if (AdMobInterstitialAd[adId].a()) {
            return true;
        } else {
            AdMobInterstitialAd[adId].a(new c_2.a_2().a());
            AppActivity.myLog(TAG_AdMob, "loadAd() id=" + adId);
        }
        return false;
    }


    /**
     * 播放插页广告
     *
     * @param adId 插页广告编号
     */
    private void showAdMobInterstitial(int adId) {
        // Shows the interstitial and sets isPlayAdsPause, so the onResume after it closes does not
        // show another resume ad.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "showAdMobInterstitial");
        AdMobInterstitialAd[adId].b();
        isPlayAdsPause = true;
        AppActivity.myLog(TAG_AdMob, "show() id=" + adId);
    }

    /**
     * 插页广告加载失败
     *
     * @param adId 插页广告编号
     */
    private void loadErrorAdMobDelayToLoad_Interstitial(final int adId, boolean isNoFill) {
        // Schedules one reload of the failed slot, after 60 s when isNoFill is true and after 15 s
        // otherwise.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdMobInterstitialAd[adId].a(new c_2.a_2().a());
            }
        }, isNoFill ? 60000 : 15000);
    }

    /**
     * 插页广告关闭
     *
     * @param adId 插页广告编号
     */
    private void adCloseAdMobDelayToLoadInterstitial(final int adId) {
        // Reloads the closed slot after 2 s, with the load itself posted to the UI thread through
        // runOnUiThread.
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdMobInterstitialAd[adId].a(new c_2.a_2().a());
                    }
                });
            }
        }, 2000);

    }


    public boolean isCanShowAdmobRewardVideo() {
        // False both before initAdmob has created the object and while a() reports no video.
        return AdMobRewardedVideoAd != null && AdMobRewardedVideoAd.a();
    }

    /**
     * 播放视频广告
     */
    private void showAdMobRewardedVideo() {
        // setAdsSource runs before setAdsState, so the STAR change passes the source check; the
        // other way round it would be dropped.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_AdMob, "showAdMobRewardedVideo");
        AdMobRewardedVideoAd.b();
        isPlayAdsPause = true;
        setAdsSource("admob");
        setAdsState(STATE_STAR, "admob");
        AppActivity.myLog(TAG_AdMob, "show()");
        myAppsFlyer.getInstance().EventAd_request(2, "admob", AdMob_IRewardedVideo_ID);
    }

    /**
     * 视频广告加载失败
     */
    private void loadErrorAdMobDelayToLoadVideo(boolean isNoFill) {
        // Schedules one rewarded reload, after 60 s when isNoFill is true and after 15 s
        // otherwise.
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdMobRewardedVideoAd.a(AdMob_IRewardedVideo_ID, new c_2.a_2().a());
            }
        }, isNoFill ? 60000 : 15000);
    }

    /**
     * 视频广告关闭
     */
    private void adCloseAdMobDelayToLoadVideo() {
        // The second, delayed reload after a close, posted to the UI thread 2 s later.
        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdMobRewardedVideoAd.a(AdMob_IRewardedVideo_ID, new c_2.a_2().a());
                    }
                });
            }
        }, 2000);

    }

    /*************************************       Unity_Ads      *****************************************/

    private String getUnityInterstitialPlacementId(int pos) {
        // pos must be 0 to 2; these placements are used only by the Unity interstitial helpers.
        final String[] interstitialPlacement = {
                "fullscreen_8001_startapp",
                "fullscreen_8002_resumeapp",
                "fullscreen_8003_gameend"};

        return interstitialPlacement[pos];

    }

    private final String TAG_Unity = "keke_Unity_Ads ";
    private String UnityGameID = "";
    /**
     * The rewarded placement; callbacks compare against it to tell rewarded events (type 2) from
     * interstitial ones (type 1).
     */
    private String UnityPlacementId = "video_9001_reward";

    private void initUnityAds() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "initUnityAds");
        // The last argument turns on Unity's test mode in debug builds.
        UnityAds.initialize(myActivity, UnityGameID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                // Log the placement ID that is ready to be shown
                // Useful for debugging which placement IDs can require implementation or changes to the game
                AppActivity.myLog(TAG_Unity, "onUnityAdsReady " + placementId);
                // Each placement that becomes ready counts once here, reported as type 2 for the
                // rewarded placement and type 1 otherwise.
                myAppsFlyer.getInstance().EventAd_fill(1, placementId.equals(UnityPlacementId) ? 2 : 1, "unity", placementId, "SUCCEEDED:");
                AdsLoadFinishCount_Unity++;
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                // Log specific placement ID that started
                AppActivity.myLog(TAG_Unity, "onUnityAdsStart " + placementId);
                myAppsFlyer.getInstance().EventAd_show(placementId.equals(UnityPlacementId) ? 2 : 1, "unity", placementId, AdsID);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                // Log specific placement ID that finished and the UnityAds.FinishState for that showing ad unit
                AppActivity.myLog(TAG_Unity, "onUnityAdsFinish " + placementId + " result " + result);

                // Only the rewarded placement changes AdsState: COMPLETED becomes SUCCEEDED,
                // SKIPPED becomes CLOSED and ERROR becomes FAILED; interstitial finishes change
                // nothing.
                if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.COMPLETED) {
                    AppActivity.myLog(TAG_Unity, " COMPLETED");
                    setAdsState(STATE_SUCCEEDED, "unity");
                    myAppsFlyer.getInstance().EventAd_reward(AdsID);
                } else if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.SKIPPED) {
                    AppActivity.myLog(TAG_Unity, " SKIPPED");
                    setAdsState(STATE_CLOSED, "unity");
                } else if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.ERROR) {
                    AppActivity.myLog(TAG_Unity, " ERROR");
                    setAdsState(STATE_FAILED, "unity");
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                // Log the UnityAdsError type and any additional error message that may occur
                AppActivity.myLog(TAG_Unity, "onUnityAdsError" + message);
                // SDK errors aren't tied to a placement, so they are logged with type 0 and the
                // game ID.
                myAppsFlyer.getInstance().EventAd_fill(0, 0, "unity", UnityGameID, "error:" + message);
                setAdsState(STATE_FAILED, "unity");
            }
        }, AppActivity.isDebug);
    }

    //是否有视频
    private boolean isCanShowUnityAdsRewardVideo() {
        // Before initUnityAds has run, or while the SDK is still initializing, Unity counts as not
        // ready.
        if (!UnityAds.isInitialized()) {
            return false;
        }

        return UnityAds.isReady(UnityPlacementId);
    }

    //播放视频广告
    private void showUnityAds() {
        // Shows the rewarded placement, then claims the source before setting STAR so the state
        // change passes setAdsSource's check.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "showUnityAds");
        myAppsFlyer.getInstance().EventAd_request(2, "unity", UnityPlacementId);
        UnityAds.show(myActivity, UnityPlacementId);
        isPlayAdsPause = true;
        setAdsSource("unity");
        setAdsState(STATE_STAR, "unity");
    }

    //是否有插页广告展示
    private boolean isCanShowUnityAdsInterstitial(int adId) {
        //判断是否初始化成功
        if (!UnityAds.isInitialized()) {
            // Not ready until the Unity SDK reports itself initialized.
            return false;
        }

        return UnityAds.isReady(getUnityInterstitialPlacementId(adId));
    }

    //播放插页广告
    private void showUnityAdsInterstitial(int adId) {
        // Shows a Unity interstitial and suppresses the next resume ad; it sets no source, so
        // AdsState isn't changed.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_Unity, "showUnityAdsInterstitial id=" + adId);
        myAppsFlyer.getInstance().EventAd_request(1, "unity", getUnityInterstitialPlacementId(adId));
        UnityAds.show(myActivity, getUnityInterstitialPlacementId(adId));
        isPlayAdsPause = true;
    }


    /*************************************       Facebook_Ads      *****************************************/


    private String getFacebookAdsId(int pos) {
        // pos must be 0 or 1.
        final String[] facebook_Ads_Id = {
                "",
                ""};
        return facebook_Ads_Id[pos];
    }

    private final String TAG_FB = "keke_Facebook_Ads ";
    private String YOUR_FB_PLACEMENT_ID = "";
    private RewardedVideoAd FBrewardedVideoAd;

    /**
     * Sets the debug flag for debug builds, hands the app ID from resources to j.a, initializes
     * the SDK, then creates and loads the single rewarded video with its listener.
     */
    private void initFacebookAds() {
        if (!AppActivity.isOpenAD) {
            return;
        }
        //初始化
        AppActivity.myLog(TAG_FB, "initFacebookAds");
        if (AppActivity.isDebug) {
            AdSettings.setDebugBuild(true);
        }
        j.a(myActivity.getString(R.string.facebook_app_id));
        j.a(myActivity);
        AudienceNetworkAds.initialize(myActivity);
        AudienceNetworkAds.isInAdsProcess(myActivity);
        FBrewardedVideoAd = new RewardedVideoAd(myActivity, YOUR_FB_PLACEMENT_ID);
        FBrewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                AppActivity.myLog(TAG_FB, "Rewarded video ad failed to load: " + error.getErrorMessage());
                setAdsState(STATE_FAILED, "facebook");
                myAppsFlyer.getInstance().EventAd_fill(0, 2, "facebook", YOUR_FB_PLACEMENT_ID, "error:" + error.getErrorMessage());
                // Error codes 1001 and 1002 select the 60 s retry; every other error retries after
                // 15 s.
                loadErrorDelayToLoad(error.getErrorCode() == 1001 || error.getErrorCode() == 1002);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                AppActivity.myLog(TAG_FB, "Rewarded video ad is loaded and ready to be displayed!");
                myAppsFlyer.getInstance().EventAd_fill(1, 2, "facebook", YOUR_FB_PLACEMENT_ID, "SUCCEEDED");
                // Counted but only logged; Facebook loads never end init's wait.
                AdsLoadFinishCount_Facebook++;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                AppActivity.myLog(TAG_FB, "Rewarded video ad clicked!");
                myAppsFlyer.getInstance().EventAd_click(2, "facebook", YOUR_FB_PLACEMENT_ID, AdsID);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
                AppActivity.myLog(TAG_FB, "Rewarded video ad impression logged!");
                myAppsFlyer.getInstance().EventAd_show(2, "facebook", YOUR_FB_PLACEMENT_ID, AdsID);
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                // You can use this event to initialize your reward
                AppActivity.myLog(TAG_FB, "Rewarded video completed!");
                // Completion arrives before the close, so this SUCCEEDED is what the game reads.
                setAdsState(STATE_SUCCEEDED, "facebook");
                myAppsFlyer.getInstance().EventAd_reward(AdsID);
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded Video view is closed
                AppActivity.myLog(TAG_FB, "Rewarded video ad closed!");
                // After a close the video is reloaded 2 s later; CLOSED only applies if completion
                // did not come first.
                setAdsState(STATE_CLOSED, "facebook");
                adCloseDelayToLoadVideo();
            }
        });

        FBrewardedVideoAd.loadAd();
    }

    /**
     * 视频广告加载失败
     */
    private void loadErrorDelayToLoad(boolean isNoFill) {

        // One reload after 60 s when isNoFill is true, otherwise after 15 s; skipped if onDestroy
        // has cleared the ad.
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FBrewardedVideoAd != null)
                    FBrewardedVideoAd.loadAd();
            }
        }, isNoFill ? 60000 : 15000);
    }

    /**
     * Reloads the Facebook video 2 s after a close, posted to the UI thread and skipped once
     * onDestroy has cleared it.
     */
    private void adCloseDelayToLoadVideo() {

        if (!AppActivity.isOpenAD) {
            return;
        }
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FBrewardedVideoAd != null)
                            FBrewardedVideoAd.loadAd();
                    }
                });
            }
        }, 2000);

    }

    //是否有视频广告可播放，已失效时重新加载
    private boolean isCanShowFbRewardVideo() {
        // A loaded but invalidated ad triggers a fresh load and returns false, so showAds falls
        // through to AdMob or Unity for this request.
        if (FBrewardedVideoAd != null && FBrewardedVideoAd.isAdLoaded()) {
            if (FBrewardedVideoAd.isAdInvalidated()) {
                FBrewardedVideoAd.loadAd();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the Facebook video, suppresses the next resume ad and claims the source before setting
     * STAR, as the other video paths do.
     */
    private void showFBRewardedVideoAd() {
        if (!AppActivity.isOpenAD) {
            return;
        }

        AppActivity.myLog(TAG_FB, "showFBRewardedVideoAd");
        myAppsFlyer.getInstance().EventAd_request(2, "facebook", YOUR_FB_PLACEMENT_ID);
        FBrewardedVideoAd.show();
        isPlayAdsPause = true;
        setAdsSource("facebook");
        setAdsState(STATE_STAR, "facebook");
    }

}
