package com.lormetix.kbase.listenerapp;

/**
 * Receives the recognition type for which the back action is being decided.
 */
public interface BackListenerShiWu {
    /**
     * 判断是否可以
     */
    void onCanBack(int type);
}
