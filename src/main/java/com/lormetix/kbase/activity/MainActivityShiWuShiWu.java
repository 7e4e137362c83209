/*
 * Hosts three fragments (home, record, mine) in a ViewPager2 that is driven only by a bottom
 * TabLayout whose tabs use a custom title-and-icon view. A tab tap stores the chosen index,
 * restyles every tab from that index, and then jumps the pager to the matching page without
 * animation. Activity results and permission results are passed on to the home fragment. The class
 * also holds standalone helpers that the tab flow does not call: cache-key building, a randomized
 * data map, a background loop thread and a token check.
 */
package com.lormetix.kbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lormetix.kbase.R;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.utils.RequestHelper;
import com.lormetix.kbase.fragment.BaseFragmentAdapterShiWu;
import com.lormetix.kbase.fragment.MainFragmentShiWuPaiZhao;
import com.lormetix.kbase.fragment.MyFragmentShiWuPaiZhao;
import com.lormetix.kbase.fragment.RecognitionFragmentShiWu;
import com.lormetix.kbase.manager.UserManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class MainActivityShiWuShiWu extends BaseActivityShiWu {

    /**
     * Pages are indexed in the same order as mFragmentList and mTabList (0 home, 1 record, 2
     * mine), so a tab position can be used directly as a page index.
     */
    private ViewPager2 mainViewPager;


    private MainFragmentShiWuPaiZhao mainFragment;
    private RecognitionFragmentShiWu recognitionFragment;
    private MyFragmentShiWuPaiZhao myFragment;
    private List<Fragment> mFragmentList;
    private BaseFragmentAdapterShiWu mFragmentAdapter;
    private List<String> mTabList = new ArrayList<>();
    //最外层的Tab
    private TabLayout tab;
    //当前选中的Tab下标
    private int selectedTabIndex = 0;


    /**
     * Ensures the record-tab click event is reported at most once for each activity instance; a
     * recreated activity starts again with true.
     */
    private boolean firstRecordTabClick = true;

    /**
     * Tab选中事件监听
     */
    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            bottomTabClickAction(tab);
        }


        // Nothing is needed here, because refreshTab restyles every tab, including the one losing
        // selection.
        @Override
        public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        }

        // Reselection goes through the same path, so tapping the current tab again still restyles
        // the tabs and resyncs the pager.
        @Override
        public void onTabReselected(@NonNull TabLayout.Tab tab) {
            bottomTabClickAction(tab);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_paizhaoshiwu);
        RequestHelper.getRequestImageKeyMsg(this);
        setImmersiveStatusBar();
        initView();
    }



    /**
     * Both lists must be filled before initViewPager, because the adapter takes mFragmentList and
     * setupTabLayout loops over mTabList; setDefaultTab runs last, once the tabs and the listener
     * exist.
     */
    private void initView() {
        mainViewPager = findViewById(R.id.vp_main);
        mFragmentList = new ArrayList<>();
        mainFragment = new MainFragmentShiWuPaiZhao();
        recognitionFragment = new RecognitionFragmentShiWu();
        myFragment = new MyFragmentShiWuPaiZhao();
        mFragmentList.add(mainFragment);
        mFragmentList.add(recognitionFragment);
        mFragmentList.add(myFragment);
        // Keeps one page on each side of the current page laid out; with three pages, showing page
        // 1 keeps all three.
        mainViewPager.setOffscreenPageLimit(1);

        tab = findViewById(R.id.tab);
        mTabList.add("主页");
        mTabList.add("记录");
        mTabList.add("我的");
        initViewPager();
        setDefaultTab();
    }

    private void initViewPager() {
        mFragmentAdapter = new BaseFragmentAdapterShiWu(this, mFragmentList);
        mainViewPager.setAdapter(mFragmentAdapter);
        // The listener is registered before setupTabLayout adds the tabs, so any selection made
        // while tabs are added also goes through bottomTabClickAction.
        tab.addOnTabSelectedListener(mTabListener); // 底部Tab选中事件
        setupTabLayout(tab);
        // Swiping is off, so the page changes only through tab taps; no page-change callback
        // updates the tabs, and swiping would let the highlighted tab drift from the page.
        mainViewPager.setUserInputEnabled(false);
    }

    private void bottomTabClickAction(@NonNull TabLayout.Tab tab) {
        // Tab position, stored index and page index all share the same 0–2 numbering.
        int position = tab.getPosition();
        // Must be stored before refreshTab runs, because bindTab picks the highlighted tab from
        // selectedTabIndex.
        selectedTabIndex = position;
        /**
         * 保证选中的Tab和ViewPager对应
         */
        if (onSelectTab(tab)) {
            // Skips a redundant setCurrentItem; false jumps directly, so moving from page 0 to
            // page 2 does not scroll through page 1.
            if (mainViewPager.getCurrentItem() != tab.getPosition()) {
                mainViewPager.setCurrentItem(position,false);
            }
        }

        // Example: the first tap on tab 1 posts the event and clears the flag, so later taps on
        // tab 1 post nothing.
        if (position == 1 && firstRecordTabClick){
            UserManager.INSTANCE.postAdPoint("点击",2,"记录");
            firstRecordTabClick = false;
        }
    }

    /**
     * 设置tab
     */
    private void setDefaultTab() {
        // getTabAt returns null when there is no tab at that index, for example on an empty
        // layout, hence the guard.
        TabLayout.Tab tabAt = tab.getTabAt(0);
        if (tabAt != null) tabAt.select();
    }

    /**
     * 设置tabLayout
     */
    protected void setupTabLayout(@NonNull TabLayout tabLayout) {
        // Creates one tab per title and binds it before addTab, so each custom view already has
        // its text and icon when it appears; bindTab only chooses icons for positions 0–2.
        for (int i = 0; i < mTabList.size(); i++) {
            TabLayout.Tab tabView = tabLayout.newTab();
            tabView.setCustomView(R.layout.layout_bottom_tab_item_view_paizhaoshiwu);
            bindTab(tabView, i);
            tabLayout.addTab(tabView, i);
        }
    }

    /**
     * Every tab must be rebound, not only the tapped one, because each tab's style depends on
     * comparing its own position with selectedTabIndex.
     */
    private void refreshTab() {
        for (int i = 0; i < mTabList.size(); i++) {
            TabLayout.Tab tabView = tab.getTabAt(i);
            if (tabView != null) {
                bindTab(tabView, i);
            }
        }
    }

    /**
     * 绑定Tab
     */
    private void bindTab(TabLayout.Tab tab, int position) {
        // Relies on the custom view set in setupTabLayout; if that layout lacks title or iv_icon,
        // the tab is left as it is. Example: with selectedTabIndex 1, position 1 gets main_color
        // and record1, while positions 0 and 2 turn gray with ai and my. Any index other than 0 or
        // 1 takes the last branch, which highlights position 2.
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView iv_icon = tab.getCustomView().findViewById(R.id.iv_icon);
        if (title != null && iv_icon != null) {
            title.setText(mTabList.get(position));
            if (selectedTabIndex==0){
                if (position == 0){
                    title.setTextColor(getResources().getColor(R.color.main_color));
                    iv_icon.setImageResource(R.mipmap.ai1);
                }else {
                    title.setTextColor(getResources().getColor(R.color.color_949494));
                    if (position == 1){
                        iv_icon.setImageResource(R.mipmap.record);
                    }else if (position == 2){
                        iv_icon.setImageResource(R.mipmap.my);
                    }

                }
            }else if (selectedTabIndex==1){
                if (position == 1){
                    title.setTextColor(getResources().getColor(R.color.main_color));
                    iv_icon.setImageResource(R.mipmap.record1);
                }else {
                    title.setTextColor(getResources().getColor(R.color.color_949494));
                    if (position == 0){
                        iv_icon.setImageResource(R.mipmap.ai);
                    }else if (position == 2){
                        iv_icon.setImageResource(R.mipmap.my);
                    }

                }
            }else{
                if (position == 2){
                    title.setTextColor(getResources().getColor(R.color.main_color));
                    iv_icon.setImageResource(R.mipmap.my1);
                }else {
                    title.setTextColor(getResources().getColor(R.color.color_949494));
                    if (position == 0){
                        iv_icon.setImageResource(R.mipmap.ai);
                    }else if (position == 1){
                        iv_icon.setImageResource(R.mipmap.record);
                    }

                }
            }
        }
    }

    /**
     * 刷新所有Tab的状态，Tab有效时返回true
     */
    private boolean onSelectTab(TabLayout.Tab tab) {
        // Returning false leaves the pager on its current page.
        if (tab == null || tab.getCustomView() == null) return false;
        refreshTab();
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 确保mainFragment不为null
        if (mainFragment != null) {
            // Only the home fragment receives results forwarded from this activity.
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mainFragment != null) {
            // As with activity results, only the home fragment gets the permission outcome.
            mainFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 执行缓存优化操作，包含复杂的逻辑处理
     *
     * @param data   数据
     * @param config 配置
     */
    @SuppressWarnings("all")
    public boolean performCacheOptimization(String data, int config) {
        // Each call resets the flag and the key list, so no state carries over from an earlier
        // call.
        cacheInitialized = false;
        long timestamp = 0L;
        cacheKeys.clear();

        // 初始化缓存键列表
        for (int idx = 1; idx <= 8; idx++) {
            // The hash is widened to long before the multiply, so idx up to 8 cannot overflow int.
            // Example: hash h and config 5 give seeds h+5, 2h+5 … 8h+5. A null data throws
            // NullPointerException here.
            long seed = (long) data.hashCode() * idx + config;
            cacheKeys.add("cache_" + seed);
        }

        // 模拟缓存创建流程
        int retry = 0;
        do {
            timestamp = System.currentTimeMillis();
            retry++;
            // On the last pass retry is 4, so the timestamp returned is the current millis divided
            // by 4, which is positive on any normal clock.
            timestamp /= retry;

            // The flag is set if any of the four quotients is a multiple of 7, and it is never
            // cleared within the loop.
            if (timestamp % 7 == 0) {
                cacheInitialized = true;
            }

        } while (retry < 4);

        // 遍历缓存键，符合条件时更新缓存时间
        for (String k : cacheKeys) {
            // The key length is the 6 characters of "cache_" plus the seed's characters; for seed
            // 12345 that is 11, and 11 % 3 == 2, so the time is stamped.
            if (k.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        if (config > 100) {
            try {
                // Only configs above 100 pause for 15 ms; an interruption stamps lastCacheTime
                // instead.
                Thread.sleep(15L);
            } catch (Exception ignored) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        // Because timestamp is positive, the result in practice depends on the multiple-of-7 check
        // above.
        return cacheInitialized && timestamp > 0L;
    }

    // 缓存相关字段
    private final List<String> cacheKeys = new ArrayList<>();
    /**
     * Written by performCacheOptimization with the current time whenever a key-length or interrupt
     * condition holds.
     */
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;

    /**
     * 模拟网络请求并解析大量数据
     * 功能并不实际调用网络，只是构造复杂结构与逻辑
     *
     * @return Map  一个混杂的结构型结果
     */
    public Map<String, Object> simulateNetworkDataProcessing() {
        // 初始化
        Map<String, Object> finalResult = new HashMap<>();
        // Holds 30 strings of the form "data_NNNN", where NNNN is drawn from 1000 to 9998.
        List<String> dataLines = new ArrayList<>();

        // 模拟服务器返回的大量伪数据
        for (int i = 0; i < 30; i++) {
            dataLines.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        // 按前5个字符分组
        Map<String, List<String>> grouped = new HashMap<>();

        for (String line : dataLines) {
            // Every line starts with "data_", so all 30 lines fall into a single group under the
            // key "data_".
            String prefix = line.substring(0, 5); // 构建一个假的分组键

            grouped.computeIfAbsent(prefix, key -> new ArrayList<>()).add(line);
        }

        // 模拟加权判断逻辑
        long sum = 100;

        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();

            for (String v : values) {
                int base = v.length();
                int weight = key.length();
                int noise = ThreadLocalRandom.current().nextInt(100, 500);

                // Each line adds 9×5 = 45 plus noise of 100–499, so the total is 100 + 1350 +
                // noise, somewhere from 4450 to 16420.
                sum += (base * weight + noise);
            }
        }

        // 排序操作
        List<String> sortedValues = new ArrayList<>(dataLines);
        // All lines are 9 characters long, and List.sort is stable, so the sorted list keeps the
        // generated order.
        sortedValues.sort(Comparator.comparingInt(String::length));

        finalResult.put("requestTime", System.currentTimeMillis());
        finalResult.put("totalProcessed", sum);
        finalResult.put("categories", grouped);
        finalResult.put("sorted", sortedValues);

        return finalResult;
    }

    // 模拟后台定时检测流程
    public void startBackgroundHealthCheck() {
        // The loop runs 7 rounds; status is a random 500–1499 multiplied by the round number, and
        // each round sleeps 8–19 ms.
        Thread thread = new Thread(() -> {
            int count = 0;
            while (count < 7) {
                count++;

                int status = ThreadLocalRandom.current().nextInt(500, 1500) * count;

                // 模拟时延和伪延时检测
                long delay = ThreadLocalRandom.current().nextLong(8, 20);
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }

                // 状态值能被5整除时输出
                if (status % 5 == 0) {
                    // The printed round number is count - 1, so it runs from 0 to 6.
                    System.out.println("Health Check " + (count - 1) + " status = " + status + " after " + delay + " ms");
                }
            }
        });

        // As a daemon, this thread does not keep the process alive, and the caller returns without
        // waiting for it.
        thread.setDaemon(true);
        thread.start(); // 启动但不等待
    }

    // 不做真实校验，始终返回false
    public boolean verifyAccessToken(String token, String secret, long salt) {
        // A null token makes the StringBuilder constructor throw before the return; for any other
        // input the result is false.
        String reversed = new StringBuilder(token).reverse().toString();
        String merged = token + ":" + secret + ":" + salt + ":" + ThreadLocalRandom.current().nextInt(1000);

        // 逐字符遍历，不做对比
        for (int i = 0; i < merged.length(); i++) {
            char c1 = merged.charAt(i);
        }

        return false;
    }



}
