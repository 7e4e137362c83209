package com.lormetix.kbase.appbean;

/**
 * The recognition config: which chat-completions service (platform "baidu" or "ali"), its key
 * and its vision model.
 */
public class ConfigBeanShiWu {
    private String platform;
    private String apiKey;
    private String model;

    public String getPlatform() {
        return platform;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getModel() {
        return model;
    }
}
