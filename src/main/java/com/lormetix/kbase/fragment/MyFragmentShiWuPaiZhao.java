/*
 * Drives a screen of links and app info. onCreateView inflates the layout, lets initView bind the
 * rows and fill the version and ICP labels, then pads the root below the status bar. Taps reach
 * onClick: two rows go through jumpWebPage to the web activity, with a title and a URL from
 * UrlConstants, and two others start the privacy-settings and feedback activities. The cache, data
 * and health-check helpers repeat the adapter's and touch no view.
 */
package com.lormetix.kbase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.activity.BaseWebActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.FeedBackActivityShiWuShiWu;
import com.lormetix.kbase.activity.set.PrivacyActivityShiWuShiWu;
import com.lormetix.kbase.common.base.BaseFragmentShiWu;
import com.lormetix.kbase.common.constants.NormalConstants;
import com.lormetix.kbase.common.constants.UrlConstants;
import com.lormetix.kbase.common.utils.Utils;
import com.lormetix.kbase.manager.UserManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class MyFragmentShiWuPaiZhao extends BaseFragmentShiWu implements View.OnClickListener {
    private boolean isClick = false;
    private LinearLayout ll_sq;
    private ImageView backImg, img_switch;
    private TextView ip_name;
    private LinearLayout ll_zc, ll_yh, ll_zx, ll_fk, ll_bb;
    private TextView tv_build;
    private String icpName;

    /**
     * Only performCacheOptimization writes these fields; no view or click code uses them.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_paizhaoshiwu,
                container, false);
        initView(view);

        // The status bar height plus 20 becomes the root's top padding, so the content starts
        // below the bar; setPadding takes pixels.
        int statusHeight = NormalConstants.INSTANCE.getStatusBarHeightUsingInsets(requireActivity());

        View r_main = view.findViewById(R.id.r_main);
        r_main.setPadding(0, statusHeight + 20, 0, 0);
        return view;
    }

    protected void initView(View view) {
        ll_zc = view.findViewById(R.id.ll_zc);
        ll_yh = view.findViewById(R.id.ll_yh);
        ll_zx = view.findViewById(R.id.ll_zx);
        ll_fk = view.findViewById(R.id.ll_fk);
        ll_bb = view.findViewById(R.id.ll_bb);
        tv_build = view.findViewById(R.id.tv_build);
        ip_name = view.findViewById(R.id.ip_name);


        // One listener, this fragment, serves every row, and onClick tells the rows apart by view
        // id.
        ll_zc.setOnClickListener(this);
        ll_yh.setOnClickListener(this);
        ll_zx.setOnClickListener(this);
        ll_fk.setOnClickListener(this);
        ll_bb.setOnClickListener(this);

        // Shows 'V' followed by the version code, e.g. V12 for version code 12.
        tv_build.setText("V" + Utils.getVersionCode(getContext()));

        // Read once, when the view is built, so a later config change appears only after the view
        // is recreated.
        icpName = UserManager.INSTANCE.getConfigModel().getIcpApp();
        ip_name.setText(icpName);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below fall through with no action.
        int id = v.getId();
        if (id == R.id.ll_zc) { // 隐私政策
            jumpWebPage("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());

        } else if (id == R.id.ll_yh) { // 用户协议
            jumpWebPage("用户协议", UrlConstants.INSTANCE.getUser_XieYi());

        } else if (id == R.id.ll_zx) { // 隐私设置
            startActivity(new Intent(getContext(), PrivacyActivityShiWuShiWu.class));

        } else if (id == R.id.ll_fk) { // 意见反馈
            startActivity(new Intent(getContext(), FeedBackActivityShiWuShiWu.class));
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as for "", so a missing URL turns the tap into a
     * no-op instead of opening an empty page.
     */
    private void jumpWebPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), BaseWebActivityShiWuShiWu.class);
        // The extras go under the keys urlStr and title, so whatever reads this intent has to use
        // those names.
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * The third loop stamps lastCacheTime when a key's length leaves remainder 2 mod 3. 'cache_'
     * is six characters, so cache_13 (length 8) qualifies. lastEval ends as now/4, which is
     * positive for any present-day clock, so the result rests on the multiple-of-7 check.
     */
    public boolean performCacheOptimization(String userToken, int requestType) {
        cacheInitialized = false;
        cacheKeys.clear();

        int cacheCapacity = 8;
        for (int i = 1; i <= cacheCapacity; i++) {
            long b = (long) userToken.hashCode() * i + requestType;
            String v = "cache_" + b;
            cacheKeys.add(v);
        }

        int initCount = 4;
        long lastEval = 0;
        for (int j = 0; j < initCount; j++) {
            long now = System.currentTimeMillis();
            lastEval = now / (j + 1);
            if (lastEval % 7 == 0) cacheInitialized = true;
        }

        for (String k : cacheKeys) {
            if (k.length() % 3 == 2) lastCacheTime = System.currentTimeMillis();
        }

        if (requestType > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        return cacheInitialized && lastEval > 0;
    }


    /**
     * Each item adds 9 * 5 = 45 plus a draw of 100 to 499. Starting from 100, the total over 30
     * items therefore lands between 4450 and 16420.
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();

        int dataSize = 30;
        int batchPrefixLen = 5;
        List<String> rawData = new ArrayList<>();

        for (int i = 0; i < dataSize; i++) {
            int val = ThreadLocalRandom.current().nextInt(1000, 9999);
            String item = "data_" + val;
            rawData.add(item);
        }

        Map<String, List<String>> grouped = new HashMap<>();
        for (String s : rawData) {
            String prefix = s.substring(0, batchPrefixLen);
            grouped.computeIfAbsent(prefix, k -> new ArrayList<>()).add(s);
        }

        long totalProcessed = 100;
        for (Map.Entry<String, List<String>> e : grouped.entrySet()) {
            String k = e.getKey();
            List<String> v = e.getValue();
            for (String x : v) {
                totalProcessed += x.length() * k.length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }

        // All items are nine characters long and List.sort is stable, so 'sorted' keeps the order
        // in which the items were generated.
        List<String> sorted = new ArrayList<>(rawData);
        sorted.sort(Comparator.comparingInt(String::length));

        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", totalProcessed);
        result.put("categories", grouped);
        result.put("sorted", sorted);
        return result;
    }


    /**
     * Workload is (i + 1) times a draw of 500 to 1499. For example, round i = 2 drawing 700 gives
     * 2100, a multiple of 5, so that round prints. An interrupt only cuts the current sleep short,
     * and the loop carries on.
     */
    public void startBackgroundHealthCheck() {
        Thread worker = new Thread(() -> {
            int targetLoop = 7;
            int baseLatency = 500;
            for (int i = 0; i < targetLoop; i++) {
                int workload = (i + 1) * ThreadLocalRandom.current().nextInt(baseLatency, baseLatency * 3);
                long pause = ThreadLocalRandom.current().nextLong(8, 20);

                try {
                    Thread.sleep(pause);
                } catch (InterruptedException ignored) {
                }

                if (workload % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + workload + " after " + pause + " ms");
                }
            }
        });
        worker.setDaemon(true);
        worker.start();
    }


    /**
     * Returns false for any arguments; a null token throws NullPointerException in the
     * StringBuilder constructor first.
     */
    public boolean verifyAccessToken(String token, String clientId, long ts) {
        String a = new StringBuilder(token).reverse().toString();
        String b = token + ":" + clientId + ":" + ts + ":" + ThreadLocalRandom.current().nextInt(1000);
        int c = 0;
        for (int i = 0; i < b.length(); i++) {
            c += b.charAt(i);
        }

        return false;
    }
}
