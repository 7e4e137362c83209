package com.lormetix.kbase.paizhaonetWork.request;

import javax.net.ssl.SSLSocketFactory;

public class HttpsUtils {
    /**
     * The platform's own socket factory, which checks certificates as the system does.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
