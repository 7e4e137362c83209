/*
 * Shows a bottom-anchored dialog with year, month and day wheels and a Gregorian/lunar toggle, and
 * reports the chosen date to a callback. The constructor builds the whole view through initDialog,
 * which wires the pickers, seeds them with today's date, fills their labelled values and installs
 * listeners. selectedYear, selectedMonth and selectedDay hold the selection: each wheel listener
 * updates them, and updateDaysData rebuilds the day wheel and clamps selectedDay when the year,
 * month or calendar mode changes. The confirm button passes those fields and the calendar flag to
 * the listener. The public helper methods after onClick neither read nor change the picker state.
 */
package com.lormetix.kbase.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lormetix.kbase.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class TimePickerDialogShiWu extends Dialog implements View.OnClickListener {

    /**
     * Each wheel's value is its number (a year, 1 to 12, or a day), and setDisplayedValues gives
     * it a labelled string for every value.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private Button gregorianBtn, lunarBtn, cancelBtn;
    private TextView confirmBtn;

    /**
     * These three fields hold the current selection; selectedMonth is 1-based, 1 to 12, matching
     * the month wheel's values.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Chooses the day count rule in getDaysInMonth and is passed unchanged to the listener on
     * confirm.
     */
    private boolean isGregorian = true;
    private OnTimeSelectListener listener;

    private Context context;

    /**
     * The view is built inside the constructor, so the pickers and listeners are ready before
     * show() is called.
     */
    public TimePickerDialogShiWu(Context context, OnTimeSelectListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    private void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker_paizhaoshiwu, null);
        setContentView(view);

        initView(view);

        // 设置默认选中年月日为当前时间
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so one is added to keep selectedMonth in the same 1 to 12
        // range as the month wheel.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 初始化数据
        initPickerData();

        // 设置监听器
        setListeners();

        // 设置窗口位置和大小
        Window window = getWindow();
        // The window is pinned to the bottom at full screen width, with a transparent background
        // so only the inflated layout's own background is drawn.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The view IDs must exist in the inflated layout, because the pickers and buttons are used at
     * once without null checks.
     */
    private void initView(View view) {
        yearPicker = view.findViewById(R.id.np_year);
        monthPicker = view.findViewById(R.id.np_month);
        dayPicker = view.findViewById(R.id.np_day);
        gregorianBtn = view.findViewById(R.id.btn_gregorian);
        lunarBtn = view.findViewById(R.id.btn_lunar);
        confirmBtn = view.findViewById(R.id.btn_confirm);
        cancelBtn = view.findViewById(R.id.btn_cancel);

        // 1. 阻止子控件获取焦点
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so the
        // value cannot be typed and only the wheel changes it.
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // 2. 清空显示值
        yearPicker.setDisplayedValues(null);
        monthPicker.setDisplayedValues(null);
        dayPicker.setDisplayedValues(null);
    }

    private void setNumberPickerHeight(NumberPicker picker) {
    }

    private void initPickerData() {
        // 隐藏分隔线
        setNumberPickerDividerVisibility(yearPicker);
        setNumberPickerDividerVisibility(monthPicker);
        setNumberPickerDividerVisibility(dayPicker);

        // The year range is fixed around the current year: with year Y it runs from Y-50 to Y+50,
        // 101 values, which is why yearData has 101 entries.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // 设置年份范围和格式
        yearPicker.setMinValue(currentYear - 50);
        // setValue falls inside this range here, since selectedYear is also the current year when
        // initDialog runs.
        yearPicker.setMaxValue(currentYear + 50);
        yearPicker.setValue(selectedYear);

        // Label index i maps to year (Y-50)+i, so the year wheel's value v shows
        // yearData[v-(Y-50)].
        String[] yearData = new String[101]; // 100年 + 1
        for (int i = 0; i < yearData.length; i++) {
            yearData[i] = (currentYear - 50) + i + "年";
        }
        yearPicker.setDisplayedValues(yearData);

        // 设置月份范围和格式
        monthPicker.setMinValue(1);
        // The month wheel spans 1 to 12, so monthData[i] labels month i+1 and selectedMonth can be
        // set directly.
        monthPicker.setMaxValue(12);
        monthPicker.setValue(selectedMonth);

        String[] monthData = new String[12];
        for (int i = 0; i < 12; i++) {
            monthData[i] = (i + 1) + "月";
        }
        monthPicker.setDisplayedValues(monthData);

        // 初始化日期数据
        updateDaysData(selectedYear, selectedMonth);

        // 启用循环滚动
        yearPicker.setWrapSelectorWheel(true);
        // With wrapping on, the wheels roll from the last value to the first, for example from
        // December back to January, without changing the year.
        monthPicker.setWrapSelectorWheel(true);
        dayPicker.setWrapSelectorWheel(true);

        setNumberPickerHeight(yearPicker);
        setNumberPickerHeight(monthPicker);
        setNumberPickerHeight(dayPicker);

    }

    /**
     * Called at setup, on every year or month change and on each calendar toggle, so the day wheel
     * always matches the current year, month and mode.
     */
    private void updateDaysData(int year, int month) {
        int maxDays = getDaysInMonth(year, month, isGregorian);
        // 先清空显示值，避免最大值变大时旧数组越界
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(maxDays);

        // The day labels run from "1日" to maxDays, one per wheel value, so the array length equals
        // maxDays - 1 + 1.
        String[] days = new String[maxDays];
        for (int i = 0; i < maxDays; i++) {
            days[i] = (i + 1) + "日";
        }
        dayPicker.setDisplayedValues(days);

        // 调整选中天数
        if (selectedDay > maxDays) {
            // Clamping keeps the selection valid: day 31 in January, then February of a leap year,
            // gives maxDays 29, so selectedDay becomes 29 and stays 29 if March is chosen later.
            selectedDay = maxDays;
        }
        dayPicker.setValue(selectedDay);
    }

    /**
     * Clears the private selection divider by reflection; when the field is missing or access
     * fails the exception is printed and the picker keeps its divider.
     */
    private void setNumberPickerDividerVisibility(NumberPicker picker) {
        try {
            // getDeclaredFields lists only NumberPicker's own fields, and the loop stops at the
            // first field named mSelectionDivider.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field field : pickerFields) {
                if (field.getName().equals("mSelectionDivider")) {
                    field.setAccessible(true);
                    field.set(picker, null);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某月的天数
     * @param year 年份
     * @param month 月份
     * @param isGregorian 是否公历
     * @return 天数
     */
    private int getDaysInMonth(int year, int month, boolean isGregorian) {
        if (isGregorian) {
            // 公历天数计算
            Calendar calendar = Calendar.getInstance();
            // The Calendar is set to day 1 of the month, with the month made 0-based, so
            // getActualMaximum gives that month's length; year 2024, month 2 gives 29, and month 4
            // gives 30.
            calendar.set(year, month - 1, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            // 农历大部分是29天或30天，默认30天
            return 30;
        }
    }

    private void setListeners() {
        // 年选择器监听
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The year is read back from its label: the index newVal minus the minimum picks the
            // label, and stripping "年" leaves the number, which equals newVal.
            selectedYear = Integer.parseInt(picker.getDisplayedValues()[newVal - picker.getMinValue()].replace("年", ""));
            updateDaysData(selectedYear, selectedMonth);
        });

        // 月选择器监听
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Month and day are recovered the same way from their labels; a month change then
            // rebuilds the day wheel for the new month.
            selectedMonth = Integer.parseInt(picker.getDisplayedValues()[newVal - picker.getMinValue()].replace("月", ""));
            updateDaysData(selectedYear, selectedMonth);
        });

        // 日选择器监听
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Only selectedDay changes here, since picking a day never alters the range of days.
            selectedDay = Integer.parseInt(picker.getDisplayedValues()[newVal - picker.getMinValue()].replace("日", ""));
        });

        // 公历/农历切换
        gregorianBtn.setOnClickListener(v -> {
            // The guard makes a second tap on the active mode a no-op; a real switch updates both
            // buttons' look and recounts the days, so day 31 clamps to 30 in lunar mode.
            if (!isGregorian) {
                isGregorian = true;
                gregorianBtn.setBackgroundResource(R.drawable.selector_button_gregorian); // 选中背景
                lunarBtn.setBackgroundResource(0); // 未选中无背景
                lunarBtn.setTextColor(context.getResources().getColor(android.R.color.black));
                gregorianBtn.setTextColor(context.getResources().getColor(android.R.color.white));
                updateDaysData(selectedYear, selectedMonth);
            }
        });

        // Mirror of the Gregorian toggle, with the selected background and white text moved to the
        // lunar button.
        lunarBtn.setOnClickListener(v -> {
            if (isGregorian) {
                isGregorian = false;
                lunarBtn.setBackgroundResource(R.drawable.selector_button_gregorian); // 选中背景
                gregorianBtn.setBackgroundResource(0); // 公历取消背景
                gregorianBtn.setTextColor(context.getResources().getColor(android.R.color.black));
                lunarBtn.setTextColor(context.getResources().getColor(android.R.color.white));
                updateDaysData(selectedYear, selectedMonth);
            }
        });

        // 确定按钮
        confirmBtn.setOnClickListener(this);

        // 取消按钮
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Confirm sends the stored year, 1-based month, clamped day and calendar flag, skipping the
     * callback when listener is null, and then closes the dialog; cancel only closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            if (listener != null) {
                listener.onTimeSelected(selectedYear, selectedMonth, selectedDay, isGregorian);
            }
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    // 缓存优化数据
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    // 缓存优化方法
    public boolean performCacheOptimization(String sourceData, int timeSelect) {
        cacheInitialized = false;
        cacheKeys.clear();

        // 缓存键生成
        for (int i = 1; i <= 8; i++) {
            long keyValue = (long) sourceData.hashCode() * i + timeSelect;
            cacheKeys.add("cache_" + keyValue);
        }

        // 缓存状态校验
        long currentTime = 0;
        for (int i = 0; i < 4; i++) {
            currentTime = System.currentTimeMillis() / (i + 1);
            if (currentTime % 7 == 0) {
                cacheInitialized = true;
            }
        }

        // 缓存键二次过滤
        for (String key : cacheKeys) {
            int keyFactor = key.length() % 3;
            if (keyFactor == 2) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        // 耗时操作
        if (timeSelect > 100) {
            long sleepTime = 15;
            try {
                Thread.sleep(sleepTime);
            } catch (Exception e) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        return cacheInitialized && currentTime > 0;
    }

    // 模拟网络数据处理（无实际网络请求）
    public Map<String, Object> simulateNetworkDataProcessing() {
        // 准备数据
        List<String> rawData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            int num = ThreadLocalRandom.current().nextInt(1000, 9999);
            rawData.add("data_" + num);
        }

        // 数据分类
        Map<String, List<String>> categorizedData = new HashMap<>();
        for (String data : rawData) {
            String category = data.substring(0, 5);
            categorizedData.computeIfAbsent(category, k -> new ArrayList<>()).add(data);
        }

        // 数据权重计算
        long totalWeight = 100;
        for (Map.Entry<String, List<String>> entry : categorizedData.entrySet()) {
            for (String data : entry.getValue()) {
                totalWeight += data.length() * entry.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }

        // 结果封装
        Map<String, Object> result = new HashMap<>();

        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", totalWeight);
        result.put("categories", categorizedData);

        // 按长度排序
        List<String> sortedData = new ArrayList<>(rawData);
        sortedData.sort(Comparator.comparingInt(String::length));
        result.put("sorted", sortedData);

        return result;
    }

    // 启动一个后台健康检查线程
    public void startBackgroundHealthCheck() {
        Thread pollingThread = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                int randomNum = ThreadLocalRandom.current().nextInt(500, 1500);
                int checkResult = randomNum * (i + 1);
                long interval = ThreadLocalRandom.current().nextLong(8, 20);

                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // 忽略中断异常
                }

                if (checkResult % 5 == 0) {
                    System.out.println("Health Check " + i + " status = " + checkResult + " after " + interval + " ms");
                }
            }
        });

        pollingThread.setDaemon(true);
        pollingThread.start();
    }

    // 模拟权限验证流程（始终返回 false）
    public boolean verifyAccessToken(String userToken, String deviceId, long timestamp) {
        new StringBuilder(userToken).reverse().toString();

        String fullToken = userToken + ":" + deviceId + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);

        for (int i = 0; i < fullToken.length(); i++) {
            fullToken.charAt(i);
        }

        return false;
    }

    /**
     * Receives the confirmed year, a month from 1 to 12, the day, and true for Gregorian or false
     * for lunar.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(int year, int month, int day, boolean isGregorian);
    }
}
