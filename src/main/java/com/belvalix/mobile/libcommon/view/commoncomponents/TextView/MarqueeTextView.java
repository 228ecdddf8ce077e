/*
 * A TextView that always reports itself focused by overriding isFocused, so focus-dependent
 * TextView behavior such as marquee scrolling runs without real focus; the constructors only
 * delegate.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
