package com.zalrano.capitalboosts.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.zalrano.capitalboosts.R;

/**
 * The play screen's number field, which suggests the game's numbers.
 */
public class AutoCompleteText extends AppCompatAutoCompleteTextView {

    public AutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the entered number as valid with the OK tick at the end, keeping the start drawable. */
    public void showValid() {
        Drawable ok = ContextCompat.getDrawable(getContext(), R.drawable.ic_ok);
        ok.setBounds(0, 0, ok.getIntrinsicWidth(), ok.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], null, ok, null);
    }
}
