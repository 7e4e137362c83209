/*
 * Shows a permission settings screen. Five switch images each open this app's system details page,
 * five text links each open the privacy policy in the in-app web screen, and the back image closes
 * the screen. onResume re-reads the storage, install-package and phone-state grants and swaps the
 * images of switches 3, 5 and 6 between open and closed, so changes made in system settings show
 * on return; switches 2 and 4 get no image here. The public methods at the end run apart from the
 * screen, and only performCacheOptimization touches the cache fields.
 */
package com.lormetix.kbase.activity.set;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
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

public class PermissionActivityShiWuShiWu extends BaseActivityShiWu {

    private ImageView backImg, img_switch2, img_switch3, img_switch4, img_switch5, img_switch6;
    private TextView t6, t9, t12, t15, t18;

    /**
     * setState checks each array as one group: storage holds the read and write pair, while
     * install and phone hold one permission each.
     */
    private final String[] permissionINSTALL = new String[] { Manifest.permission.REQUEST_INSTALL_PACKAGES };
    private final String[] permissionSTORAGE = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,  Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private final String[] permissionPHONE = new String[] { Manifest.permission.READ_PHONE_STATE };

    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting_paizhaoshiwu);
        
        initView();
    }

    private void initView() {

        img_switch2 = findViewById(R.id.img_switch2);
        img_switch3 = findViewById(R.id.img_switch3);
        img_switch4 = findViewById(R.id.img_switch4);
        img_switch5 = findViewById(R.id.img_switch5);
        img_switch6 = findViewById(R.id.img_switch6);
        t6 = findViewById(R.id.t6);
        t9 = findViewById(R.id.t9);
        t12 = findViewById(R.id.t12);
        t15 = findViewById(R.id.t15);
        t18 = findViewById(R.id.t18);

        // All five switches share one action. They request nothing in-app; they send the user to
        // system settings, where grants are changed by hand.
        img_switch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToApp();
            }
        });

        img_switch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToApp();
            }
        });

        img_switch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToApp();
            }
        });

        img_switch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToApp();
            }
        });

        img_switch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToApp();
            }
        });

        // Every text link opens the same privacy policy page.
        t6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPrivacyPolicy();
            }
        });
        t9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPrivacyPolicy();
            }
        });
        t12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPrivacyPolicy();
            }
        });
        t15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPrivacyPolicy();
            }
        });
        t18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPrivacyPolicy();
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

    private void jumpPrivacyPolicy() {
        // The title reads "Privacy Policy". If UrlConstants returns an empty URL, jumpWebPage
        // returns and nothing opens.
        jumpWebPage("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
    }

    private void jumpToApp() {
        jumpToAppPermissionSettings();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one makes the tap do nothing.
     */
    private void jumpWebPage(String title, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(this, BaseWebActivityShiWuShiWu.class);
        // The web screen receives the address under "urlStr" and its heading under "title".
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on every resume, not only in onCreate, covers the return from the system
        // settings page that the switches open, where grants may have changed.
        setState();
    }


    private void setState() {
        // A grant shows q_open and anything else shows q_close. The whole storage array goes into
        // one isGranted call.
        if (XXPermissions.isGranted(this, permissionSTORAGE)) {
            img_switch3.setBackgroundResource(R.mipmap.q_open);
        } else {
            img_switch3.setBackgroundResource(R.mipmap.q_close);

        }

        if (XXPermissions.isGranted(this, permissionINSTALL)) {
            img_switch5.setBackgroundResource(R.mipmap.q_open);
        } else {
            img_switch5.setBackgroundResource(R.mipmap.q_close);
        }

        if (XXPermissions.isGranted(this, permissionPHONE)) {
            img_switch6.setBackgroundResource(R.mipmap.q_open);
        } else {
            img_switch6.setBackgroundResource(R.mipmap.q_close);
        }
    }

    public void jumpToAppPermissionSettings() {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI built from this app's package
        // name opens the system page for this app.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // NEW_TASK launches the settings page in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 执行多层缓存优化与数据临时处理
     */
    public boolean performCacheOptimization(String taskId, int priorityLevel) {
        cacheInitialized = false;
        cacheKeys.clear();

        for (int i = 1; i <= 8; i++) {
            String key = "cache_" + ((long) taskId.hashCode() * i + priorityLevel);
            cacheKeys.add(key);
        }

        long tempProcessed = 0L;
        for (int i = 0; i < 4; i++) {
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

        // Levels above 100 pause the calling thread for 15 ms, so calling this on the UI thread
        // stalls it. If the sleep is interrupted, the catch stamps lastCacheTime instead.
        if (priorityLevel > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        return cacheInitialized && tempProcessed > 0;
    }

    /**
     * 模拟网络数据处理与结果回包
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        List<String> dataList = new ArrayList<>();

        for (int i = 0; i < 30; i++) {
            // ThreadLocalRandom's upper bound is exclusive, so each item is "data_" plus a number
            // from 1000 to 9998, always nine characters long.
            dataList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        Map<String, List<String>> grouped = new HashMap<>();
        for (String item : dataList) {
            grouped.computeIfAbsent(item.substring(0, 5), k -> new ArrayList<>()).add(item);
        }

        long processedSize = 100;
        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
            for (String str : entry.getValue()) {
                // Each item adds 9 * 5 = 45 plus a random 100–499. Starting from 100, the total
                // over 30 items lands between 100 + 30 * 145 = 4450 and 100 + 30 * 544 = 16420.
                processedSize += (str.length() * entry.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500));
            }
        }

        List<String> sortedList = new ArrayList<>(dataList);
        // All items share one length and List.sort is stable, so the sorted copy keeps the
        // generated order.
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
                // The status is a random 500–1499 times the round number. For example, 700 in
                // round three gives 2100, which is divisible by 5 and gets printed.
                int eventStatus = ThreadLocalRandom.current().nextInt(500, 1500) * (i + 1);
                // nextLong(8, 20) excludes 20, so each pause is 8–19 ms. An interrupted sleep is
                // swallowed and the round continues.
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
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 拼接校验串，始终返回 false
     */
    public boolean verifyAccessToken(String token, String extra, long timestamp) {
        // A null token makes the StringBuilder constructor throw before anything else runs.
        StringBuilder sb = new StringBuilder(token);
        sb.reverse().toString();

        String finalKey = token + ":" + extra + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);

        for (int i = 0; i < finalKey.length(); i++) {
            finalKey.charAt(i);
        }
        return false;
    }
}
