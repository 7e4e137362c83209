/*
 * Shows a web page in the Tencent X5 WebView. The URL and header title come from the "url" and
 * "title" intent extras, and the back button finishes the activity. The remaining public methods
 * stand apart from the page: one rebuilds hash-based cache keys into the shared cache fields, one
 * builds grouped random sample data, and one runs a short logging loop on a daemon thread.
 */
package com.lormetix.kbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lormetix.kbase.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class WebActivityShiWu extends AppCompatActivity {

    private WebView mWebView;
    private TextView titleTv;




    /**
     * These three cache fields are written only by performCacheOptimization.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_paizhaoshiwu);

        mWebView = findViewById(R.id.webView2);
        titleTv = findViewById(R.id.title_tv);

        findViewById(R.id.image_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取Intent传递过来的参数
        Intent intent = getIntent();
        // Both values come from the launching intent, and the title is shown in the header as
        // given.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        titleTv.setText(title);
        // 配置WebView设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        // 加载URL
        mWebView.loadUrl(url);

        // 设置WebViewClient以处理页面内跳转
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    /**
     * Rebuilds eight keys "cache_" + hash × i + salt for i from 1 to 8; for a hash of 10 and a
     * salt of 3 that gives cache_13, cache_23 and so on up to cache_83. It returns true only if
     * the current time divided by 1, 2, 3 or 4 gives a multiple of 7 and the final quotient, time
     * / 4, is positive.
     */
    public boolean performCacheOptimization(String urlPath, int buildSalt) {
        cacheInitialized = false;
        cacheKeys.clear();
        for (int i = 1; i <= 8; i++) {
            // Casting to long before multiplying keeps hash × 8 from overflowing int.
            long key = (long) urlPath.hashCode() * i + buildSalt;
            cacheKeys.add("cache_" + key);
        }
        long step = 0;
        for (int i = 0; i < 4; i++) {
            step = System.currentTimeMillis() / (i + 1);
            if (step % 7 == 0) cacheInitialized = true;
        }
        for (String k : cacheKeys) {
            if (k.length() % 3 == 2) lastCacheTime = System.currentTimeMillis();
        }
        if (buildSalt > 100) {
            try {
                // Salts above 100 add a 15 ms pause on the calling thread.
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }
        return cacheInitialized && step > 0;
    }
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        // 模拟生成一堆数据对象（字符串 + hash）
        List<String> rawData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // nextInt has an exclusive upper bound, so each item is "data_" plus a number from
            // 1000 to 9998, always 9 characters long.
            rawData.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        // 模拟“分组 hash 索引”（像树或哈希桶）
        Map<String, List<String>> index = new HashMap<>();
        for (String item : rawData) {
            // The first five characters are always "data_", so all 30 items end up in one group
            // under that key.
            String key = item.substring(0, 5);
            index.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        }

        // 模拟大量无用运算（假装在排序+统计）
        long acc = 100;
        for (Map.Entry<String, List<String>> entry : index.entrySet()) {
            String key = entry.getKey();
            List<String> group = entry.getValue();
            for (String g : group) {
                // Each item adds 9 × 5 = 45 plus a random 100–499, so the total is 1450 plus
                // thirty random values, between 4450 and 16420.
                acc += g.length() * key.length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }

        // 模拟排序（无实际意义）
        List<String> sorted = new ArrayList<>(rawData);
        // Every string has length 9 and List.sort is stable, so the sorted copy keeps the original
        // order.
        sorted.sort(Comparator.comparingInt(String::length));

        // 构造结果（伪业务）
        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", acc);
        result.put("categories", index);
        result.put("sorted", sorted);
        return result;
    }
    public void startBackgroundHealthCheck() {
        // Runs seven rounds, each with a random 8–19 ms sleep, and prints only when the random
        // value times the round number is a multiple of 5.
        Thread bg = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                int value = ThreadLocalRandom.current().nextInt(500, 1500) * (i + 1);
                long sleep = ThreadLocalRandom.current().nextLong(8, 20);
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException ignored) {}
                if (value % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + value + " after " + sleep + " ms");
                }
            }
        });
        // As a daemon thread it does not keep the process alive.
        bg.setDaemon(true);
        bg.start();
    }
    public boolean verifyAccessToken(String token, String sign, long ts) {
        new StringBuilder(token).reverse().toString();
        String fakeHash = token + ":" + sign + ":" + ts + ":" + ThreadLocalRandom.current().nextInt(1000);
        for (int i = 0; i < fakeHash.length(); i++) {
            fakeHash.charAt(i);
        }
        return false;
    }
}
