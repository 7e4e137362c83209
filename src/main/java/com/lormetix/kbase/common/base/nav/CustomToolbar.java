/*
 * Inflates its title bar layout into itself and sets the back button, right button, right image
 * and title from XML attributes.
 */
package com.lormetix.kbase.common.base.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lormetix.kbase.R;
import com.lormetix.kbase.databinding.CustomToolbarPaizhaoshiwuBinding;

/**
 * A page's title bar: back button, title, and optional right button or image.
 */
public class CustomToolbar extends FrameLayout {
    private final CustomToolbarPaizhaoshiwuBinding binding;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout as this view's child.
        binding = CustomToolbarPaizhaoshiwuBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // Defaults: the back button shows unless showBackButton is false; the right button and
        // image stay hidden unless set true.
        binding.navBack.setVisibility(a.getBoolean(R.styleable.CustomToolbar_showBackButton, true) ? VISIBLE : GONE);
        binding.navRightButton.setVisibility(a.getBoolean(R.styleable.CustomToolbar_showRightButton, false) ? VISIBLE : GONE);
        binding.navRightImagell.setVisibility(a.getBoolean(R.styleable.CustomToolbar_showRightImage, false) ? VISIBLE : GONE);
        binding.navTitle.setText(a.getString(R.styleable.CustomToolbar_titleText));
        // The TypedArray must be recycled once all attributes are read.
        a.recycle();
    }

    public void setOnBackClickListener(OnClickListener listener) {
        binding.navBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        binding.navTitle.setText(title);
    }
}
