/*
 * Rewrites the scheme, host and port of every request, keeping its path and query. A request
 * tagged with an urlname header has the tag stripped and is pointed at NetManagerShiWu.SERVER, or
 * at the header's first value when SERVER is empty; untagged requests are pointed at the net
 * manager's base URL.
 */
package com.lormetix.kbase.paizhaonetWork.request.interceptor;

import android.text.TextUtils;

import com.lormetix.kbase.paizhaonetWork.request.NetManagerShiWu;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MultiDomainInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl originalHttpUrl = originalRequest.url();
        Request.Builder builder = originalRequest.newBuilder();
        List<String> urlNameList = originalRequest.headers("urlname");
        if (null != urlNameList && urlNameList.size() > 0) {
            // The tag only chooses a host, so it is dropped before the request is sent.
            builder.removeHeader("urlname");
            // HttpUrl.parse returns null for text that is not a full http or https URL, so the
            // chosen value must be one for the next line to work.
            HttpUrl parseUrl = HttpUrl.parse(TextUtils.isEmpty(NetManagerShiWu.SERVER) ? urlNameList.get(0) : NetManagerShiWu.SERVER);
            HttpUrl newHttpUrl =
                    originalHttpUrl.newBuilder().scheme(parseUrl.scheme()).host(parseUrl.host()).port(parseUrl.port()).build();
            Request newRequest = builder.url(newHttpUrl).build();
            return chain.proceed(newRequest);
        } else {
            HttpUrl parseUrl = HttpUrl.parse(NetManagerShiWu.getNetManager().getBaseUrl());
            HttpUrl newHttpUrl =
                    originalHttpUrl.newBuilder().scheme(parseUrl.scheme()).host(parseUrl.host()).port(parseUrl.port()).build();
            Request newRequest = builder.url(newHttpUrl).build();
            return chain.proceed(newRequest);
        }
    }
}
