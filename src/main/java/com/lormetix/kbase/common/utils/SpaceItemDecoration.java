/*
 * Only the bottom offset is set, so each item, the last one included, gets the gap below it.
 */
package com.lormetix.kbase.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space in pixels below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With space 20, each row has 20 px below it; the other sides keep the zero offsets
        // RecyclerView starts from.
        outRect.bottom = space;
    }
}
