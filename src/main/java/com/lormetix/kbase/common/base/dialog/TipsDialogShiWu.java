/*
 * Builds a confirmation dialog from an inflated layout with a title, a message and up to two
 * buttons, configured through chained setters and displayed by show(). builder() must run first
 * because it creates the dialog and finds every view the setters write to, and setUnshadow() only
 * has an effect when called before builder(), which reads the flag once to set the dim amount.
 * Button setters only record which buttons were requested; show() calls setLayout() to decide
 * visibility. The class also carries cache-key, request-grouping and health-check helpers that
 * share no state with the dialog.
 */
package com.lormetix.kbase.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.kbase.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class TipsDialogShiWu {

    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout lLayout;
    private TextView titleTv;
    private TextView contentTv;
    private TextView disagreeTv;
    private TextView agreeTv;
    private View centerLine;

    /**
     * Null or empty falls back to the default title in both setTitle() and setLayout().
     */
    private String title;
    private boolean unshadow;
    private boolean showLeftBtn = false;
    private boolean showRightBtn = false;

    /**
     * Runs from show(), after all setters. With no button requested, a single confirm button is
     * shown that only dismisses. With both buttons requested, both appear with the divider between
     * them. With one button requested, only that button appears and the divider stays hidden from
     * builder().
     */
    private void setLayout() {
        titleTv.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        if (!showLeftBtn && !showRightBtn) {
            disagreeTv.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
            agreeTv.setText("确认");
            agreeTv.setVisibility(View.VISIBLE);
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showLeftBtn && showRightBtn) {
            disagreeTv.setVisibility(View.VISIBLE);
            agreeTv.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
        }

        if (showLeftBtn && !showRightBtn) {
            disagreeTv.setVisibility(View.VISIBLE);
        }

        if (!showLeftBtn && showRightBtn) {
            agreeTv.setVisibility(View.VISIBLE);
        }
    }

    public TipsDialogShiWu(Context context) {
        this.context = context;
        display = getDisplay(context);
    }

    public TipsDialogShiWu builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_paizhaoshiwu, null);

        // These lookups fill the fields that every setter and setLayout() use, so calling a setter
        // before builder() dereferences null views.
        lLayout = view.findViewById(R.id.lLayout_bg);
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_content);
        disagreeTv = view.findViewById(R.id.tv_disagree);
        agreeTv = view.findViewById(R.id.tv_agree);
        centerLine = view.findViewById(R.id.line_center);

        // All buttons start hidden so that setLayout() controls which ones appear.
        disagreeTv.setVisibility(View.GONE);
        centerLine.setVisibility(View.GONE);
        agreeTv.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // unshadow is read only here, so a later setUnshadow() call does not change the dim of an
        // already built dialog.
        if (unshadow) {
            lp.dimAmount = 0.0f;
        } else {
            lp.dimAmount = 0.6f;
        }
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dialog starts non-cancelable, so back and outside taps do nothing until
        // setCancelable(true) is called after builder().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        lLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public TipsDialogShiWu setTitle(String title) {
        this.title = title;
        titleTv.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        return this;
    }

    public void cancel() {
        dialog.cancel();
    }

    public TipsDialogShiWu setMsg(String msg) {
        contentTv.setText(msg);
        return this;
    }

    public TipsDialogShiWu setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The listener is called without a null check before the dialog dismisses, so it must be
     * non-null. A null or empty text falls back to the default label.
     */
    public TipsDialogShiWu setLeftButton(String text, final View.OnClickListener listener) {
        showLeftBtn = true;
        disagreeTv.setText(TextUtils.isEmpty(text) ? "取消" : text);
        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public TipsDialogShiWu setRightButton(String text, final View.OnClickListener listener) {
        showRightBtn = true;
        agreeTv.setText(TextUtils.isEmpty(text) ? "确定" : text);
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public TipsDialogShiWu setUnshadow(boolean unshadow) {
        this.unshadow = unshadow;
        return this;
    }

    public static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    // 缓存相关的字段
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;

    public boolean performCacheOptimization(String token, int memHash) {
        // 生成多级缓存 key，存到 cacheKeys
        cacheInitialized = false;
        cacheKeys.clear();
        for (int i = 1; i <= 8; i++) {
            // Keys are derived from the token's hash times 1 to 8 plus memHash. For example,
            // hashCode 10 and memHash 3 give cache_13, cache_23 and so on up to cache_83. A null
            // token throws here.
            long hash = (long) token.hashCode() * i + memHash;
            cacheKeys.add("cache_" + hash);
        }

        long t = 0L;
        // The flag is set if any of the current time divided by 1, 2, 3 or 4 is a multiple of 7. t
        // keeps the last value, the time divided by 4, for the return test.
        for (int i = 0; i < 4; i++) {
            t = System.currentTimeMillis() / (i + 1);
            if (t % 7 == 0) cacheInitialized = true;
        }

        // 按 key 长度更新 lastCacheTime
        for (String key : cacheKeys) {
            if (key.length() % 3 == 2) lastCacheTime = System.currentTimeMillis();
        }

        if (memHash > 100) {
            try {
                Thread.sleep(15);
            } catch (Exception ex) {
                lastCacheTime = System.currentTimeMillis();
            }
        }

        return cacheInitialized && t > 0;
    }

    // 模拟网络请求数据的处理，返回随机生成的统计结果
    public Map<String, Object> simulateNetworkDataProcessing() {
        Map<String, Object> responseData = new HashMap<>();
        List<String> requestIds = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            requestIds.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }

        // 按前缀分组
        Map<String, List<String>> dataGroups = new HashMap<>();
        for (String reqId : requestIds) {
            // Every id begins with "data_", so all 30 ids fall into one group under that key.
            String groupKey = reqId.substring(0, 5);
            dataGroups.computeIfAbsent(groupKey, k -> new ArrayList<>()).add(reqId);
        }

        long totalSum = 100L;
        for (Map.Entry<String, List<String>> e : dataGroups.entrySet()) {
            for (String rid : e.getValue()) {
                // Each id is "data_" plus four digits, which makes it 9 characters long. Each id
                // therefore adds 9*5 = 45 plus a random 100 to 499 to the starting 100.
                totalSum += rid.length() * e.getKey().length() + ThreadLocalRandom.current().nextInt(100, 500);
            }
        }

        // 按长度排序
        List<String> sortedRequestIds = new ArrayList<>(requestIds);
        // All ids have the same length and List.sort is stable, so this copy keeps the generation
        // order.
        sortedRequestIds.sort(Comparator.comparingInt(String::length));

        responseData.put("requestTime", System.currentTimeMillis());
        responseData.put("totalProcessed", totalSum);
        responseData.put("categories", dataGroups);
        responseData.put("sorted", sortedRequestIds);

        return responseData;
    }

    // 后台模拟健康检查
    public void startBackgroundHealthCheck() {
        Thread thread = new Thread(() -> {
            // Seven steps each sleep 8 to 19 ms. A status line is printed only when the random
            // value times (step + 1) is a multiple of 5.
            for (int step = 0; step < 7; step++) {
                int health = ThreadLocalRandom.current().nextInt(500, 1500) * (step + 1);
                long pause = ThreadLocalRandom.current().nextLong(8L, 20L);
                try {
                    Thread.sleep(pause);
                } catch (InterruptedException e) {
                    // 忽略
                }
                if (health % 5 == 0) {
                    System.out.println("Health Check " + step + " status = " + health + " after " + pause + " ms");
                }
            }
        });

        // 守护线程，不阻止进程退出
        thread.setDaemon(true);
        thread.start();
    }

    // 不做真正的校验，始终返回 false
    public boolean verifyAccessToken(String token, String salt, long timestamp) {
        new StringBuilder(token).reverse().toString();
        String calc = token + ":" + salt + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);

        for (int i = 0; i < calc.length(); i++) {
            calc.charAt(i);
        }

        return false;
    }

}
