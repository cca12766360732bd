/*
 * Loads and shows a rewarded video ad through the mediation ad SDK and reports its state with
 * JniTstHelper.onCallLua2. Each report carries event 1001, an ad ID and a status: "2" when an ad
 * is ready, "1" when showing fails, "0" when the reward is verified. init must run first, because
 * app is used to build and show ads and to post to the GL thread. loadVideo goes through
 * loadAdWithCallback, which loads at once or defers to mSettingConfigCallback until the SDK config
 * exists; playVideo then shows the stored ad with mTTRewardedAdListener attached.
 * Starwar.getInstance().curAdId is shared state, rewritten by loads and shows and read by the
 * callbacks that send statuses.
 */
package brinorio.starwar.ttad;

import android.util.Log;

import brinorio.starwar.JniTstHelper;
import brinorio.starwar.Starwar;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GMAdMgr {
    public static Starwar app ;

    public static String TAG = "GMAdMgr";
    private static boolean isVertical;
    private static Dictionary<String, GMRewardAd> mapRewardedAd = new Hashtable<>();

    private static Dictionary<String, String> mapGMSettingConfigCallback = new Hashtable<>();

    /**
     * Set true by the load and cache callbacks and false by the load failure callback.
     */
    public static boolean loadSuccess = false;
     //竖向
    public static String mVerticalCodeId = "YOUR_VERTICAL_CODE_ID";
    //横向
    public static String mHorizontalCodeId = null;
    /**
     * Cleared by playVideo before each show and set by onVideoComplete and onRewardVerify.
     */
    private static boolean isRewarded = false;

    /**
     * Must run before any other method here, since app stays null until then.
     */
    public static void init(Starwar app_)
    {
        app = app_;
        GMMediationAdSdk.requestPermissionIfNecessary(app_);
    }
    /**
     * Hashtable.get throws on a null key, so a null ID, such as mHorizontalCodeId before the first
     * load, returns null instead.
     */
    public static GMRewardAd getRewardAd(String codeId) {
        if (codeId == null)
            return  null;
        return  mapRewardedAd.get(codeId);
    }
    /**
     * 配置拉取成功后回调，在此加载广告
     */
    private static   GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告"  );


            // isVertical is private and never assigned, so it stays false and orientation 2 is
            // used, matching loadVideo. The load uses mHorizontalCodeId, the ID stored by the
            // first loadAdWithCallback.
            if(isVertical){
                loadAd(mHorizontalCodeId, 1);
            }else {
                loadAd(mHorizontalCodeId, 2);
            }

            // Records the current ad ID as both key and value after each load started from this
            // callback.
            mapGMSettingConfigCallback.put(Starwar.getInstance().curAdId, Starwar.getInstance().curAdId);

        }
    };

    /**
     * 初始化SDK
     */
    public static String initSdk( String appId) {
        Log.e(TAG, "initSdk" );

        GMAdManagerHolder.init(app, appId);
        return "";
    }

    private static GMRewardedAdLoadCallback mTTGMRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoAdLoad() {
            loadSuccess = true;

            // loadAd stored the ad under the first code ID before starting the load, so that key
            // finds it. The rest of this callback only logs bidding and cache details and sends no
            // status.
            GMRewardAd mRewardAd = getRewardAd(mHorizontalCodeId);
            List<GMAdEcpmInfo> ecpmInfos= mRewardAd.getMultiBiddingEcpm();
            if (ecpmInfos != null) {
                for(GMAdEcpmInfo info : ecpmInfos){
                    Log.e(TAG, "***多阶+client相关信息***"
                            + " AdNetworkPlatformId"  + info.getAdNetworkPlatformId()
                            + "  AdNetworkRitId:" + info.getAdNetworkRitId()
                            + "  ReqBiddingType:" + info.getReqBiddingType()
                            + "  PreEcpm:" + info.getPreEcpm()
                            + "  LevelTag:" + info.getLevelTag()
                            + "  ErrorMsg:" + info.getErrorMsg());

                }
            }


            GMAdEcpmInfo adEcpmInfo = mRewardAd.getBestEcpm();
            if( adEcpmInfo != null){
                Log.e(TAG, "***实时填充/缓存池中价格最优的代码位信息***"
                        + " AdNetworkPlatformId"  + adEcpmInfo.getAdNetworkPlatformId()
                        + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                        + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                        + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                        + "  LevelTag:" + adEcpmInfo.getLevelTag()
                        + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
            }



            List<GMAdEcpmInfo> ecpmCacheInfos= mRewardAd.getCacheList();
            if (ecpmCacheInfos != null) {
                for(GMAdEcpmInfo info : ecpmCacheInfos){
                    Log.e(TAG, "***缓存池的全部信息***"
                            + " AdNetworkPlatformId"  + info.getAdNetworkPlatformId()
                            + "  AdNetworkRitId:" + info.getAdNetworkRitId()
                            + "  ReqBiddingType:" + info.getReqBiddingType()
                            + "  PreEcpm:" + info.getPreEcpm()
                            + "  LevelTag:" + info.getLevelTag()
                            + "  ErrorMsg:" + info.getErrorMsg());
                }
            }

            Log.e(TAG, "load RewardVideo ad success !" +  mRewardAd.isReady());
            //在视频广告返回后，可以查看广告的相关信息
            if (mRewardAd != null) {
                Log.d(TAG, "reward ad loadinfos: " + mRewardAd.getAdLoadInfoList());
            }
        }

        @Override
        public void onRewardVideoCached() {
            // The ready status "2" is sent from here, not from onRewardVideoAdLoad, and only when
            // isReady() is true. Like the other callbacks, it is posted through runOnGLThread.
            GMRewardAd mRewardAd = getRewardAd(mHorizontalCodeId);
            Log.d(TAG, "onRewardVideoCached....缓存成功" + mRewardAd.isReady());
            loadSuccess = true;
            if( mRewardAd.isReady()) {
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniTstHelper.onCallLua2(1001, Starwar.getInstance().curAdId, "2");
                    }
                });
            }
        }

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            // A failed load only clears loadSuccess and logs; no status is sent for it.
            loadSuccess = false;
            GMRewardAd mRewardAd = getRewardAd(mHorizontalCodeId);
            Log.e(TAG, "load RewardVideo ad error : " +adError.code+", "+adError.message);
            if (mRewardAd != null) {
                Log.d(TAG, "reward ad loadinfos: " + mRewardAd.getAdLoadInfoList());
            }
        }
    };


    private static void loadAdWithCallback( String codeId, int orientation) {

        // Only the first code ID passed here is kept, and every later load, show and lookup uses
        // it; later IDs only change curAdId. For example, loadVideo("A") then loadVideo("B") keeps
        // loading slot A while the statuses carry B.
        if(mHorizontalCodeId == null)
            mHorizontalCodeId = codeId;

        Starwar.getInstance().curAdId = codeId;
        // While the SDK config is missing, the load is deferred to
        // mSettingConfigCallback.configLoad, which uses the stored first ID.
        if(GMMediationAdSdk.configLoadSuccess()) {
            //当前config配置存在，直接加载广告
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告" );
            loadAd(codeId, orientation);
        }else{
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置...." );
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private static GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "广告的展示回调");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // adError may be null here, so the logged code and message fall back to 0 and an empty
            // string.
            Log.d(TAG, "show失败回调" + ", errCode: "+(adError != null ? adError.thirdSdkErrorCode : 0) +", errMsg: "+(adError != null ? adError.thirdSdkErrorMessage : ""));

            // Status "1" is posted to the GL thread, and curAdId is read when the runnable runs.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniTstHelper.onCallLua2(1001, Starwar.getInstance().curAdId, "1");
                }
            });
        }

        @Override
        public void onRewardClick() {
            Log.d(TAG, "注意Admob的激励视频不会回调该方法");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "广告关闭的回调");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "频播放完毕的回调");
            isRewarded = true;
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "视频播放失败的回调");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG, "激励视频播放完毕 验证是否有效发放奖励的回调");
            // Status "0" is sent on the GL thread whatever isRewarded holds, and the flag is then
            // set true.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                   if (isRewarded) {
                    JniTstHelper.onCallLua2(1001, Starwar.getInstance().curAdId, "0");
                   }else {
                       JniTstHelper.onCallLua2(1001, Starwar.getInstance().curAdId, "0");
                   }
                }
            });
            isRewarded = true;
        }

        @Override
        public void onSkippedVideo() {

        }
    };



    /**
     * If an ad already sits under the first code ID and is ready, status "2" goes out at once on
     * the calling thread and nothing reloads. Otherwise the old ad is destroyed and replaced by a
     * new GMRewardAd under the same key. The new ad's result arrives in
     * mTTGMRewardedAdLoadCallback.
     */
    public static void loadAd(String codeId, int orientation) {
        GMRewardAd mRewardAd = getRewardAd(mHorizontalCodeId);
        if (mRewardAd != null) {

            if( mRewardAd.isReady()) {
                JniTstHelper.onCallLua2(1001,  codeId , "2");
                 return;
            }
            //释放旧广告的资源
            mRewardAd.destroy();
        }

        // curAdId takes the passed ID, while the ad itself is created for mHorizontalCodeId.
        Starwar.getInstance().curAdId = codeId;

        mapRewardedAd.remove(mHorizontalCodeId);
        GMRewardAd newRewardAd = new GMRewardAd(app, mHorizontalCodeId);
        mapRewardedAd.put(mHorizontalCodeId, newRewardAd);

        // Random is seeded with the constant 10, so both appended numbers are the same on every
        // call.
        Map<String, Object> customInfo = new HashMap<>();
        //穿山甲平台的codeId
        customInfo.put("pangle", mHorizontalCodeId);
        //广点通平台的自定义数据
        customInfo.put("gdt", "gdt custom data" + new Random(10).nextInt());
        //快手广告平台的自定义数据
        customInfo.put("ks", "ks custom data" + new Random(10).nextInt());


        // The slot asks for a muted video at volume 0, a reward amount of 1 and the given
        // orientation; callers in this class pass 1 or 2.
        newRewardAd.loadAd(
                new GMAdSlotRewardVideo.Builder()
                        //是否静音
                        .setMuted(true)

                        //设置音量
                        .setVolume(0)

                        //优量汇SDK
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        //百度SDK
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setCustomData(customInfo)
                        .setRewardName("金币")
                        .setRewardAmount(1) //奖励的数量
                        .setUserID("127121")//用户id

                        .setUseSurfaceView(true) //使用SurfaceView播放视频广告
                        .setOrientation(orientation)//期望视频的播放方向
                        .build(),
                //传入参数，回调接口
                mTTGMRewardedAdLoadCallback);
    }

    /**
     * Returns an empty string in every case; when no ad is stored it returns before showing
     * anything and sends no status. The listener is attached and isRewarded cleared before
     * showRewardAd, so the callbacks of this show are handled.
     */
    public static String playVideo(String curAdId) {
        GMRewardAd mRewardAd = getRewardAd(mHorizontalCodeId);
        if(mRewardAd == null)
            return "";
        Starwar.getInstance().curAdId = curAdId;
        Log.e(TAG, "播放激励视频" );
        isRewarded = false;
        mRewardAd.setRewardAdListener(mTTRewardedAdListener);
        mRewardAd.showRewardAd(app);
        Logger.e(TAG,
                "adNetworkPlatformId: " + mRewardAd.getAdNetworkPlatformId() +
                        "   adNetworkRitId：" + mRewardAd.getAdNetworkRitId() +
                        "   preEcpm: " + mRewardAd.getPreEcpm());

        return "";
    }

    /**
     * Always requests orientation 2 and returns an empty string; the load result arrives later
     * through the callbacks.
     */
    public static String loadVideo(String codeId) {
        Log.e(TAG, "loadVideo" );
        loadAdWithCallback(codeId , 2);
        return "";
    }


    /**
     * 检查并请求必要的权限
     */
    public static String getPermission() {
        // Asks the SDK to request any permissions it needs, using the activity given to init.
        Log.e(TAG, "getPermission" );
        GMMediationAdSdk.requestPermissionIfNecessary(app);
        return "";
    }

}
