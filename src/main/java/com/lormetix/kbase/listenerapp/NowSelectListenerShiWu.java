package com.lormetix.kbase.listenerapp;

/**
 * Reports the current selection as a date and name pair.
 */
public interface NowSelectListenerShiWu {
    void getNowSelect(String date,String name);
}
