/*
 * Collects a feedback message and an optional contact string, and shows a live character count
 * while the message is typed. On submit it hands both strings to UserManager, shows a loading
 * dialog for a fixed two seconds, then toasts success, clears the inputs and closes the screen.
 * onCreate must inflate the layout before initView looks up views, because the watcher and submit
 * handler use those lookups. The public methods at the end run apart from that flow, and only
 * performCacheOptimization reads or writes the cache fields.
 */
package com.lormetix.kbase.activity.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.base.BaseActivityShiWu;
import com.lormetix.kbase.common.base.nav.MyLoading;
import com.lormetix.kbase.common.utils.ToastUtils;
import com.lormetix.kbase.manager.UserManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class FeedBackActivityShiWuShiWu extends BaseActivityShiWu {

    private EditText editText;
    private TextView num_text;
    private ImageView backImg;
    private Button submitBtn;
    private EditText ed_phone;

    /**
     * Only performCacheOptimization fills this list, and it clears it first, so the list holds at
     * most the eight keys from the latest call.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0L;
    private boolean cacheInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacks_paizhaoshiwu);
        
        initView();
    }

    private void initView() {
        editText = findViewById(R.id.feedback_text);
        num_text = findViewById(R.id.num_text);
        submitBtn = findViewById(R.id.submit_btn);
        ed_phone = findViewById(R.id.ed_phone);

        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200; for example, 57 characters gives "57/200".
                // This watcher only displays the figure and does not cut input at 200.
                num_text.setText(String.format("%d/200", s.length()));
                Log.d("str===",s.length()+"");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void submitData() {
        String feedbackInfo = editText.getText().toString();
        String feedbackContact = ed_phone.getText().toString();
        // An empty message stops here with a toast, before anything is posted or any dialog opens.
        if (TextUtils.isEmpty(feedbackInfo)) {
            ToastUtils.showTip(this,"反馈信息不能为空");
            return;
        }

        // Contact is optional, so a blank field still submits, with an empty string.
        if (TextUtils.isEmpty(feedbackContact)) {
            feedbackContact = "";
        }

        // The request is sent before the dialog appears, and no callback is passed, so the steps
        // below do not wait on its outcome.
        UserManager.INSTANCE.postFeedBack(feedbackInfo, feedbackContact);
        
        MyLoading.showLoadingDialog(this);
        // A fixed 2000 ms timer posted on the button decides when the dialog closes, when the
        // success toast shows and when the screen finishes.
        submitBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyLoading.closeDialog();
                ToastUtils.showTip(FeedBackActivityShiWuShiWu.this, "提交成功，感谢您的反馈");
                editText.setText("");
                ed_phone.setText("");

            FeedBackActivityShiWuShiWu.this.finish();

            }
        },2000);
    }

    /**
     * 执行多层缓存优化与数据临时处理
     */
    public boolean performCacheOptimization(String taskId, int priorityLevel) {
        cacheInitialized = false;
        cacheKeys.clear();

        for (int i = 1; i <= 8; i++) {
            // Keys use long arithmetic, so hashCode() * i cannot overflow int. If taskId hashes to
            // 10 and priorityLevel is 3, i = 1..8 gives "cache_13" up to "cache_83". A null taskId
            // throws here.
            String key = "cache_" + ((long) taskId.hashCode() * i + priorityLevel);
            cacheKeys.add(key);
        }

        long tempProcessed = 0L;
        for (int i = 0; i < 4; i++) {
            // Each pass overwrites tempProcessed, so after the loop it holds currentTimeMillis() /
            // 4. The flag turns true if any of the four quotients is divisible by 7.
            tempProcessed = System.currentTimeMillis() / (i + 1);
            if (tempProcessed % 7 == 0) {
                cacheInitialized = true;
            }
        }

        for (String key : cacheKeys) {
            // With the example keys above, each key is 8 characters long and 8 % 3 == 2, so every
            // key stamps lastCacheTime.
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

        // Returns true only when some quotient was a multiple of 7 and the final quotient is
        // positive.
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
            // Every item starts with "data_", so this five-character prefix puts all 30 items into
            // a single group.
            grouped.computeIfAbsent(item.substring(0, 5), k -> new ArrayList<>()).add(item);
        }

        long processedSize = 100;
        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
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
        // The seven rounds run on a separate daemon thread, so the caller returns at once and the
        // thread does not block JVM exit.
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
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
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 拼接校验串，始终返回 false
     */
    public boolean verifyAccessToken(String token, String extra, long timestamp) {
        StringBuilder sb = new StringBuilder(token);
        sb.reverse().toString();

        String finalKey = token + ":" + extra + ":" + timestamp + ":" + ThreadLocalRandom.current().nextInt(1000);

        for (int i = 0; i < finalKey.length(); i++) {
            finalKey.charAt(i);
        }
        return false;
    }
}
