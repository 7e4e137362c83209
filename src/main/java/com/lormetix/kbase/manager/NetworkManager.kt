package com.lormetix.kbase.manager

import com.lormetix.kbase.paizhaonetWork.request.NetManagerShiWu
import com.lormetix.kbase.paizhaonetWork.request.RetrofitClient
import com.lormetix.kbase.paizhaonetWork.request.interceptor.BaseInterceptorShiWu
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the app's backend (AdApi, LoginApi): suspend calls, the app's Gson and common headers.
 */
object NetworkManager {
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NetManagerShiWu.getNetManager().baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(BaseInterceptorShiWu()).build())
            .addConverterFactory(GsonConverterFactory.create(RetrofitClient.buildGson()))
            .build()
    }

    /**
     * For calls launched in the background: a failed request (no network, server unreachable) is
     * printed, as AdSdkManager.getAdList does, instead of crashing the app.
     */
    val requestErrors = CoroutineExceptionHandler { _, e -> println("网络请求异常: ${e.message}") }
}
