/*
 * Logs each request's URL and headers before sending it, then times the call in nanoseconds and
 * reads up to 1 MiB of the response body for a second log line, returning the response unchanged.
 */
package com.lormetix.kbase.paizhaonetWork.request.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptorShiWu implements Interceptor {
    public static final String LOG_TAG = "LoggingInterceptor";

    public LoggingInterceptorShiWu() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Log.d("wangluo===", String.format("发送请求：[%s] %n---headers---%n%s",
                request.url(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        // peekBody copies the bytes, so the body handed back downstream can still be read in full.
        ResponseBody peekBody = response.peekBody(1024 * 1024);

        Log.d("wangluo===", String.format("",
                response.request().url(), peekBody.string(), (t2 - t1) / 1e6d));

        return response;
    }
}
