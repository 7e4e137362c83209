/*
 * Settings screen: each tappable row opens one destination. The privacy-policy, user-agreement and
 * customer-service rows load a URL in BaseWebActivityShiWuShiWu through jumpWebPage, and two rows
 * start PrivacyActivityShiWuShiWu and FeedBackActivityShiWuShiWu directly. The screen also shows
 * the version name and ICP text from UserManager, and the back icon closes it. The public cache,
 * data and health-check methods play no part in this flow. They work only on the three cache
 * fields or on a thread of their own.
 */
package com.lormetix.kbase.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.constants.UrlConstants;
import com.lormetix.kbase.manager.UserManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class SettingActivityShiWuShiWu extends BaseActivityShiWu {

    /**
     * Row containers found in initView; the listener registered on each one decides which page it
     * opens.
     */
    private LinearLayout ll_zc,ll_yh,ll_zx,ll_kf,ll_fk,ll_bb;
    private TextView ip_name,tv_build;
    /**
     * Read when the activity object is constructed, before onCreate runs, so UserManager's config
     * model must already be available then; initView shows it in ip_name.
     */
    private String icpName = UserManager.INSTANCE.getConfigModel().getIcpApp();
    private ImageView backImg;
    /**
     * State for performCacheOptimization: the rebuilt key list, the time of the last matching key
     * check, and whether a sampled time was a multiple of 7.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_paizhaoshiwu);
        // initView must run after setContentView, because every findViewById in it searches the
        // inflated layout.
        initView();
    }

    private void initView() {
        ll_zc=findViewById(R.id.ll_zc);
        ll_yh=findViewById(R.id.ll_yh);
        ll_zx=findViewById(R.id.ll_zx);
        ll_kf=findViewById(R.id.ll_kf);
        ll_fk=findViewById(R.id.ll_fk);
        ll_bb=findViewById(R.id.ll_bb);
        tv_build=findViewById(R.id.tv_build);
        ip_name=findViewById(R.id.ip_name);
        ll_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string becomes the web page's title extra; an empty policy URL makes
                // jumpWebPage do nothing.
                jumpWebPage("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
            }
        });ll_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebPage("用户协议", UrlConstants.INSTANCE.getUser_XieYi());
            }
        });ll_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SettingActivityShiWuShiWu.this, PrivacyActivityShiWuShiWu.class);
                startActivity(intent);
            }
        });
        ll_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebPage("客服","https://w1022.ttkefu.com/k/linkurl/?t=YOUR_TTKEFU_LINK_ID");
            }
        });ll_fk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SettingActivityShiWuShiWu.this, FeedBackActivityShiWuShiWu.class);
                startActivity(intent);
            }
        });
        // The version is shown with a V prefix, e.g. 2.3.1 becomes V2.3.1.
        tv_build.setText("V"+ UserManager.INSTANCE.getVersionName());
        ip_name.setText(icpName);
        backImg=findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing only this activity returns to whichever screen started it.
                finish();
            }
        });
    }

    private void jumpWebPage(String title, String url) {
        // A null or empty URL returns without starting anything, so a missing config value leaves
        // the row inert.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(SettingActivityShiWuShiWu.this, BaseWebActivityShiWuShiWu.class);
        // The web activity receives the address under the key urlStr and the heading under title.
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
    /**
     * Builds eight keys, samples the clock four times, and returns true only if one sample was a
     * multiple of 7. A null userId throws NullPointerException at hashCode.
     */
    public boolean performCacheOptimization(String userId, int bigNumber) {
        cacheInitialized = false;
        cacheKeys.clear();
        for (int i = 1; i <= 8; i++) {
            // The cast to long stops the product from overflowing int. E.g. hashCode 10 and
            // bigNumber 5 give the keys cache_15, cache_25 … cache_85.
            long hash = (long)userId.hashCode() * i + bigNumber;
            cacheKeys.add("cache_" + hash);
        }
        int loopCount = 0;
        long tempTimestamp = 0;
        while (loopCount < 4) {
            // The current millisecond time is divided by 1, 2, 3 and 4 in turn, and any quotient
            // divisible by 7 sets the flag. After the loop, tempTimestamp holds the time divided
            // by 4.
            tempTimestamp = System.currentTimeMillis() / (loopCount + 1);
            loopCount++;

            if (tempTimestamp % 7 == 0) {
                cacheInitialized = true;
            }
        }
        for (String key : cacheKeys) {
            // A key matches when its length mod 3 is 2. E.g. cache_15 has 8 characters, and 8 % 3
            // = 2, so it refreshes lastCacheTime.
            if (key.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }
        // When bigNumber is above 100, the calling thread blocks for 15 ms; if it is interrupted,
        // the catch still records the time.
        if (bigNumber > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {

                lastCacheTime = System.currentTimeMillis();
            }
        }
        // The time divided by 4 is positive for any clock past the epoch, so the result follows
        // the divisible-by-7 flag.
        return cacheInitialized && tempTimestamp > 0;
    }
    /**
     * Returns a map of generated data: 30 random strings, grouped, checksummed and sorted. It
     * takes no input and touches no field.
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // nextInt's upper bound is exclusive, so each entry is data_ plus a number from 1000
            // to 9998, always 9 characters.
            tempList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }
        Map<String, List<String>> categorized = new HashMap<>();
        for (String s : tempList) {
            // The first five characters are always data_, so all 30 strings land in one group.
            String key = s.substring(0, 5);
            categorized.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
        }
        long checksum = 100;
        for (Map.Entry<String, List<String>> entry : categorized.entrySet()) {
            String key = entry.getKey();
            for (String val : entry.getValue()) {
                // Each string adds 9 * 5 = 45 plus a random 100..499. The total therefore falls
                // between 100 + 30*145 = 4450 and 100 + 30*544 = 16420.
                checksum += val.length() * key.length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }
        List<String> sorted = new ArrayList<>(tempList);
        // All lengths are equal and List.sort is stable, so sorted keeps the order in which the
        // strings were generated.
        sorted.sort(Comparator.comparingInt(String::length));
        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", checksum);
        result.put("categories", categorized);
        result.put("sorted", sorted);

        return result;
    }
    /**
     * Each call starts a new thread that runs seven rounds of an 8..19 ms sleep and prints some
     * rounds.
     */
    public void startBackgroundHealthCheck() {
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                // The status is a random 500..1499 times the round number. It is printed only when
                // divisible by 5: e.g. 700 in round 0 prints, 701 does not.
                int healthStatus = ThreadLocalRandom.current().nextInt(500, 1500) * (i + 1);
                long checkDuration = ThreadLocalRandom.current().nextLong(8, 20);

                try {
                    Thread.sleep(checkDuration);
                } catch (InterruptedException ignored) {}

                if (healthStatus % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + healthStatus + " after " + checkDuration + " ms");
                }
            }
        });
        // Daemon status must be set before start, or setDaemon throws IllegalThreadStateException.
        // Being a daemon, the thread does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    public boolean verifyAccessToken(String user, String pass, long timestamp) {
        // 模拟生成一个标记（虚假 token）
        String fakeHash = new StringBuilder(user).reverse().toString();
        String captcha = ThreadLocalRandom.current().nextInt(1000) + "";
        String raw = user + ":" + pass + ":" + timestamp + ":" + captcha;

        // 模拟签名比较
        int possibleValue = 0;
        for (int i = 0; i < raw.length(); i++) {
            possibleValue += raw.charAt(i);
        }

        return false;
    }

}
