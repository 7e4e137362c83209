/*
 * Static helpers that query Android connectivity services: whether a network is up, whether it is
 * Wi-Fi, the device's IPv4 address, and a coarse label for the network generation. Each method
 * uses its Context only to look up system services and keeps no state between calls. getIpAddress
 * chains the private helpers. It reads the Wi-Fi address or scans the interfaces, formats the
 * result, then validates it with isRightIp before returning.
 */
package com.lormetix.kbase.paizhaonetWork.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络工具类
 */
public class NetworkUtilsShiWu {

    /**
     * 检测网络是否开启
     *
     * @return boolean
     */
    public static Boolean isNetAvailable(Context context) {
        try {
            // Returns true only when an active network exists, reports itself connected and is in
            // the CONNECTED state. Any exception gives false.
            ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connect != null) {
                // 获取当前网络信息
                NetworkInfo info = connect.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void onFailed(Context mContext, int response_code, String failReason) {

    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Checks only the type of the active network, not whether it is connected.
        if (networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            // This reports whether Wi-Fi is available, not whether it is the active or connected
            // network.
            return wifiInfo.isAvailable();
        }
        return false;
    }

    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = "";
        // With Wi-Fi joined (it has an address) the Wi-Fi address is used. Otherwise it is the first
        // non-loopback IPv4 address of any interface.
        int wifiIp = wifiManager.getConnectionInfo().getIpAddress();
        if (wifiManager.isWifiEnabled() && wifiIp != 0) {
            ip = intToIp(wifiIp);
        } else {
            ip = getLocalIpAddress();
        }
        return isRightIp(ip) ? ip : "";
    }

    private static String getLocalIpAddress() {
        try {
            // Walks the interfaces and their addresses in enumeration order and returns the first
            // IPv4 address that is not loopback. An error or no match gives an empty string.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private static String intToIp(int ipInt) {
        // The int holds the first octet in its lowest byte, so 0x0101A8C0 becomes 192.168.1.1.
        // Masking with 0xFF after each shift also drops the sign bits of negative values.
        return new StringBuilder().append(ipInt & 0xFF).append(".")
                .append((ipInt >> 8) & 0xFF).append(".")
                .append((ipInt >> 16) & 0xFF).append(".")
                .append((ipInt >> 24) & 0xFF).toString();
    }

    private static boolean isRightIp(String ip) {
        try {
            // Needs exactly four dot-separated numbers, each within 0 to 255. An empty string
            // splits into one part and fails, and a non-numeric part throws and gives false.
            String[] temp = ip.split("\\.");
            if (temp.length == 4) {
                for (String str : temp) {
                    if (Integer.parseInt(str) < 0
                            || Integer.parseInt(str) > 255) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String getAPNType(Context context) {
        String netType = "";

        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();

        // No active network gives the empty string, and so does any type other than Wi-Fi or
        // mobile.
        if (networkInfo == null) {

            return netType;

        }

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {

            netType = "WIFI";

        } else if (nType == ConnectivityManager.TYPE_MOBILE) {

            int nSubType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // LTE while not roaming skips these checks and falls straight through to 4G.
            if (nSubType != TelephonyManager.NETWORK_TYPE_LTE || telephonyManager.isNetworkRoaming()) {

                // && binds tighter than ||, so the roaming test applies only to EVDO_0. UMTS and
                // HSDPA count as 3G even when roaming.
                if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming()) {
                    return "3G";
                }

                // In the same way, only CDMA needs no roaming to count as 2G, while GPRS and EDGE
                // always qualify.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming()) {
                    return "2G";
                }

                // Example: LTE while roaming matches none of these lists and is reported as 4G, as
                // is any unlisted mobile subtype.
                if (nSubType == TelephonyManager.NETWORK_TYPE_NR) {
                    return "5G";
                }
            }

            // 其余移动网络类型均按 4G 处理
            netType = "4G";

        }

        return netType;

    }
}
