/*
 * Builds the Retrofit service for RequestApiShiWu and turns strings, maps or arbitrary objects
 * into JSON request bodies. Each getBody overload logs the JSON it sends and tags the body with
 * the UTF-8 JSON media type. The map and object forms first serialize through convertObjectToJson.
 */
package com.lormetix.kbase.paizhaonetWork;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lormetix.kbase.paizhaonetWork.request.BaseObserver;
import com.lormetix.kbase.paizhaonetWork.request.RetrofitClient;

import java.util.HashMap;
import java.util.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseDataFetcher implements IBaseDataFetcher<RequestApiShiWu> {
    public static final String HEADER_JSON_TYPE = "application/json; charset=utf-8";

    @Override
    public RequestApiShiWu getRetrofit() {
        return RetrofitClient.getInstance().create(RequestApiShiWu.class);
    }

    @Override
    public <T> void request(Observable observable, BaseObserver<T> observer) {

    }

    @Override
    public RequestBody getBody(String jsonStr) {
        Log.d("---请求data---", jsonStr);
        MediaType mediaType = MediaType.parse(HEADER_JSON_TYPE);
        return RequestBody.create(jsonStr, mediaType);
    }

    @Override
    public RequestBody getBody(HashMap<String, Object> map) {
        // A HashMap argument picks this overload over the Object one at compile time, and both
        // serialize the same way.
        String jsonStr = convertObjectToJson(map);
        Log.d("---请求data---", jsonStr);
        MediaType mediaType = MediaType.parse(HEADER_JSON_TYPE);
        return RequestBody.create(jsonStr, mediaType);
    }

    @Override
    public RequestBody getBody(Object request) {
        String jsonStr = convertObjectToJson(request);
        Log.d("---请求data---", jsonStr);
        MediaType mediaType = MediaType.parse(HEADER_JSON_TYPE);
        return RequestBody.create(jsonStr, mediaType);
    }


    /**
     * 将对象转化成json
     */
    public static String convertObjectToJson(Object request) {
        // Starts empty, so a serialization failure gives an empty body instead of an exception
        // reaching the caller.
        String jsonStr = "";
        try {
            jsonStr = JSON.toJSONString(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
}
