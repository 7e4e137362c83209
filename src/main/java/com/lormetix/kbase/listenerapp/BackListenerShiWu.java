package com.lormetix.kbase.listenerapp;

/**
 * Receives the position for which the back action is being decided.
 */
public interface BackListenerShiWu {
    /**
     * 判断是否可以
     */
    void onCanBack(int position);
}
