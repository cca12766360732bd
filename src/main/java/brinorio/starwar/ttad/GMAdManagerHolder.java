/*
 * Builds the configuration for the mediation ad SDK and initializes the SDK once through init;
 * GMAdMgr.initSdk is the caller in the shown code. The configuration combines fixed targeting
 * values, an optional local mediation config read from an assets JSON file by getJson, and the
 * device ID from getAndroidId. It also adds per-network option builders and fixed privacy answers.
 */
package brinorio.starwar.ttad;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.provider.Settings;

import brinorio.starwar.Starwar;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方SDK(穿山甲广告平台)初始化封装类
 */


public class GMAdManagerHolder {
    /**
     * Set only after initialize returns. An exception during initialize leaves it false, so a
     * later init call tries again, while calls after a success do nothing.
     */
    private static boolean sInit;

    public static void init(Starwar context, String appId) {
        doInit(context, appId);
    }

    private static void doInit(Starwar context, String appId) {
        if (!sInit) {
            //穿山甲初始化
            GMMediationAdSdk.initialize(context, buildV2Config(context, appId));

            sInit = true;
        }
    }

    /**
     * V2版本参数构建方式
     */
    public static GMAdConfig buildV2Config(Context context, String appId) {
        //GMConfigUserInfoForSegment是用于定向使用，需要跟开发者平台的定向条件里面的类型相匹配。
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // Fixed segment values used for targeting; they are the same for every user and device.
        userInfoForSegment.setUserId("msdk-demo"); //用户id
        userInfoForSegment.setGender("male"); //性别
        userInfoForSegment.setChannel("msdk-channel"); //渠道
        userInfoForSegment.setSubChannel("msdk-sub-channel"); //子渠道
        userInfoForSegment.setAge(999); //年龄
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group"); //用户付费等级
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(customInfos);

        //自定义mediation配置文件（可选），从assets中读取
        JSONObject customConfig = null;
        try {
            // getJson returns an empty string when the asset cannot be read, and JSONObject
            // rejects that with a JSONException. customConfig then stays null and is passed to the
            // builder as null.
            customConfig = new JSONObject(getJson("site_config_5324968", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //自定义local扩展信息（可选）
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("1111", "22222");
        localExtra.put("22222", "33333");
        localExtra.put("44444", "5555");

        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName("使命-追捕")
                .setDebug(false) //测试阶段打开，可以通过日志排查问题
                .setPublisherDid(getAndroidId(context)) //设备唯一标识
                .setOpenAdnTest(false) // 是否打开调试广告源模式，仅供测试使用
                .setConfigUserInfoForSegment(userInfoForSegment) //用户个性化参数信息
                .setCustomLocalConfig(customConfig) //自定义mediation配置
                .setPangleOption(new GMPangleOption.Builder() //穿山甲私有化参数
                        .setIsPaid(false) //设置应用是否是付费应用
                        .setTitleBarTheme(1) //落地页标题栏主题
                        .setAllowShowNotify(true) //是否允许SDK 展示通知栏提示 (可选)
                        .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页 (可选)
                        .setDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合 (可选)
                        .setIsUseTextureView(true) //穿山甲sdk相关设置 (可选)
                        .setNeedClearTaskReset() //穿山甲sdk相关设置 (可选)
                        .setKeywords("") // 设置过滤词
                        .build())
                .setGdtOption(new GMGdtOption.Builder() //GDT私有化参数
                        .setWxInstalled(false)
                        .setOpensdkVer(null) //开放sdk的版本
                        .setSupportH265(false) //是否支持H265视频编码
                        .setSupportSplashZoomout(false) //设置是否支持开屏zoomout样式
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {//用于配置隐私信息获取权限
                    // The privacy answers given to the SDK are an empty MAC address, the adult age
                    // group and permission to use phone state.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup() {
                        return GMAdConstant.ADULT_STATE.AGE_ADULT;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .setLocalExtra(localExtra) //自定义local扩展信息
                .setCustomLocalConfig(customConfig) //自定义mediation配置
                .build();
    }

    /*
     * 读取assets中json文件的内容
     */
    public static String getJson(String fileName, Context context) {

        // Each line is appended without its line break, because readLine strips it. JSON treats
        // line breaks as whitespace, so the lines {"a": and 1} join to {"a":1} and parse the same.
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();

        try (BufferedReader bf = new BufferedReader(new InputStreamReader(

                    assetManager.open(fileName)))) {

            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }

        } catch (IOException e) {

            // On a read error the content gathered so far, possibly empty, is returned instead of
            // an exception. try-with-resources closes the reader either way.
            e.printStackTrace();

        }

        return stringBuilder.toString();

    }
    
    /**
     * Returns null if the settings lookup throws, and that value goes to setPublisherDid
     * unchanged.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            ContentResolver cr = context.getContentResolver();
            androidId = Settings.System.getString(cr, Settings.Secure.ANDROID_ID); // 获取 AndroidId
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
 
}
