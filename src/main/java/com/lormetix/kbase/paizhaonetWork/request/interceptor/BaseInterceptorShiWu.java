/*
 * Adds a set of app, network and device headers to every outgoing OkHttp request, plus accountId
 * when the current user has one, then passes the rebuilt request down the chain. Values are read
 * fresh from UserManager and NormalConstants on each call and staged in a map kept on the
 * instance, so the map carries state from one request to the next. The current user must be
 * non-null.
 */
package com.lormetix.kbase.paizhaonetWork.request.interceptor;

import android.text.TextUtils;

import com.lormetix.kbase.common.constants.NormalConstants;
import com.lormetix.kbase.manager.UserInfoModel;
import com.lormetix.kbase.manager.UserManager;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptorShiWu implements Interceptor {

    /**
     * Shared by all requests through this interceptor; the concurrent map lets overlapping calls
     * write it without corrupting it, though one call's entries are visible to another.
     */
    private final ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

    public BaseInterceptorShiWu() {
        headers.clear();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        Request.Builder newRequestBuilder = originRequest.newBuilder();
        UserInfoModel userInfoModel = UserManager.INSTANCE.getCurrentUser();
        headers.put("oaid", UserManager.INSTANCE.getOaid());

        headers.put("chanelType", UserManager.INSTANCE.getChanelType());
        headers.put("packageName", UserManager.INSTANCE.getPackageName());
        headers.put("versionName", UserManager.INSTANCE.getVersionName());
        headers.put("versionBuild", UserManager.INSTANCE.getVersionCode() + "");
        headers.put("network", UserManager.INSTANCE.getNetworkName());
        headers.put("terminal", "Android");
        headers.put("channel", NormalConstants.INSTANCE.getDeviceModel());
        headers.put("deviceBrand", NormalConstants.INSTANCE.getDeviceBrand());
        headers.put("deviceManufacturer", NormalConstants.INSTANCE.getDeviceManufacturer());
        headers.put("SDKVersion", NormalConstants.INSTANCE.getSDKVersion() + "");
        headers.put("OSVersion", NormalConstants.INSTANCE.getOSVersion());

        // accountId has to be removed explicitly when the user has none, or the previous request's
        // id would stay in the shared map and be sent again.
        if (!TextUtils.isEmpty(userInfoModel.getAccount_id())) {
            headers.put("accountId", userInfoModel.getAccount_id());
        } else {
            headers.remove("accountId");
        }

        for (String key : headers.keySet()) {
            // Null values are sent as empty strings because OkHttp rejects a null header value.
            newRequestBuilder.addHeader(key, TextUtils.isEmpty(headers.get(key)) ? "" : headers.get(key)).build();
        }
        Request newRequest = newRequestBuilder.build();
        return chain.proceed(newRequest);

    }

}
