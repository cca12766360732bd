/*
 * Robolectric tests of GMAdMgr's rewarded-video flow on top of the GMMediationAdSdk and GMRewardAd
 * classes shown here. Those classes post the config load and each ad load to the main looper, so a
 * test calls idle() before it reads results. Status reports reach the game as onCallLua2 with
 * event 1001, and ShadowJniTstHelper records them as strings. setUp clears every static that
 * GMAdMgr, GMAdManagerHolder and the SDK keep between tests, then launches Starwar, which runs
 * GMAdMgr.init.
 */
package brinorio.starwar.ttad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;

import brinorio.starwar.ShadowJniTstHelper;
import brinorio.starwar.Starwar;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GMAdMgrTest {
    private Starwar app;

    @Before
    public void setUp() {
        // sInit guards GMAdManagerHolder's initialisation. While it is true, a later initSdk would
        // leave the SDK config unset in the next test.
        ReflectionHelpers.setStaticField(GMAdManagerHolder.class, "sInit", false);
        ReflectionHelpers.setStaticField(GMAdMgr.class, "mapRewardedAd", new Hashtable<>());
        GMAdMgr.mHorizontalCodeId = null;
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "config", null);
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "configLoaded", false);
        // configCallbacks is a final field, so the list is emptied in place instead of being
        // replaced.
        ReflectionHelpers.<List<?>>getStaticField(GMMediationAdSdk.class, "configCallbacks").clear();
        ShadowJniTstHelper.calls.clear();
        app = Robolectric.setupActivity(Starwar.class);
    }

    /**
     * idle() runs every task queued on the main looper, including ones queued by those tasks: the
     * config load, the ad load answer, and the reports posted through runOnGLThread.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The status codes the tests expect are "2" for an ad that is ready, "0" for a verified reward
     * and "1" for a failed show.
     */
    private static List<String> status(String id, String status) {
        return List.of("onCallLua2 1001 " + id + " " + status);
    }

    /**
     * This leaves an ad for codeId loaded and ready, then clears the recorded calls so a test sees
     * only its own reports.
     */
    private static void loadReadyAd(String codeId) {
        GMAdMgr.initSdk("app");
        GMAdMgr.loadVideo(codeId);
        idle();
        ShadowJniTstHelper.calls.clear();
    }

    /**
     * The second initSdk call is ignored, so the config keeps app1. The value written under
     * ANDROID_ID becomes the publisher id, and the custom local config is a JSON object with no
     * keys.
     */
    @Test
    public void initSdkInitialisesTheSdkOnceWithTheAssetConfig() {
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");

        GMAdMgr.initSdk("app1");
        GMAdMgr.initSdk("app2");

        GMAdConfig config = ReflectionHelpers.getStaticField(GMMediationAdSdk.class, "config");
        assertEquals("app1", config.getAppId());
        assertEquals("device1", config.getPublisherDid());
        assertEquals(0, config.getCustomLocalConfig().length());
    }

    @Test
    public void loadVideoReportsReadyOnceTheConfigHasLoaded() {
        GMAdMgr.initSdk("app");

        GMAdMgr.loadVideo("v1");

        // initialize only posts the config load, so right after loadVideo nothing has answered
        // yet. A single idle() runs the config load and then the ad load answer, which reports
        // ready.
        assertTrue(ShadowJniTstHelper.calls.isEmpty());
        idle();
        assertEquals(status("v1", "2"), ShadowJniTstHelper.calls);
    }

    /**
     * With an ad already ready, loadVideo reports ready for the new id at once, with no load and
     * no idle().
     */
    @Test
    public void loadVideoWhileAnAdIsReadyReportsReadyAtOnce() {
        loadReadyAd("v1");

        GMAdMgr.loadVideo("v2");

        assertEquals(status("v2", "2"), ShadowJniTstHelper.calls);
    }

    @Test
    public void readyFromTheSdkThreadReachesNativeCodeOnTheGlThread() throws InterruptedException {
        loadReadyAd("v1");
        GMRewardedAdLoadCallback callback =
                ReflectionHelpers.getStaticField(GMAdMgr.class, "mTTGMRewardedAdLoadCallback");

        // The load callback fires on another thread here, as an SDK thread would. The report must
        // still be queued through runOnGLThread rather than made on that thread, which is why
        // nothing is recorded until idle().
        Thread sdkThread = new Thread(callback::onRewardVideoCached);
        sdkThread.start();
        sdkThread.join();

        assertTrue(ShadowJniTstHelper.calls.isEmpty());
        idle();
        assertEquals(status("v1", "2"), ShadowJniTstHelper.calls);
    }

    @Test
    public void playVideoReportsTheVerifiedReward() {
        loadReadyAd("v1");

        // GMRewardAd.showRewardAd calls show, complete, reward and close in one go. The reward
        // report is still posted, so it appears only after idle().
        GMAdMgr.playVideo("v1");

        assertTrue(ShadowJniTstHelper.calls.isEmpty());
        idle();
        assertEquals(status("v1", "0"), ShadowJniTstHelper.calls);
    }

    @Test
    public void playVideoOfAnAdNotReadyReportsFailure() {
        loadReadyAd("v1");
        // A play uses up the ad, so the second play goes through onRewardedAdShowFail and reports
        // "1".
        GMAdMgr.playVideo("v1");
        idle();
        ShadowJniTstHelper.calls.clear();

        GMAdMgr.playVideo("v1");
        idle();

        assertEquals(status("v1", "1"), ShadowJniTstHelper.calls);
    }

    @Test
    public void playVideoBeforeAnyAdSendsNothing() {
        // No ad was ever loaded for this id, so a play sends no report at all.
        GMAdMgr.playVideo("v1");
        idle();

        assertTrue(ShadowJniTstHelper.calls.isEmpty());
    }

    @Test
    public void getPermissionAsksTheActivityForItsPermissions() {
        // This is an activity that was built but never created. setUp's launch already requested
        // the permission, so this fresh activity shows that the request came from getPermission
        // alone.
        GMAdMgr.app = Robolectric.buildActivity(Starwar.class).get();

        GMAdMgr.getPermission();

        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(GMAdMgr.app).getLastRequestedPermission().requestedPermissions[0]);
    }
}
