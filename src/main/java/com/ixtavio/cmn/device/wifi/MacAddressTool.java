/*
 * Returns the device MAC address as the Wi-Fi service's current connection info reports it,
 * reaching the service through the application context.
 */
package com.ixtavio.cmn.device.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MacAddressTool {

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

}
