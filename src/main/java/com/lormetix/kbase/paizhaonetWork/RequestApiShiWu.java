/*
 * Retrofit service declaring one config fetch and two chat-completion posts. Each returns an
 * RxJava Observable of a BaseResponseShiWu envelope for BaseObserver to unwrap.
 */
package com.lormetix.kbase.paizhaonetWork;

import com.lormetix.kbase.appbean.ConfigBeanShiWu;
import com.lormetix.kbase.appbean.ResultBean;
import com.lormetix.kbase.paizhaonetWork.request.response.BaseResponseShiWu;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RequestApiShiWu {


    /**
     * An absolute URL in the annotation replaces any Retrofit base URL, and the urlname header
     * repeats the same URL on the request.
     */
    @GET("https://config.example/api/getConfig")
    @Headers({"urlname:https://config.example/api/getConfig"})
    Observable<BaseResponseShiWu<ConfigBeanShiWu>> getConfig();

    /**
     * The content type and authorization values are passed on each call rather than fixed in
     * annotations, and the body arrives as a prebuilt RequestBody.
     */
    @POST("https://qianfan.baidubce.com/v2/chat/completions")
    @Headers({"urlname:https://qianfan.baidubce.com/v2/chat/completions"})
    Observable<BaseResponseShiWu<List<ResultBean>>> getTextRequest( @Header("Content-Type") String contentType,@Header("Authorization") String authorization,@Body RequestBody info);

    @POST("https://dashscope.aliyuncs.com/compatible-mode/v1/chat/completions")
    @Headers({"urlname:https://dashscope.aliyuncs.com/compatible-mode/v1/chat/completions"})
    Observable<BaseResponseShiWu<List<ResultBean>>> getALiRequest( @Header("Content-Type") String contentType,@Header("Authorization") String authorization,@Body RequestBody info);





}
