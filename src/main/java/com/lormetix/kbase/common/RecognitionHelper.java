/*
 * Saves each recognition as a LitePal row stamped with the current time and returns all rows
 * sorted by that time.
 */
package com.lormetix.kbase.common;

import com.lormetix.kbase.appbean.RecognitionBean;

import org.litepal.LitePal;

import java.util.List;

/**
 * The recognition history, kept with LitePal.
 */
public class RecognitionHelper {
    public static void saveHistory(String image, int type, String text) {
        new RecognitionBean(image, type, text, System.currentTimeMillis()).save();
    }

    /** Every saved recognition, newest first. */
    public static List<RecognitionBean> getAllHistory() {
        List<RecognitionBean> list = LitePal.findAll(RecognitionBean.class);
        // Descending by time: a row at 2000 ms comes before one at 1000 ms.
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }
}
