/*
 * Reads telephony values and screen metrics. getTelephonyInfo maps each TelephonyProperty constant
 * to one TelephonyManager getter and returns the value as a string, and getDeviceTag builds a tag
 * from the device ID with a prefix chosen by debug mode. getDisplayInfo fills static width, height
 * and density caches. getScreenWidth and dp2px fill those caches lazily while they are still zero,
 * while px2dp reads density from the context on every call.
 */
package com.lanrenor.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * 通过 TelephonyProperty 将需要的信息取出
     * */
    @SuppressLint("MissingPermission")
    public static String getTelephonyInfo(Context context, TelephonyProperty telephonyProperty) {
        // No runtime permission check happens here; the lint warning is only suppressed, so
        // getters that need phone-state permission can throw SecurityException, which getDeviceTag
        // catches.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String telephonyString = "";
        // A null telephonyProperty throws NullPointerException at the switch. Numeric and boolean
        // getters go through String.valueOf, while string getters are returned as they come and
        // may be null.
        switch (telephonyProperty) {
            // 通话状态
            case CALLSTATE:
                telephonyString = String.valueOf(tm.getCallState());
                break;
            // 数据活动状态
            case DATAACTIVITY:
                telephonyString = String.valueOf(tm.getDataActivity());
                break;
            // 获得数据连接状态
            case DATASTATE:
                telephonyString = String.valueOf(tm.getDataState());
                break;
            // 获取当前设备的设备ID
            case DEIVER_ID:
                telephonyString = tm.getDeviceId();
                break;
            //获取手机设备的软件版本
            case DEVICE_SOFTWARE_VERSION:
                telephonyString = tm.getDeviceSoftwareVersion();
                break;
            // 获取语音信箱号码
            case VOICEMAILNUMBER:
                telephonyString = tm.getVoiceMailNumber();
                break;
            // 获取手机SIM卡iccid
            case SIMSERIALNUMBER:
                telephonyString = tm.getSimSerialNumber();
                break;
            //查询与此电话相关的唯一注册号的用户
            case SUBSCRIBERID:
                telephonyString = tm.getSubscriberId();
                break;
            //返回带字母的语音邮件标签String
            case VOICEMAILALPHATAG:
                telephonyString = tm.getVoiceMailAlphaTag();
                break;
            // 返回"MCC+MNC"（移动国家码+移动网络码）格式
            case NETWORKOPERATOR:
                telephonyString = tm.getNetworkOperator();
                break;
            // 返回"MCC+MNC"格式
            case SIMOPERATOR:
                telephonyString = tm.getSimOperator();
                break;
            // 返回SIM提供商的名称
            case SIMOPERATORNAME:
                telephonyString = tm.getSimOperatorName();
                break;
            // 返回ISO国家代码对SIM提供商的
            case SIMCOUNTRYISO:
                telephonyString = tm.getSimCountryIso();
                break;
            // 返回ISO国家代码现在是注册到网络
            case NETWORK_COUNTRYISO:
                telephonyString = tm.getNetworkCountryIso();
                break;
            // 电话类型
            case PHONETYPE:
                telephonyString = String.valueOf(tm.getPhoneType());
                break;
            // 设备当前的网络类型
            case NETWORKTYPE:
                telephonyString = String.valueOf(tm.getNetworkType());
                break;
            // 获取网络运营商的名字
            case NETWORKOPERATORNAME:
                telephonyString = tm.getNetworkOperatorName();
                break;
            // 如果有Icc卡返回true
            case HASICCCARD:
                telephonyString = String.valueOf(tm.hasIccCard());
                break;
            // 获取手机号
            case LINE1_NUMBER:
                telephonyString = tm.getLine1Number();
                break;
            // 获取Sim卡状态信息
            case SIMSTATE:
                telephonyString = String.valueOf(tm.getSimState());
                break;
            // 设备处于漫游状态时返回true
            case ISNETWORKROAMING:
                telephonyString = String.valueOf(tm.isNetworkRoaming());
                break;
            // Each of the 21 enum constants has a case above, so this branch is reached only by a
            // constant added without a matching case.
            default:
                telephonyString = null;
                break;
        }
        return telephonyString;
    }

    public static String getDeviceTag(Context context){
        String tag = "";
        try{
            String uniqueId = getTelephonyInfo(context, TelephonyProperty.DEIVER_ID);
            // Example: with debug mode on and a device ID of 123 the tag is examination_123. A
            // null ID yields examination_null, and any exception from the lookup yields an empty
            // tag.
            if(AppConfig.isDebugMode()){
                tag = "examination" + "_" + uniqueId;
            }else{
                tag = "formal" + "_" + uniqueId;
            }
        }catch (Exception e){
            tag = "";
        }
        return tag;
    }

    // 取得屏幕宽度（像素）
    private static  int screenWidth;
    // 取得屏幕高度（像素）
    private static  int screenHeight;
    //屏幕密度（0.75 / 1.0 / 1.5）
    private static float density;
    //字体缩放密度
    private static float scaledDensity;

    /**
     * Mobile Phone Display Info
     * */
    public static String getDisplayInfo(Context context){
        // With no context the width and height fall back to 720 and 1080, but density and
        // scaledDensity keep their previous values, which are 0 before any successful call.
        if(context == null){
            screenWidth = 720;
            screenHeight = 1080;
            return "context is null!";
        }
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density= displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        float xdpi = displayMetrics.densityDpi;
        return("(像素)宽:" + screenWidth + "\n" + "(像素)高:" + screenHeight + "\n" +
                        "屏幕密度（0.75 / 1.0 / 1.5）:" + density + "\n" +
                        "屏幕密度DPI（120 / 160 / 240）:" + xdpi + "\n");
    }

    /**
     * 获取手机屏幕宽度
     * */
    public static int getScreenWidth(Context context){
        // Zero means the cache has never been filled; once it holds a value it is not re-read, so
        // getDisplayInfo must be called again to pick up changed metrics.
        if(screenWidth == 0){
            getDisplayInfo(context);
        }
        return screenWidth;
    }

    /**
     * dp 转 px
     * */
    public static int dp2px(Context context,int dpValue) {
        // If density stays 0 because the context was null, every input returns 0. Adding 0.5
        // before the int cast rounds the result: 15 dp at density 1.5 gives 22.5 + 0.5, so 23 px.
        if(density == 0){
            getDisplayInfo(context);
        }
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * px 转 dp
     * */
    public static int px2dp(Context context,int pxValue) {
        // Reads density straight from the given context instead of the cache, so the context must
        // be non-null; 45 px at density 3.0 gives 15 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //手机信息每个对应的enum
    public enum TelephonyProperty {
        /**
         * Each constant selects one case in getTelephonyInfo; the order of the constants here
         * plays no part in that mapping.
         */
        DEIVER_ID,
        DEVICE_SOFTWARE_VERSION,
        LINE1_NUMBER,
        NETWORK_COUNTRYISO,
        NETWORKOPERATOR,
        NETWORKOPERATORNAME,
        NETWORKTYPE,
        PHONETYPE,
        SIMCOUNTRYISO,
        SIMOPERATOR,
        SIMOPERATORNAME,
        SIMSERIALNUMBER,
        SIMSTATE,
        SUBSCRIBERID,
        VOICEMAILNUMBER,
        CALLSTATE,
        DATAACTIVITY,
        DATASTATE,
        VOICEMAILALPHATAG,
        HASICCCARD,
        ISNETWORKROAMING
    }


}//DeviceUtils
