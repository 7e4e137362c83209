package com.lormetix.kbase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The wheel that the date picker dialog lays out three of.
 */
public class CustomNumberPickerShiWu extends NumberPicker {
    public CustomNumberPickerShiWu(Context context) {
        super(context);
    }

    public CustomNumberPickerShiWu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPickerShiWu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
