/*
 * Wraps a failed call's cause with a numeric code and a message set by its creator.
 */
package com.lormetix.kbase.paizhaonetWork.request.response;

public class ResponseExceptionShiWu extends Exception {
    //异常信息
    public String message;
    //错误码
    public int code;

    public ResponseExceptionShiWu(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
