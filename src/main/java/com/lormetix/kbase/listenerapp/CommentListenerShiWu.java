/*
 * Callback interface reporting which item position was clicked.
 */
package com.lormetix.kbase.listenerapp;

public interface CommentListenerShiWu {
    void ItemClick(int position);
}
