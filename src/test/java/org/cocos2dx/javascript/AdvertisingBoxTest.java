/*
 * Robolectric tests of AdvertisingBox's timing and fallbacks, driven through AppActivity's
 * lifecycle. The ad SDK classes answer through tasks on the main looper, so each test moves the
 * looper clock with idle and then reads back two things: the AppsFlyer lines in ShadowLog and the
 * code from callbackAds. Static fill and watchToEnd switches choose whether each network fills and
 * whether the viewer watches to the end. @Before clears the AdvertisingBox singleton and @After
 * restores the switches, because statics outlive a single test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.i;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingBoxTest {
    /**
     * These are the codes callbackAds returns, as these tests expect them; no test here checks the
     * value 2.
     */
    private static final int READY = 0, SUCCEEDED = 1, CLOSED = 3, ERROR = 4, STAR = 5;

    /** Each test starts as a new process does, with no AdvertisingBox yet. */
    @Before
    public void freshAdvertisingBox() throws ReflectiveOperationException {
        // The instance is cleared by reflection so that start() builds a new one and runs its
        // set-up and timers again.
        Field instance = AdvertisingBox.class.getDeclaredField("mInstace");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void resetSwitches() {
        AppActivity.isOpenAD = true;
        RewardedVideoAd.fill = RewardedVideoAd.watchToEnd = true;
        i.fill = i.watchToEnd = true;
        UnityAds.fill = UnityAds.watchToEnd = true;
    }

    private static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task posted or delayed to
        // fall within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The AppsFlyer events so far whose line holds every one of the given parts. */
    private static List<String> events(String... parts) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                found.add(item.msg);
            }
        }
        return found;
    }

    private static String lastShownNetwork() {
        List<String> shows = events("ad_show");
        // AppsFlyerLib logs the event name and then the sorted values, e.g. "ad_show
        // {ad_position=0, ad_type=2, ad_unit=x, network=facebook}", which yields "facebook".
        return shows.get(shows.size() - 1).replaceAll(".*network=(\\w+).*", "$1");
    }

    private static void waitForLoadingDone() throws InterruptedException {
        for (int tries = 0; tries < 50 && !AdvertisingBox.isAdsLoadFinish(); tries++) {
            Thread.sleep(100);
        }
        assertTrue(AdvertisingBox.isAdsLoadFinish());
    }

    @Test
    public void startSetsUpFacebookAtOnceAdMobAfterTwoSecondsUnityAfterThree() {
        start();
        idle(0);
        // Facebook fills once right at start and AdMob fills nothing before 2000 ms. At 2000 ms
        // AdMob makes three interstitial fills and one video fill, and Unity is set up by 3000 ms.
        assertEquals(1, events("ad_fill", "network=facebook", "success=1").size());
        idle(1900);
        assertEquals(0, events("ad_fill", "network=admob").size());
        idle(100);
        assertEquals(3, events("ad_fill", "network=admob", "ad_type=1", "success=1").size());
        assertEquals(1, events("ad_fill", "network=admob", "ad_type=2", "success=1").size());
        idle(1000);
        assertTrue(UnityAds.isInitialized());
    }

    @Test
    public void loadingIsDoneOnceAdMobHasFilledFourAds() throws InterruptedException {
        start();
        assertFalse(AdvertisingBox.isAdsLoadFinish());
        idle(3000);
        waitForLoadingDone();
    }

    @Test
    public void rewardedVideoTriesFacebookThenAdMobThenUnity() {
        start();
        idle(3000);
        AdvertisingBox.showAds(0);
        // The show runs in a posted task, so callbackAds stays READY until runOneTask runs that
        // task and the code turns to STAR.
        assertEquals(READY, AdvertisingBox.callbackAds());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(STAR, AdvertisingBox.callbackAds());
        idle(1000);
        assertEquals("facebook", lastShownNetwork());
        assertEquals(SUCCEEDED, AdvertisingBox.callbackAds());

        // The AdMob video loaded at start is still held, so showAds(1) uses it. Once it is spent,
        // reloads fail and showAds(2) reaches Unity.
        RewardedVideoAd.fill = false;
        i.fill = false;
        AdvertisingBox.showAds(1);
        idle(1000);
        assertEquals("admob", lastShownNetwork());
        assertEquals(SUCCEEDED, AdvertisingBox.callbackAds());

        AdvertisingBox.showAds(2);
        idle(1000);
        assertEquals("unity", lastShownNetwork());
        assertEquals(SUCCEEDED, AdvertisingBox.callbackAds());

        UnityAds.fill = false;
        AdvertisingBox.showAds(3);
        idle(1000);
        assertEquals(ERROR, AdvertisingBox.callbackAds());
    }

    @Test
    public void rewardedVideoAskedForBeforeAdMobIsSetUpFallsThrough() {
        RewardedVideoAd.fill = false;
        start();
        AdvertisingBox.showAds(0);
        // Within 300 ms, with Facebook unfilled, the request ends in ERROR rather than waiting for
        // AdMob's set-up at 2000 ms.
        idle(300);
        assertEquals(ERROR, AdvertisingBox.callbackAds());
    }

    @Test
    public void rewardedVideoClosedEarlyAnswersClosed() {
        RewardedVideoAd.watchToEnd = false;
        start();
        idle(3000);
        AdvertisingBox.showAds(4);
        idle(1000);
        // Facebook closes without completing, so the answer is CLOSED and no ad_reward is tracked.
        assertEquals(CLOSED, AdvertisingBox.callbackAds());
        assertEquals(0, events("ad_reward").size());
    }

    @Test
    public void interstitialShowsWhenLoadedAndIsAskedForAgainWhenNot() {
        start();
        // This request comes before anything has loaded, so only the second request, made after
        // 3000 ms, shows an interstitial.
        AdvertisingBox.showAds(8);
        idle(3000);
        AdvertisingBox.showAds(8);
        idle(1000);
        assertEquals(1, events("ad_show", "network=admob", "ad_type=1", "ad_position=8").size());

        AdvertisingBox.showAds(8);
        idle(500);
        // The spent interstitial is not shown again within 500 ms, and AdMob interstitial fills
        // reach four in all.
        assertEquals(1, events("ad_show").size());
        assertEquals(4, events("ad_fill", "network=admob", "ad_type=1").size());
    }

    @Test
    public void resumeShowsInterstitialUnlessTheGameWasPausedByOurOwnAd() throws InterruptedException {
        ActivityController<AppActivity> controller = start();
        idle(3000);
        waitForLoadingDone();
        controller.pause().resume();
        idle(1000);
        // The first resume after loading shows one interstitial at position 9; the second resume
        // adds no show.
        assertEquals(1, events("ad_show", "ad_type=1", "ad_position=9").size());

        controller.pause().resume();
        idle(1000);
        assertEquals(1, events("ad_show").size());
    }

    @Test
    public void adsSwitchedOffAnswerSucceededAtOnce() {
        AppActivity.isOpenAD = false;
        start();
        // With ads off, loading counts as done at once, showAds answers SUCCEEDED without waiting,
        // and no AppsFlyer line is written.
        assertTrue(AdvertisingBox.isAdsLoadFinish());
        AdvertisingBox.showAds(5);
        assertEquals(SUCCEEDED, AdvertisingBox.callbackAds());
        assertEquals(0, events().size());
    }

    @Test
    public void noFillIsAskedForAgainAfterSixtySecondsAndACloseAfterTwo() {
        RewardedVideoAd.fill = false;
        ActivityController<AppActivity> controller = start();
        idle(59000);
        // Facebook's no-fill at start is asked for again at 60000 ms: there is one error by 59000
        // ms and a success by 60000 ms.
        assertEquals(1, events("ad_fill", "network=facebook", "error:").size());
        RewardedVideoAd.fill = true;
        idle(1000);
        assertEquals(1, events("ad_fill", "network=facebook", "success=1").size());

        AdvertisingBox.showAds(0);
        idle(2000);
        // A new Facebook load after the show lands between 2000 and 2500 ms after the request.
        assertEquals(1, events("ad_fill", "network=facebook", "success=1").size());
        idle(500);
        assertEquals(2, events("ad_fill", "network=facebook", "success=1").size());

        RewardedVideoAd.fill = false;
        AdvertisingBox.showAds(1);
        idle(2500);
        assertEquals(2, events("ad_fill", "network=facebook", "error:").size());
        controller.pause().stop().destroy();
        idle(60000);
        // After destroy, no further retry within 60 s adds a third error.
        assertEquals(2, events("ad_fill", "network=facebook", "error:").size());
    }

    @Test
    public void rewardedVideoEventsReachAppsFlyer() {
        start();
        idle(3000);
        AdvertisingBox.showAds(6);
        idle(1000);
        // One shown Facebook video yields one fill, one request, one show and one reward event,
        // each with the matching type and position.
        assertEquals(1, events("ad_fill", "network=facebook", "ad_type=2", "success=1").size());
        assertEquals(1, events("ad_request", "network=facebook", "ad_type=2").size());
        assertEquals(1, events("ad_show", "network=facebook", "ad_type=2", "ad_position=6").size());
        assertEquals(1, events("ad_reward", "ad_position=6").size());
    }
}
