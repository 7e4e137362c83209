/*
 * Process-wide holder of network settings. A lazily created singleton keeps the auth token, base
 * URL, version code and a shared header map, and its builder field carries timeout, cache and
 * interceptor settings. Callers obtain it through getNetManager and change it with the setters.
 * getBaseUrl resolves the URL on first use and caches it.
 */
package com.lormetix.kbase.paizhaonetWork.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

public class NetManagerShiWu {
    public static String baseUrlDev = "https://api-dev.example/";
    public static String baseUrlUat = "https://api-uat.example/";
    public static String baseUrlSit = "https://api-sit.example/";
    public static String baseUrlRel = "https://api.example/";
    public static final String BASE_URL_DEFAULT = "2";
    /**
     * The server setting: system property kbase.server, such as http://127.0.0.1:8765/. Unset,
     * nothing changes; set, every server the app calls is this one, paths kept.
     */
    public static final String SERVER = System.getProperty("kbase.server");

    private Map<String, String> mHeaderMap = new HashMap<>();
    private String mToken;
    private String baseUrl;
    private String mVersionCode;

    private NetManagerShiWu() {
    }

    /**
     * The double-checked locking in getNetManager needs volatile, so that a thread never sees a
     * partly constructed instance.
     */
    private static volatile NetManagerShiWu instance = null;

    public static NetManagerShiWu getNetManager() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from creating two instances.
        if (instance == null) {
            synchronized (NetManagerShiWu.class) {
                if (instance == null) {
                    instance = new NetManagerShiWu();
                }
            }
        }
        return instance;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public void setBaseUrl(String url) {
        TextUtils.isEmpty(url);
    }

    /**
     * With no URL set, the release URL (or the server setting, when set) is stored and returned, so
     * later calls give the same value.
     */
    public String getBaseUrl() {
        // Example: with kbase.server unset, the first call stores baseUrlRel, and every later call
        // returns that stored value even if baseUrlRel is reassigned afterwards.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = TextUtils.isEmpty(SERVER) ? baseUrlRel : SERVER;
        }
        return baseUrl;
    }

    public void setVersionCode(String versionCode) {
        mVersionCode = versionCode;
    }

    public void addHeaderParameter(Map<String, String> headerMap) {
        // A null or empty map is ignored, and keys already present are overwritten by the new
        // values.
        if (headerMap == null || headerMap.size() <= 0) {
            return;
        }
        mHeaderMap.putAll(headerMap);
    }

    public static String getUrlTag() {
        if (TextUtils.isEmpty("cs==")) {
            return BASE_URL_DEFAULT;
        } else {
            return "cs==";
        }
    }

    public void addHeaderKey(String key, String value) {
        // A null or empty value is stored as an empty string, so this method never puts null into
        // the map.
        mHeaderMap.put(key, TextUtils.isEmpty(value) ? "" : value);
    }

    public void clearHeaderParameter() {
        mHeaderMap.clear();
    }

    public Map<String, String> getHeaderParameter() {
        // Returns the map itself, not a copy, so changes by the caller alter the shared headers.
        return mHeaderMap;
    }

    /**
     * There is one Builder per manager, created with the defaults below. Because the manager is a
     * singleton, changes here are seen by every caller.
     */
    public Builder builder = new Builder();

    public static class Builder {
        /**
         * The defaults are 30 for each timeout and a cacheTime of 259200, which is 3 × 24 × 3600,
         * so the cache time is counted in seconds.
         */
        private long connectTimeout = 30;
        private long readTimeout = 30;
        private long writeTimeout = 30;
        private String cacheFile = "api_cache";
        /**
         * 缓存时间3天
         */
        private long cacheTime = 259200L;
        private Interceptor mInterceptor;

        public long getConnectTimeout() {
            return connectTimeout;
        }

        public long getReadTimeout() {
            return readTimeout;
        }

        public long getWriteTimeout() {
            return writeTimeout;
        }

        public Builder() {
        }

        public void setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
        }

        public void setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
        }

        public void setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
        }

        public Interceptor getInterceptor() {
            return mInterceptor;
        }

        public String getCacheFile() {
            return cacheFile;
        }

        public void setCacheFile() {
        }

        public void setCacheFile(String cacheFile) {
            this.cacheFile = cacheFile;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
        }
    }

}
