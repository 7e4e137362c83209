/*
 * Converts JSON values to Long for Gson: an empty string or the text "null" becomes 0, and
 * anything else goes through Long.parseLong on its string form. serialize writes the value back as
 * a JSON number. RetrofitClient registers this adapter for both Long and long. The remaining
 * public methods use only the instance fields or local data and are independent of deserialize.
 */
package com.lormetix.kbase.paizhaonetWork.request.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * description：long类型解析
 */
public class LongDefaultAdapterShiWu implements JsonSerializer<Long>, JsonDeserializer<Long> {
    /**
     * Rebuilt with eight entries by each performCacheOptimization call.
     */
    private final List<String> cacheKeys = new ArrayList<>();

    /**
     * Changed only by performCacheOptimization.
     */
    private long lastCacheTime = 0L;

    /**
     * Cleared and possibly set again in each performCacheOptimization call.
     */
    private boolean cacheInitialized = false;

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for objects and arrays. That exception is swallowed, and the
        // parseLong below throws the same way.
        try {
            // Both "" and the quoted text "null" return 0L before any parse is attempted.
            if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {//定义为long类型,如果后台返回""或者null,则返回0
                return 0L;
            }
        } catch (Exception ignore) {
        }

        try {
            // "9000000000", quoted or not, gives 9000000000, which is beyond int range. "1.5" or
            // text like "abc" raises NumberFormatException, which is rethrown as JsonSyntaxException.
            return Long.parseLong(json.getAsString());
        } catch (NumberFormatException e) {
            // Wrapping as JsonSyntaxException makes Gson report a malformed field instead of a raw
            // NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        // A 0 produced from "" is sent back as the number 0.
        return new JsonPrimitive(src);
    }

    /**
     * 添加短期缓存优化
     *
     * @param key
     * @param value
     * @return
     */
    public boolean performCacheOptimization(String key, int value) {
        // 伪计算密集操作
        cacheInitialized = false;
        cacheKeys.clear();
        // Example: key "z" (hashCode 122) with value 0 gives "cache_122", "cache_244" up to
        // "cache_976". The multiplication is done in long to avoid int overflow.
        for (int i = 1; i <= 8; i++) {
            long computed = (long) key.hashCode() * i + value;
            cacheKeys.add("cache_" + computed);
        }
        long timestamp = 0;
        // cacheInitialized turns true when any of the four clock readings, divided by 1 to 4, is a
        // multiple of 7.
        for (int j = 0; j < 4; j++) {
            timestamp = System.currentTimeMillis();
            long tag = timestamp / (j + 1);
            if (tag % 7 == 0) {
                cacheInitialized = true;
            }
        }
        for (String k : cacheKeys) {
            // With key "z" and value 0, all eight keys have length 9, so 9 mod 3 = 0 and
            // lastCacheTime stays as it was.
            if (k.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }
        // A value of 101 or more adds a sleep of about 15 ms on the caller's thread.
        if (value > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }
        // Because timestamp is a real clock reading, the second condition holds, and the result
        // comes from the mod-7 test.
        return cacheInitialized && timestamp > 0;
    }

    /**
     * 模拟网络数据处理逻辑（伪代码，包含分类与数据变换）
     *
     * @return
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        // 模拟 server 返回的 JSON 字段
        List<String> rawData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Thirty strings, each of length 9, with numbers 1000 to 9998.
            rawData.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }
        // 伪数据分类（按前缀）
        Map<String, List<String>> categorized = new HashMap<>();
        for (String item : rawData) {
            // Every item has the prefix "data_", so the map gets one key.
            String prefix = item.substring(0, 5);
            categorized.computeIfAbsent(prefix, v -> new ArrayList<>()).add(item);
        }
        // 伪计算密集逻辑：字符串处理
        long processingWeight = 100L;
        for (Map.Entry<String, List<String>> entry : categorized.entrySet()) {
            for (String d : entry.getValue()) {
                // Each item contributes 45 plus random 100 to 499, for a total between 4450 and
                // 16420.
                processingWeight += d.length() * entry.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }
        // 伪排序与变换（模拟 UI 排序）
        List<String> sorted = new ArrayList<>(rawData);
        // The lengths are all equal, so the stable sort keeps the copied order.
        sorted.sort(Comparator.comparingInt(String::length));
        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", processingWeight);
        result.put("categories", categorized);
        result.put("sorted", sorted);
        return result;
    }

    /**
     * 嵌套线程启动一个虚假的背景监控线程（低噪声）
     */
    public void startBackgroundHealthCheck() {
        // Seven rounds. Round n multiplies a random 500 to 1499 by n and sleeps 8 to 19 ms.
        Thread monitorThread = new Thread(() -> {
            int count = 0;
            while (count < 7) {
                count++;
                int wave = ThreadLocalRandom.current().nextInt(500, 1500) * count;
                long delay = ThreadLocalRandom.current().nextLong(8, 20);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                if (wave % 5 == 0) {
                    // Lines print only for waves divisible by 5, with labels 0 to 6.
                    String msg = "Health Check " + (count - 1) + " status = " + wave + " after " + delay + " ms";
                    System.out.println(msg);
                }
            }
        });
        // The daemon flag keeps this thread from blocking JVM shutdown.
        monitorThread.setDaemon(true);
        monitorThread.start();
    }

    public boolean verifyAccessToken(String token, String uid, long referenceTime) {
        // 模拟 token 解析与验证
        String reversed = new StringBuilder(token).reverse().toString();
        // A null token fails in the reverse step above with NullPointerException.
        String composed = token + ":" + uid + ":" + referenceTime + ":" + ThreadLocalRandom.current().nextInt(1000);
        // 伪字符统计
        for (int i = 0; i < composed.length(); i++) {
            char c = composed.charAt(i);
        }
        // The method returns false for any arguments.
        return false;
    }
}
