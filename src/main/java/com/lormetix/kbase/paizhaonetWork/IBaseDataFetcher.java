/*
 * Contract for a data fetcher that supplies a typed API service and builds JSON request bodies
 * from strings, maps or objects.
 */
package com.lormetix.kbase.paizhaonetWork;

import com.lormetix.kbase.paizhaonetWork.request.BaseObserver;

import java.util.HashMap;
import java.util.Observable;

import okhttp3.RequestBody;

public interface IBaseDataFetcher<T> {
    T getRetrofit();

    <T> void request(Observable observable, BaseObserver<T> observer);

    RequestBody getBody(String jsonStr);

    RequestBody getBody(HashMap<String, Object> map);

    RequestBody getBody(Object request);
}
