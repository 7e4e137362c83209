/*
 * Shows the saved recognition history in a list. onCreateView pads the root below the status bar
 * and has initView set up the RecyclerView with an adapter on an empty list. Each onResume then
 * reloads the history from RecognitionHelper, switches between the empty label and the list, and
 * hands the new list to the adapter. The cache, data and health-check helpers match those in the
 * other fragments and share only their own fields.
 */
package com.lormetix.kbase.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lormetix.kbase.R;
import com.lormetix.kbase.adaptersw.RecognitionAdapter;
import com.lormetix.kbase.appbean.RecognitionBean;
import com.lormetix.kbase.common.RecognitionHelper;
import com.lormetix.kbase.common.base.BaseFragmentShiWu;
import com.lormetix.kbase.common.constants.NormalConstants;
import com.lormetix.kbase.common.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class RecognitionFragmentShiWu extends BaseFragmentShiWu {
    private RecyclerView rv;
    private RecognitionAdapter recognitionAdapter;
    private TextView tv_empty;
    /**
     * Starts empty so the adapter built in initView has a list before the first onResume, which
     * then replaces this reference.
     */
    private List<RecognitionBean> mHistoryList = new ArrayList<>();

    /**
     * Only performCacheOptimization writes these fields.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recognition_result_paizhaoshiwu,
                container, false);

        int statusHeight = NormalConstants.INSTANCE.getStatusBarHeightUsingInsets(requireActivity());
        View r_main = view.findViewById(R.id.r_main);
        r_main.setPadding(0, statusHeight + 20, 0, 0);

        // Has to run here: onResume comes later in the lifecycle and uses rv, tv_empty and
        // recognitionAdapter without null checks.
        initView(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list reflects whatever RecognitionHelper holds each
        // time the fragment returns to the front.
        mHistoryList = RecognitionHelper.getAllHistory();
        // Serializes the whole history to JSON for the debug log on each resume.
        Log.d("RecognitionFragmentShiWu", new Gson().toJson(mHistoryList));
        // Exactly one of the empty label and the list is visible after this branch.
        if (mHistoryList.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        // mHistoryList now points to a new list, so it must be passed to the adapter again. The
        // adapter was built with the earlier one.
        recognitionAdapter.setData(mHistoryList);
    }


    private void initView(View view) {
        Log.d("RecognitionFragmentShiWu", "initView: ");
        rv = view.findViewById(R.id.rv);
        tv_empty = view.findViewById(R.id.tv_empty);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Added once per created view; a recreated view brings a new RecyclerView, so the spacing
        // does not stack.
        rv.addItemDecoration(new SpaceItemDecoration(20));
        recognitionAdapter = new RecognitionAdapter(getActivity(), mHistoryList);
        rv.setAdapter(recognitionAdapter);
    }


    /**
     * Keys are rebuilt from scratch on each call, so calls with different tokens never mix. A null
     * userToken throws NullPointerException at hashCode before any field except cacheKeys and
     * cacheInitialized has changed.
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
     * Returns a map holding requestTime (epoch millis), totalProcessed, categories (prefix to
     * items) and sorted. 'sorted' is a new list, so reordering it leaves the lists in categories
     * unchanged.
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

        List<String> sorted = new ArrayList<>(rawData);
        sorted.sort(Comparator.comparingInt(String::length));

        result.put("requestTime", System.currentTimeMillis());
        result.put("totalProcessed", totalProcessed);
        result.put("categories", grouped);
        result.put("sorted", sorted);
        return result;
    }


    /**
     * setDaemon must come before start; called on a thread that has already started, it throws
     * IllegalThreadStateException.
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
     * Yields false for every token, client id and timestamp.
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
