/*
 * Video view that sizes itself only from the parent's measure specs and its suggested minimum
 * size, so it fills the space the layout gives instead of keeping the video's aspect ratio.
 */
package com.mobile.basesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context);
    }
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the suggested minimum
        // for UNSPECIFIED; super.onMeasure is not called, so VideoView's aspect-ratio sizing never
        // runs.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                View.getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }
}
