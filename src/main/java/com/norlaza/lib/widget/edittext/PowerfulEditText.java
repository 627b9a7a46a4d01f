/*
 * Adds no behaviour to AppCompatEditText; its only constructor takes attributes, as layout
 * inflation supplies them.
 */
package com.norlaza.lib.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框（文本读写与监听同 EditText）
 */
public class PowerfulEditText extends AppCompatEditText {

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
