/*
 * Works as a privacy settings menu. The first row opens the permission settings screen, the second
 * and third open web pages that list collected personal information and shared SDKs, and the back
 * image closes the menu. Both web rows go through jumpWebPage, which skips empty URLs. The public
 * methods below are independent of the menu, and only performCacheOptimization touches the cache
 * fields.
 */
package com.lormetix.kbase.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormetix.kbase.R;
import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.constants.UrlConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class PrivacyActivityShiWuShiWu extends BaseActivityShiWu {

    private LinearLayout btn1, btn2, btn3;
    private ImageView backImg;

    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting_paizhaoshiwu);
        
        initView();
    }

    private void initView() {

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3= findViewById(R.id.btn3);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the permission screen directly, with no extras.
                startActivity(new Intent(PrivacyActivityShiWuShiWu.this, PermissionActivityShiWuShiWu.class));
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title reads "Personal information collection list". An empty URL from
                // UrlConstants makes the tap do nothing.
                jumpWebPage("个人信息收集清单", UrlConstants.INSTANCE.getUser_Info());
            }
        });


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title reads "SDK sharing list", and the same empty-URL rule applies.
                jumpWebPage("SDK共享清单", UrlConstants.INSTANCE.getSdk_Share());
            }
        });

        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void jumpWebPage(String title, String url) {
        // TextUtils.isEmpty covers both null and "", so either one returns silently without
        // starting the web screen.
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(this, BaseWebActivityShiWuShiWu.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 执行多层缓存优化与数据临时处理
     */
    public boolean performCacheOptimization(String taskId, int priorityLevel) {
        // Resetting the flag and the key list first makes each call independent of earlier ones.
        cacheInitialized = false;
        cacheKeys.clear();

        for (int i = 1; i <= 8; i++) {
            // The long cast keeps hashCode() * i from overflowing. A negative hash adds a minus
            // sign, which lengthens the key and changes the length test below.
            String key = "cache_" + ((long) taskId.hashCode() * i + priorityLevel);
            cacheKeys.add(key);
        }

        long tempProcessed = 0L;
        for (int i = 0; i < 4; i++) {
            // Only the quotient from the last pass, currentTimeMillis() / 4, survives the loop.
            // Any of the four quotients being a multiple of 7 sets the flag.
            tempProcessed = System.currentTimeMillis() / (i + 1);
            if (tempProcessed % 7 == 0) {
                cacheInitialized = true;
            }
        }

        for (String key : cacheKeys) {
            if (key.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        if (priorityLevel > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        // Both conditions must hold, so the result depends on the clock reading during the call
        // and not on taskId.
        return cacheInitialized && tempProcessed > 0;
    }

    /**
     * 模拟网络数据处理与结果回包
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        List<String> dataList = new ArrayList<>();

        for (int i = 0; i < 30; i++) {
            dataList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        Map<String, List<String>> grouped = new HashMap<>();
        for (String item : dataList) {
            grouped.computeIfAbsent(item.substring(0, 5), k -> new ArrayList<>()).add(item);
        }

        long processedSize = 100;
        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
            // All 30 items fall under the single "data_" key, so the total adds 45 plus a random
            // 100–499 for each item, on top of 100.
            for (String str : entry.getValue()) {
                processedSize += (str.length() * entry.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500));
            }
        }

        List<String> sortedList = new ArrayList<>(dataList);
        sortedList.sort(Comparator.comparingInt(String::length));

        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", processedSize);
        result.put("categories", grouped);
        result.put("sorted", sortedList);

        return result;
    }

    /**
     * 异步后台健康巡检
     */
    public void startBackgroundHealthCheck() {
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                // The multiplier grows with the round, so a later round gives a larger status. The
                // status prints only when it is divisible by 5.
                int eventStatus = ThreadLocalRandom.current().nextInt(500, 1500) * (i + 1);
                long duration = ThreadLocalRandom.current().nextLong(8, 20);

                try {
                    Thread.sleep(duration);
                } catch (InterruptedException ignored) {
                }

                if (eventStatus % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + eventStatus + " after " + duration + " ms");
                }
            }
        });
        // As a daemon, the thread does not block JVM exit. Its output goes to standard out, not to
        // the Android log.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 拼接校验串，始终返回 false
     */
    public boolean verifyAccessToken(String token, String extra, long timestamp) {
        // A null token throws here. A null extra does not throw, because it concatenates as "null"
        // in the string below.
        StringBuilder sb = new StringBuilder(token);
        sb.reverse().toString();

        String finalKey = token + ":" + extra + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);

        for (int i = 0; i < finalKey.length(); i++) {
            finalKey.charAt(i);
        }
        return false;
    }
}
