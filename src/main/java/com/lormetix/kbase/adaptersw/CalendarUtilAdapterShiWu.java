/*
 * Month-grid adapter for a calendar RecyclerView. setDate picks the month; getItemCount and
 * onBindViewHolder map each cell index to a day of that month using the weekday of the 1st. Each
 * real day also shows its lunar date from LunarCalendarUtil. Today's cell and the selected cell
 * get highlighted backgrounds, and the selected style is applied last. Tapping a real day stores
 * its cell index in selectedPosition, redraws the grid and sends a formatted date string to the
 * NowSelectListenerShiWu. The cache, data and health-check methods stand apart from this flow.
 */
package com.lormetix.kbase.adaptersw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.LunarCalendarUtil;
import com.lormetix.kbase.listenerapp.NowSelectListenerShiWu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class CalendarUtilAdapterShiWu extends RecyclerView.Adapter {
    private Context context;
    /**
     * The month on display. Only its year and month matter, because binding and counting clone it
     * and move the clone to day 1.
     */
    private Calendar calendar;

    private Activity activity;
    private int selectedItem;
    /**
     * Captured once at construction, so the highlighted day stays the same if the adapter outlives
     * midnight.
     */
    private Calendar today; // 用于存储今天的日期
    private NowSelectListenerShiWu listener; // 日期选中监听器
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    public CalendarUtilAdapterShiWu(Context context, NowSelectListenerShiWu listener) {
        this.context = context;
        this.listener = listener; // 初始化监听器
        this.calendar = Calendar.getInstance();
        this.today = Calendar.getInstance(); // 初始化为今天的日期
    }

    public void setDate(int year, int month) {
        // month is zero-based as in Calendar (0 = January). The selected index is not cleared, so
        // the same grid cell stays highlighted in the new month.
        calendar.set(year, month, 1);
        notifyDataSetChanged();
    }
    public void setSelectedDate(int selectedPosition) {
        // Takes a grid cell index, not a day of the month, and repaints every cell.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), since
        // RecyclerView attaches rows itself.
        return new CalendarUtilAdapterShiWu.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_paizhaoshiwu, parent, false));
    }

    /**
     * Grid index of the tapped cell; -1 matches no bound index, so nothing is highlighted as
     * selected.
     */
    private int selectedPosition = -1; // 当前选中的位置，默认为-1表示未选中

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int index) {
        CalendarUtilAdapterShiWu.ViewHolder viewHolder = (CalendarUtilAdapterShiWu.ViewHolder) holder;
        Calendar temp = (Calendar) calendar.clone();
        // The constructor's Calendar holds today's date, not the 1st, so moving the clone to day 1
        // is what makes firstDayOfWeek the weekday of the 1st (Sunday = 1 … Saturday = 7).
        temp.set(Calendar.DATE, 1);
        int firstDayOfWeek = temp.get(Calendar.DAY_OF_WEEK);
        // Cell index to day number. E.g. if the 1st is a Wednesday (4), index 0 gives -2, a blank
        // cell, and index 3 gives 1.
        int day = index - (firstDayOfWeek - 1) + 1;

        // 重置样式
        viewHolder.l_bg.setBackgroundResource(0);
        viewHolder.tvDay.setTextColor(Color.BLACK);
        viewHolder.tvLunar.setTextColor(Color.GRAY);
        viewHolder.tvAuspicious.setVisibility(View.GONE);

        // Only a day in 1..days-in-month shows a date; leading and trailing cells stay blank.
        if (day > 0 && day <= temp.getActualMaximum(Calendar.DATE)) {
            // 设置日期
            viewHolder.tvDay.setText(String.valueOf(day));
            // Calendar months are zero-based, so +1 gives the 1-based month passed to the lunar
            // conversion.
            LunarCalendarUtil.LunarDate lunarDate = LunarCalendarUtil.solarToLunar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH) + 1, day);
            viewHolder.tvLunar.setText(lunarDate.getLunarDateString());

            // 判断是否是今天，并设置样式
            if (isToday(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), day)) {
                viewHolder.l_bg.setBackgroundResource(R.drawable.day_bg); // 设置今天的背景
                viewHolder.tvDay.setTextColor(Color.WHITE);
                viewHolder.tvLunar.setTextColor(Color.WHITE); // 今天的阴历日期文字白色
            }
            // 判断是否是选中项，并设置样式覆盖今天的样式
            if (index == selectedPosition) {
                viewHolder.l_bg.setBackgroundResource(R.drawable.select_day_bg); // 设置选中项的背景
                viewHolder.tvDay.setTextColor(Color.WHITE);
                viewHolder.tvLunar.setTextColor(Color.WHITE); // 选中日期的阴历日期文字白色
            }
        } else {
            // 日期不在当前月份内，设置为空
            viewHolder.tvDay.setText("");
            viewHolder.tvLunar.setText("");
        }

        // The listener captures this bind's day, index and cloned month. Rebinding replaces it, so
        // a recycled view reports the cell it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // 确保日期合法后再响应点击事件
                if (day > 0 && day <= temp.getActualMaximum(Calendar.DATE)) {
                    // 设置当前项为选中状态
                    setItemSelected(index);

                    if (listener != null) {
                        Calendar selectedCalendar = (Calendar) temp.clone();
                        selectedCalendar.set(Calendar.DATE, day);
                        Log.d("CalendarUtilAdapter==", "点击的日期：1" + "年" + today.get(Calendar.YEAR));
                        // Sends year年month月day日 with the month made 1-based (e.g. MONTH 2 and day
                        // 15 end in 3月15日), plus an empty second argument.
                        listener.getNowSelect(selectedCalendar.get(Calendar.YEAR) + "年" + (selectedCalendar.get(Calendar.MONTH) + 1) + "月" + day + "日", "");
                    }
                }
            }
        });

    }

    private boolean isToday(int year, int month, int day) {
        // month is zero-based like Calendar.MONTH, which is what onBindViewHolder passes.
        return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month && today.get(Calendar.DATE) == day;

    }

    @Override
    public int getItemCount() {
        Calendar temp = (Calendar) calendar.clone();
        temp.set(Calendar.DATE, 1);
        // 计算当前月有多少天
        int maxDate = temp.getActualMaximum(Calendar.DATE);
        // 计算第一天是星期几
        int firstDayOfWeek = temp.get(Calendar.DAY_OF_WEEK);
        // Days plus leading blanks is at most 31 + 7 - 1 = 37, so the count is always 42: six rows
        // of seven cells, padded with trailing blanks.
        return Math.max(42, maxDate + firstDayOfWeek - 1);

    }

    /**
     * Called from a cell click. The whole grid is redrawn so the previously selected cell loses
     * its highlight.
     */
    public void setItemSelected(int index) {
        selectedPosition = index;
        notifyDataSetChanged(); // 通知适配器更新UI
    }

    /**
     * Holds one cell's views; l_bg carries the today or selected background.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay,tvLunar,tvAuspicious;
        private ImageView v_img;
        private TextView v_desc;
        private LinearLayout l_bg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvLunar = itemView.findViewById(R.id.tv_lunar);
            tvAuspicious = itemView.findViewById(R.id.tv_auspicious);
            l_bg=itemView.findViewById(R.id.l_bg);

        }
    }

    /**
     * Rebuilds cacheKeys from userId and bigNumber, then returns true only if one of four clock
     * samples was a multiple of 7. A null userId throws at hashCode.
     */
    public boolean performCacheOptimization(String userId, int bigNumber) {
        boolean result = false;
        cacheInitialized = false;
        cacheKeys.clear();
        for (int i = 1; i <= 8; i++) {
            // Long arithmetic avoids int overflow. With hashCode 10 and bigNumber 5, the keys run
            // cache_15 … cache_85.
            long hash = (long)userId.hashCode() * i + bigNumber;
            cacheKeys.add("cache_" + hash);
        }
        int loopCount = 0;
        long tempTimestamp = 0;
        while (loopCount < 4) {
            // The samples are the current time divided by 1 to 4; after the loop, tempTimestamp
            // holds the time divided by 4.
            tempTimestamp = System.currentTimeMillis() / (loopCount + 1);
            loopCount++;

            if (tempTimestamp % 7 == 0) {
                cacheInitialized = true;
            }
        }
        for (String key : cacheKeys) {
            if (key.length() % 3 == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }
        // Blocks the caller for 15 ms when bigNumber exceeds 100.
        if (bigNumber > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception e) {

                lastCacheTime = System.currentTimeMillis();
            }
        }
        result = cacheInitialized && tempTimestamp > 0;
        return result;
    }
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> result = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Each value is data_ plus a number from 1000 to 9998 (the upper bound is exclusive),
            // so every string is 9 characters.
            tempList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }
        Map<String, List<String>> categorized = new HashMap<>();
        for (String s : tempList) {
            // Every string starts with data_, so categorized ends with that single key holding all
            // 30 entries.
            String key = s.substring(0, 5);
            categorized.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
        }
        long checksum = 100;
        for (Map.Entry<String, List<String>> entry : categorized.entrySet()) {
            String key = entry.getKey();
            for (String val : entry.getValue()) {
                // Each entry adds 45 plus a random 100..499, giving a total from 4450 to 16420.
                checksum += val.length() * key.length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }
        List<String> sorted = new ArrayList<>(tempList);
        sorted.sort(Comparator.comparingInt(String::length));
        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", checksum);
        result.put("categories", categorized);
        result.put("sorted", sorted);

        return result;
    }
    public void startBackgroundHealthCheck() {
        // Each call starts a fresh daemon thread. It runs seven rounds of an 8..19 ms sleep and
        // prints the rounds whose value is a multiple of 5.
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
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
