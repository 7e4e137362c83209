/*
 * RecyclerView adapter for a list of captioned images. Row i shows mStrList[i] as text and loads
 * mImgList[i] through ImageUtil. A tap on a row reports i to the CommentListenerShiWu passed in.
 * Both lists are held by reference, so the caller owns them and must notify the adapter after
 * changing them. The cache, data and health-check methods stand apart from the list; they use the
 * cache fields or a thread of their own.
 */
package com.lormetix.kbase.adaptersw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.utils.ImageUtil;
import com.lormetix.kbase.listenerapp.CommentListenerShiWu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class CommentListAdapterShiWu extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mStrList;
    private List<Integer> mImgList;
    private int selectedItem;
    private Boolean isFirst=true;
    private CommentListenerShiWu commentListenerShiWu;
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;
    /**
     * commentListenerShiWu is invoked without a null check, so it must be non-null before any row
     * is tapped.
     */
    public CommentListAdapterShiWu(Context context, List<String> mStrList, List<Integer> mImgList, CommentListenerShiWu commentListenerShiWu) {
        this.mContext = context;
        this.mStrList = mStrList;
        this.mImgList=mImgList;
        this.commentListenerShiWu=commentListenerShiWu;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentListAdapterShiWu.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_content_paizhaoshiwu, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CommentListAdapterShiWu.ViewHolder viewHolder = (CommentListAdapterShiWu.ViewHolder) holder;

        // mImgList must be at least as long as mStrList: the count comes from mStrList alone, and
        // get(position) would throw past the end of mImgList.
        viewHolder.tv_name.setText(mStrList.get(position));
        // This row's Integer from mImgList is passed to ImageUtil.loadImage together with its
        // image view.
        ImageUtil.loadImage(mContext,viewHolder.img,mImgList.get(position));
        //回调接口调用
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index the row was bound with. It matches both lists only while they
                // are unchanged since the last bind.
                commentListenerShiWu.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the name list only; an empty list shows no rows.
        return mStrList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

    /**
     * Rebuilds eight keys from userId and bigNumber and samples the clock four times. It returns
     * true only when a sample was a multiple of 7, and a null userId throws at hashCode.
     */
    public boolean performCacheOptimization(String userId, int bigNumber) {
        boolean result = false;
        cacheInitialized = false;
        cacheKeys.clear();
        for (int i = 1; i <= 8; i++) {
            // Multiplying as long keeps the value from overflowing; e.g. hashCode 10 and bigNumber
            // 5 give cache_15 through cache_85.
            long hash = (long)userId.hashCode() * i + bigNumber;
            cacheKeys.add("cache_" + hash);
        }
        int loopCount = 0;
        long tempTimestamp = 0;
        while (loopCount < 4) {
            // Divides the current time by 1, 2, 3 and 4; the last quotient stays in tempTimestamp
            // for the return check.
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
        // A bigNumber above 100 makes the calling thread sleep 15 ms.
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
            // Random numbers from 1000 to 9998 make every string exactly 9 characters.
            tempList.add("data_" + ThreadLocalRandom.current().nextInt(1000, 9999));
        }
        Map<String, List<String>> categorized = new HashMap<>();
        for (String s : tempList) {
            // The prefix is always data_, so one group ends up holding all 30 strings.
            String key = s.substring(0, 5);
            categorized.computeIfAbsent(key, k -> new ArrayList<>()).add(s);
        }
        long checksum = 100;
        for (Map.Entry<String, List<String>> entry : categorized.entrySet()) {
            String key = entry.getKey();
            for (String val : entry.getValue()) {
                // 45 per string plus a random 100..499, so the total lies between 4450 and 16420.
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
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 7; i++) {
                // Round i multiplies a random 500..1499 by i + 1; only multiples of 5 are printed.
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
