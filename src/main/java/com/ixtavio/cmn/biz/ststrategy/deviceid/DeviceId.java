/*
 * Reads device identifiers: the Android ID from secure settings, and the MAC address through
 * MacAddressTool. Each getter returns an empty string instead of null when the context is null or
 * the lookup throws or yields null.
 */
package com.ixtavio.cmn.biz.ststrategy.deviceid;

import android.content.Context;
import android.provider.Settings;

import com.ixtavio.cmn.base.log.LogTool;
import com.ixtavio.cmn.device.wifi.MacAddressTool;

/**
 * 设备id
 *
 */
public class DeviceId {

    private static final String TAG = DeviceId.class.getSimpleName();

    /**
     * 获取设备id
     * @param context              当前上下文
     */
    public static String getAndroidId(Context context) {
        String anId = "";
        try {
            if (context != null) {
                anId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception exception) {
            LogTool.logException(TAG, "getAnId",exception);
        }

        // Settings.Secure.getString can return null, so it is replaced here and the caller never
        // receives null.
        if (anId == null) {
            anId = "";
        }

        return anId;
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            if (null != context) {
                macAddress = MacAddressTool.getMacAddress(context);
            }
        } catch (Exception e) {
            LogTool.logException("WifiMgrTool","" ,e);
        }
        // Logs the value before returning it; a thrown exception is logged and leaves the empty
        // default in place.
        LogTool.log("WifiMgrTool","getMacAddress=" + (null == macAddress ? "" : macAddress));
        return null == macAddress ? "" : macAddress;
    }

}
