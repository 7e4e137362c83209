package com.lormetix.kbase.paizhaonetWork.request.response;

import com.google.gson.annotations.SerializedName;

/**
 * The answer envelope BaseObserver reads. A chat completion has no code (so 0, a success) and
 * carries its result under "choices", which is read as the data.
 */
public class BaseResponseShiWu<T> {
    private int code;
    private String message;
    @SerializedName(value = "data", alternate = {"choices"})
    private T data;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
