/*
 * Draws a scanner overlay. A square frame is derived from the view size, everything outside it is
 * dimmed, and colored brackets mark its corners. A line sweeps down inside the frame, with a tip
 * text below. The styled attributes are read before init builds the paints, because the corner
 * paint takes its color from them. Each onDraw pass recomputes the frame, advances the line and
 * calls invalidate, so the view redraws continuously.
 */
package com.belvalix.mobile.libcommon.scanner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvalix.mobile.atalk.R;

/**
 * ScannerOverlayView
 *
 */
public class ScannerOverlayView extends View {

    /**
     * Pixels the scan line moves per frame; unlike the other constants it is not multiplied by
     * density.
     */
    private static final int SPEED_DISTANCE = 6;
    private static final int CORNER_LENGTH = 25;
    private static final int MIDDLE_LINE_WIDTH = 4;
    private static final int TEXT_SIZE = 13;
    private static final int TEXT_PADDING_TOP = 30;
    private Paint paint, scanLinePaint, cornerPaint;
    private Rect framingRect;
    private int cornerLength, cornerWidth;
    private Paint textPaint;
    private String mScanTips;
    private float slideTop;
    private int mOverlayoutColor;
    /**
     * Set on the first drawn frame, so slideTop is placed at the frame top only once.
     */
    boolean isFirst;

    /**
     * the instance
     * @param context context
     */
    public ScannerOverlayView(Context context) {
        this(context, null);
    }

    /**
     * the instance
     * @param context context
     * @param attrs attrs
     */
    public ScannerOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScannerOverlayView);
        mScanTips = mTypedArray.getString(R.styleable.ScannerOverlayView_sov_scan_tips);
        // The corner color defaults to green when the attribute is absent; the scan line is green
        // regardless.
        mOverlayoutColor = mTypedArray.getColor(R.styleable.ScannerOverlayView_sov_overlay_color, Color.GREEN);
        mTypedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#80000000"));
        paint.setStyle(Paint.Style.FILL);

        cornerPaint = new Paint();
        cornerPaint.setColor(mOverlayoutColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * getDensity());

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TEXT_SIZE * getDensity());
        textPaint.setTypeface(Typeface.create("System", Typeface.BOLD));

        scanLinePaint = new Paint();
        scanLinePaint.setColor(Color.GREEN);
        scanLinePaint.setStrokeWidth(MIDDLE_LINE_WIDTH * getDensity());

        cornerLength = (int) (CORNER_LENGTH * getDensity());
        // Truncated stroke width, used to push each corner segment half a stroke past the frame
        // edge. Example: density 2.625 gives 7.875, so 7 px.
        cornerWidth = (int) cornerPaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is recomputed every pass, so it follows size changes. The four rects below dim
        // everything outside it, with the right and bottom bands starting one pixel past the frame
        // edges.
        framingRect = getFramingRect();
        if (framingRect == null) {
            return;
        }
        if (!isFirst) {
            isFirst = true;
            slideTop = framingRect.top;
        }
        //top
        canvas.drawRect(0, 0, getWidth(), framingRect.top, paint);

        //   left
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);

        //right
        canvas.drawRect(framingRect.right + 1, framingRect.top, getWidth(), framingRect.bottom + 1, paint);

        //bottom
        canvas.drawRect(0, framingRect.bottom + 1, getWidth(), getHeight(), paint);

        //left-top corner
        canvas.drawLine(framingRect.left - cornerWidth / 2, framingRect.top, framingRect.left - cornerWidth / 2 + cornerLength, framingRect.top, cornerPaint);
        // Each corner pairs a horizontal and a vertical segment cornerLength long, each starting
        // half a stroke outward so they overlap into a solid joint. Example: density 2 gives
        // cornerWidth 6 and cornerLength 50, so this line runs from top - 3 to top + 47.
        canvas.drawLine(framingRect.left, framingRect.top - cornerWidth / 2, framingRect.left, framingRect.top - cornerWidth / 2 + cornerLength, cornerPaint);

        //right-top corner
        canvas.drawLine(framingRect.right + cornerWidth / 2 - cornerLength, framingRect.top, framingRect.right + cornerWidth / 2, framingRect.top, cornerPaint);
        canvas.drawLine(framingRect.right, framingRect.top - cornerWidth / 2, framingRect.right, framingRect.top - cornerWidth / 2 + cornerLength, cornerPaint);

        //left-bottom corner
        canvas.drawLine(framingRect.left, framingRect.bottom + cornerWidth / 2 - cornerLength, framingRect.left, framingRect.bottom + cornerWidth / 2, cornerPaint);
        canvas.drawLine(framingRect.left - cornerWidth / 2, framingRect.bottom, framingRect.left - cornerWidth / 2 + cornerLength, framingRect.bottom, cornerPaint);

        //right-bottom corner
        canvas.drawLine(framingRect.right, framingRect.bottom + cornerWidth / 2 - cornerLength, framingRect.right, framingRect.bottom + cornerWidth / 2, cornerPaint);
        canvas.drawLine(framingRect.right + cornerWidth / 2 - cornerLength, framingRect.bottom, framingRect.right + cornerWidth / 2, framingRect.bottom, cornerPaint);

        slideTop += SPEED_DISTANCE;
        if (slideTop >= framingRect.bottom) {
            slideTop = framingRect.top;
        }
        canvas.drawLine(framingRect.left, slideTop, framingRect.right, slideTop, scanLinePaint);

        // A missing tip becomes empty, so the measuring and drawing below always get a non-null
        // string.
        if (TextUtils.isEmpty(mScanTips)) {
            mScanTips = "";
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(mScanTips, 0, mScanTips.length(), rect);
        // Centers the text on its measured width, and integer division can shift it by a pixel.
        // The baseline sits 30 dp below the frame bottom.
        float textLeft = (getMeasuredWidth() / 2) - rect.width() / 2;
        canvas.drawText(mScanTips, textLeft, framingRect.bottom + (TEXT_PADDING_TOP * getDensity()), textPaint);
        // Requests the next draw at once, which keeps the scan line animating while the view is
        // drawn.
        invalidate();
    }

    /**
     * gain-rect
     */
    public Rect getFramingRect() {
        // The result is a square centered horizontally, with its center a third of the way down
        // and its side about two thirds of the width. Example: 900 x 1500 gives side 600 and
        // Rect(150, 200, 750, 800); before layout both sizes are 0, giving an empty rect at the
        // origin.
        int mLeft = getWidth() / 2;
        int mTop = getHeight() / 3;

        int mSide = getWidth() - (getWidth() / 3);
        int mSideHalf = mSide / 2;
        return new Rect(mLeft - mSideHalf, mTop - mSideHalf, mLeft + mSideHalf, mTop + mSideHalf);
    }

    /**
     *  display density
     */
    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }
}
