/*
 * Serves a ViewPager2 from a caller-supplied list of Fragment instances and uses each fragment's
 * hashCode as its item id. With those ids, setFragments can swap the list, and
 * FragmentStateAdapter, by asking containsItem, drops the fragments whose ids are gone. The
 * remaining methods are standalone helpers that share only the three cache fields and never read
 * the fragment list.
 */
package com.lormetix.kbase.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class BaseFragmentAdapterShiWu extends FragmentStateAdapter {

    /**
     * Kept by reference, so edits to the caller's list show through until setFragments replaces
     * it.
     */
    private List<Fragment> fragments;
    /**
     * Only performCacheOptimization writes these three fields, and it clears and refills cacheKeys
     * on every call.
     */
    private final List<String> cacheKeys = new ArrayList<>();
    private long lastCacheTime = 0;
    private boolean cacheInitialized = false;

    public BaseFragmentAdapterShiWu(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance at that position instead of creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Makes ViewPager2 re-read the item ids; fragments whose hashCode no longer appears in the
        // new list are then removed.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end, and any position on an empty list, map to id 0 instead of
        // throwing.
        if (fragments.size() == 0 || fragments.size() <= position) {
            return 0;
        }
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id is a fragment's hashCode, not a position: it is contained while that fragment is.
        return fragments.stream().anyMatch(fragment -> fragment.hashCode() == itemId);
    }

    /**
     * Builds eight keys 'cache_' + (hash * i + requestType); for example, hash 10 and type 3 give
     * cache_13 through cache_83. The long cast keeps hash * 8 from overflowing int. Returns true
     * only when one of now, now/2, now/3 or now/4 is a multiple of 7, so the answer varies with
     * the clock.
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

        // Request types above 100 block the calling thread for 15 ms.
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
     * Every item is 'data_' followed by a number from 1000 to 9998. The five-character prefix is
     * therefore always 'data_', and 'categories' holds a single key with all 30 items.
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
     * Each call starts another daemon thread that runs seven rounds of an 8 to 19 ms sleep.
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
     * Returns false whatever the arguments.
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
