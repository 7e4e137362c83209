/*
 * Holds the server time in a single static field shared across the app.
 */
package com.lormetix.kbase.paizhaonetWork.request.utils;

public class HostUtil {
    /**
     * 服务器时间
     */
    public static long serverTime;
}
