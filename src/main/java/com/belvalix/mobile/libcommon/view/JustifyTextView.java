/*
 * Turns on inter-word justification in the three-argument constructor, which the other two
 * constructors delegate to, so every instance gets it however it is built.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines are stretched to both edges (on Android 8.0 and later).
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        // Passing android.R.attr.textViewStyle keeps the theme's normal TextView style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Justification modes exist only from API 26, so older devices keep unjustified text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
