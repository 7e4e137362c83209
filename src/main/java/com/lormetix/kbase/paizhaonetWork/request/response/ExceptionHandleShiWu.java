/*
 * Maps any Throwable from a network call to a ResponseExceptionShiWu carrying a numeric code and a
 * message, and lets callers ask whether that message is the in-page network tip. Retrofit HTTP
 * errors, server errors, JSON parse errors, connection failures and unknown hosts each get their
 * own branch; anything else falls back to UNKNOWN. The Error codes 1000 to 1003 stand apart from
 * HTTP status codes, while a ServerException passes its own code through.
 */
package com.lormetix.kbase.paizhaonetWork.request.response;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandleShiWu {
    public static final String NET_ERROR_500 = "";
    public static final String NET_ERROR_TIPS_IN_PAGE = "网络出小差了，请检查网络后重试!";
    //服务器内部错误
    private static final int INTERNAL_SERVER_ERROR = 500;
    //未授权
    private static final int UNAUTHORIZED = 401;
    //禁止操作
    private static final int FORBIDDEN = 403;

    //找不到
    private static final int NOT_FOUND = 404;

    //请求超时
    private static final int REQUEST_TIMEOUT = 408;

    //错误网关
    private static final int BAD_GATEWAY = 502;

    //服务不可用
    private static final int SERVICE_UNAVAILABLE = 503;

    //网关超时
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponseExceptionShiWu handleException(Throwable e) {
        ResponseExceptionShiWu ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponseExceptionShiWu(e, Error.HTTP_ERROR);
            // Every HTTP status other than 500 gets the in-page tip; a 500 gets NET_ERROR_500
            // instead.
            if (httpException.code() != INTERNAL_SERVER_ERROR) {
                ex.message = NET_ERROR_TIPS_IN_PAGE;
            } else {
                ex.message = NET_ERROR_500;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Server errors keep the code and message carried by the server exception rather than
            // an Error constant.
            ex = new ResponseExceptionShiWu(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponseExceptionShiWu(e, Error.PARSE_ERROR);
            ex.message = "ParseException";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseExceptionShiWu(e, Error.NETWORK_ERROR);
            ex.message = "ConnectException";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponseExceptionShiWu(e, Error.NETWORK_ERROR);
            ex.message = NET_ERROR_TIPS_IN_PAGE;
            return ex;
        } else {
            ex = new ResponseExceptionShiWu(e, Error.UNKNOWN);
            ex.message = NET_ERROR_TIPS_IN_PAGE;
            return ex;
        }
    }

    /**
     * True only for a non-null exception whose message is the in-page tip, which handleException
     * sets for non-500 HTTP errors, unknown hosts and unclassified throwables.
     */
    public static boolean showErrorTips(ResponseExceptionShiWu ex) {
        return null != ex && NET_ERROR_TIPS_IN_PAGE.equals(ex.message);
    }

    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    public static class Error {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
    }
}
