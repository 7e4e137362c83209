/*
 * Holds the config in a static field that starts null and is set only when the fetch succeeds. A
 * failed fetch is only logged, so the field stays null and UpLoadImageHelper shows its unavailable
 * tip.
 */
package com.lormetix.kbase.common.utils;

import android.app.Activity;
import android.util.Log;

import com.lormetix.kbase.appbean.ConfigBeanShiWu;
import com.lormetix.kbase.paizhaonetWork.BaseDataFetcher;
import com.lormetix.kbase.paizhaonetWork.request.BaseObserver;
import com.lormetix.kbase.paizhaonetWork.request.RetrofitClient;

/**
 * Fetches the recognition config at start-up and keeps it for UpLoadImageHelper.
 */
public class RequestHelper {
    public static ConfigBeanShiWu configBean;

    public static void getRequestImageKeyMsg(Activity activity) {
        RetrofitClient.execute(new BaseDataFetcher().getRetrofit().getConfig(), new BaseObserver<ConfigBeanShiWu>() {
            @Override
            protected void onSuccess(ConfigBeanShiWu config) {
                // Replaces any earlier config, so a repeated fetch overwrites it.
                configBean = config;
            }

            @Override
            protected void dealSpecialCode(int code, String msg) {
                Log.d("RequestHelper", "识别配置获取失败: " + code + " " + msg);
            }
        });
    }
}
