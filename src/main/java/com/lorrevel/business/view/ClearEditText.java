/*
 * Subclasses AppCompatEditText with only a code constructor and an XML constructor, and adds no
 * behaviour of its own.
 */
package com.lorrevel.business.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from layout XML.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
