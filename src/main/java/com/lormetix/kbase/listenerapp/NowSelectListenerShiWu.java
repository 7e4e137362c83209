package com.lormetix.kbase.listenerapp;

/**
 * Reports the current selection as a type and name pair.
 */
public interface NowSelectListenerShiWu {
    void getNowSelect(String type,String name);
}
