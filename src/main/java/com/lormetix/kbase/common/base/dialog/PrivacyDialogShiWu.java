/*
 * Shows a modal consent dialog whose message text turns two phrases, "用户协议" and "隐私政策", into
 * coloured, larger, clickable links, and forwards every choice to an optional listener. The
 * constructor inflates the layout, blocks back-press and outside-touch dismissal, styles the two
 * spans and wires the exit and enter buttons. The exit and enter buttons close the dialog before
 * notifying the listener, while the link spans only notify. onStart then sizes the window to a
 * share of the screen width. The public helpers after the listener interface do not touch the
 * dialog's views or its listener.
 */
package com.lormetix.kbase.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lormetix.kbase.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class PrivacyDialogShiWu extends Dialog {

    /**
     * May stay null; every click handler checks it at click time, so a listener set after
     * construction still receives later clicks.
     */
    private OnPrivacyActionListener listener;

    public void setOnPrivacyActionListener(OnPrivacyActionListener listener) {
        this.listener = listener;
    }

    public PrivacyDialogShiWu(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy_paizhaoshiwu);

        // With both turned off the dialog cannot be closed by back press or an outside tap, only
        // by the exit or enter button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvPrivacyTips = findViewById(R.id.tv_privacy_tips);
        TextView btnExit = findViewById(R.id.btn_exit);
        TextView btnEnter = findViewById(R.id.btn_enter);

        // 获取协议文本
        String privacyTxt = context.getResources().getString(R.string.privacy_tips);
        // 获取需要跳转的字符串位置
        int start1 = privacyTxt.indexOf("用户协议");
        int end1 = start1 + "用户协议".length();
        int start2 = privacyTxt.indexOf("隐私政策");
        int end2 = start2 + "隐私政策".length();

        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(privacyTxt);
        // 设置字体颜色
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)),
                start1,
                end1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each phrase gets two spans over the same range, one for colour and one for 16dip size,
        // and a clickable span is added on that range below.
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)),
                start2,
                end2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置字体大小
        spannableString.setSpan(
                new AbsoluteSizeSpan(16,true),
                start1,
                end1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(16,true),
                start2,
                end2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置点击监听
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onUserAgreementClicked();
            }

            // updateDrawState does not call the superclass, so the link keeps the main_color set
            // by the ForegroundColorSpan rather than the default link colour, and gets no
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onPrivacyPolicyClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The clickable spans cover the same ranges as the colour and size spans, so the styled
        // text is exactly the tappable area.
        spannableString.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置使得TextView支持文本的跳转和点击监听
        // 去除TextView点击时的背景色，设置为透明
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan objects; without
        // it the phrases are drawn but never receive clicks.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when onExitClicked or
                // onEnterClicked runs.
                dismiss();
                if (listener != null)
                    listener.onExitClicked();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onEnterClicked();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the width is recomputed from the current display metrics: a
        // screen 1080 pixels wide gives a dialog 864 pixels wide, with the height left as it is.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (metrics.widthPixels * 0.80);
        getWindow().setAttributes(params);
    }

    /**
     * Every method must be implemented; the two link callbacks can fire many times while the
     * dialog is open, and at most one of exit or enter fires, since the dialog cannot be closed in
     * any other way.
     */
    public interface OnPrivacyActionListener {

        public void onUserAgreementClicked();

        public void onPrivacyPolicyClicked();

        public void onExitClicked();

        public void onEnterClicked();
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
}
