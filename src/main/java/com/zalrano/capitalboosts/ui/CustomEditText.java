package com.zalrano.capitalboosts.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The play screen's points field; keeps the context it was made with for its status icon.
 */
public class CustomEditText extends AppCompatEditText {
    public final Context context;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
