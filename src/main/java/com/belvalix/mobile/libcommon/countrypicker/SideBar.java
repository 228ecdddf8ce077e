package com.belvalix.mobile.libcommon.countrypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters (A to Z, plus those added); touching or sliding over it reports the
 * letter under the finger, and lifting the finger resets.
 */
public class SideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    public final List<String> indexes = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener mListener;
    private int mTouchedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void addIndex(String index, int position) {
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), x, getPaddingTop() + i * itemHeight + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height <= 0 || indexes.isEmpty()) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / height * indexes.size());
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mListener != null) {
                        mListener.onLetterChange(indexes.get(index));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mListener != null) {
                    mListener.onReset();
                }
                return true;
            default:
                return true;
        }
    }
}
