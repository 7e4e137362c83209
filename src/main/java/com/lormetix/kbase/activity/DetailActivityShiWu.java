package com.lormetix.kbase.activity;

import android.os.Bundle;

import com.lormetix.kbase.R;
import com.lormetix.kbase.common.base.BaseActivityShiWu;

/**
 * The popular-science article that every card on the home page opens.
 */
public class DetailActivityShiWu extends BaseActivityShiWu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
