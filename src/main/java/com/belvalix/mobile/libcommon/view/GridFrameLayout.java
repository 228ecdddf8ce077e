/*
 * Arranges up to nine video tiles (FrameLayouts) in a centred grid of 1x1, 2x1, 2x2 or 3x3 cells,
 * each 16:9, separated by a one-dp gap. All nine tiles are created once in init. setGridSize only
 * switches which leading tiles are VISIBLE and requests layout, so a tile keeps its index across
 * grid changes. The group intercepts every touch and feeds it to one GestureDetector, which maps
 * screen coordinates to a visible tile and reports taps through OnItemClick. A selected index
 * drives a border drawn in dispatchDraw, and overlay views are tracked per tile index in a map.
 */
package com.belvalix.mobile.libcommon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belvalix.mobile.atalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridFrameLayout extends ViewGroup {

    private Context mContext;
    /**
     * Nine tiles always exist, so a grid with more than nine cells still shows only tiles 0 to 8.
     */
    private static final int MAX_GRID = 3;
    private int mColumnCount = 3;
    private int mRowCount = 3;
    private final List<FrameLayout> mVideoViews = new ArrayList<>();
    /**
     * A value of -1 means no selection, and dispatchDraw then draws no border.
     */
    private int mSelectedPosition = -1; // 用于记录选中的画框位置
    private OnItemClick mListener;
    private GestureDetector mGestureDetector;
    /**
     * Keeps the overlay added to each tile index, so removeEncryptionBackground can detach that
     * exact view later.
     */
    private HashMap<Integer, View> mEncryptionView = new HashMap<>();
    /**
     * One dp in pixels, for example 3 px at density 3.0. Field initializers run after the super
     * constructor, so getResources is already usable here.
     */
    private final int SPACING = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

    public GridFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    /**
     * Returning true for every event sends whole gestures to this group's onTouchEvent, so taps
     * are recognised here rather than by the tiles.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the move and up events of the gesture arriving, which
        // the detector needs to recognise taps.
        return true;
    }

    private void init(Context context) {
        if (context == null) {
            return;
        }

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int position = getTouchedFramePosition(e);
                if (position != -1 && mListener != null) {
                    mListener.onDoubleTap(position);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int position = getTouchedFramePosition(e);
                if (position != -1 && mListener != null) {
                    mListener.onSingleTap(position);
                }
                return true;
            }
        });

        // All tiles start GONE and stay hidden until setGridSize makes the leading ones visible.
        for (int i = 0; i < MAX_GRID * MAX_GRID; i++) {
            final int index = i;
            FrameLayout videoView = new FrameLayout(getContext());
            videoView.setBackgroundColor(Color.BLACK);
            videoView.setBackgroundResource(R.mipmap.ic_dranonix_no_view);
            videoView.setVisibility(View.GONE);

            videoView.setClickable(true);
            videoView.setFocusable(true);
            videoView.setOnTouchListener((v, event) -> {
                return mGestureDetector.onTouchEvent(event);
            });


            videoView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSingleTap(index);
                }
            });

            mVideoViews.add(videoView);
            addView(videoView);
        }
    }

    /**
     * Maps a split mode to a grid: 0 gives 1x1, 1 gives two columns and one row, 2 gives 2x2,
     * 3 gives 3x3; any other value leaves the grid unchanged.
     */
    public void setGridSize(int splitScreen) {
        if (splitScreen == 0) {
            setGridSize(1, 1);
        } else if (splitScreen == 1) {
            setGridSize(2, 1);
        } else if (splitScreen == 2) {
            setGridSize(2, 2);
        } else if (splitScreen == 3) {
            setGridSize(3, 3);
        }
    }

    public void setGridSize(int columnCount, int rowCount) {
        mColumnCount = columnCount;
        mRowCount = rowCount;
        updateVisibility();
        requestLayout();
    }

    private void updateVisibility() {
        if (mVideoViews.isEmpty()) {
            return;
        }

        for (int i = 0; i < mVideoViews.size(); i++) {
            // Tiles are shown by index prefix: a 2x1 grid shows tiles 0 and 1. Each shown tile is
            // reset to the placeholder background, which replaces any background a caller set.
            boolean shouldShow = i < mRowCount * mColumnCount;
            mVideoViews.get(i).setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            if (shouldShow) {
                mVideoViews.get(i).setBackgroundResource(R.mipmap.ic_dranonix_no_view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The group takes whatever size the parent offers. Each tile is measured at an exact 16:9
        // size, for example 1080 px wide with 3 columns gives 360 by 202. GONE tiles are measured
        // too.
        int childWidth = width / mColumnCount;
        int activeChildHeight = (int) (childWidth * 0.5625); // 16:9

        for (View child : mVideoViews) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(activeChildHeight, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth(); // ViewGroup width
        // Worked case: width 1080, SPACING 3, 3 columns gives (1080 - 6) / 3 = 358 px wide and
        // (int) (358 * 0.5625) = 201 px tall.
        int childWidth = (width - (mColumnCount - 1) * SPACING) / mColumnCount;
        int childHeight = (int) (childWidth * 0.5625);

        int totalHeight = childHeight * mRowCount + (mRowCount - 1) * SPACING;
        int top = (getHeight() - totalHeight) / 2;

        int adjustedChildWidth = (getWidth() - (mColumnCount - 1) * SPACING) / mColumnCount;

        int totalChildrenWidth = adjustedChildWidth * mColumnCount + (mColumnCount - 1) * SPACING;
        // Takes half of the pixels left over from the integer division above, so the block of
        // columns stays horizontally centred.
        int leftPadding = (getWidth() - totalChildrenWidth) / 2;

        for (int i = 0; i < mVideoViews.size(); i++) {
            if (mVideoViews.get(i).getVisibility() == View.GONE) {
                continue;
            }

            // Tiles fill the grid row by row: index 4 with 3 columns lands in row 1, column 1.
            int row = i / mColumnCount;
            int column = i % mColumnCount;

            int left = leftPadding + column * (adjustedChildWidth + SPACING);
            // The vertical centring offset plus row * (height + gap). With 3 rows of 201 px and
            // height 700, the block is 609 px tall and starts 45 px down.
            top = (getHeight() - (childHeight * mRowCount + (mRowCount - 1) * SPACING)) / 2 + row * (childHeight + SPACING);

            int right = left + adjustedChildWidth;
            int bottom = top + childHeight;

            mVideoViews.get(i).layout(left, top, right, bottom);

        }
    }

    public void selectFrame(int position) {
        // Only a change triggers a redraw. Positions are not range-checked here; an out-of-range
        // one simply draws no border.
        if (mSelectedPosition != position) {
            mSelectedPosition = position; // 更新选中位置
            invalidate(); // 请求重绘
        }
    }

    /**
     * Compares raw screen coordinates with each tile's on-screen rectangle, so the result does not
     * depend on where the group sits in the window. The first visible tile in index order that
     * contains the point wins, and -1 means a gap or no visible tile was hit.
     */
    private int getTouchedFramePosition(MotionEvent event) {
        if (mVideoViews.isEmpty() || event == null) {
            return -1;
        }

        for (int i = 0; i < mVideoViews.size(); i++) {
            FrameLayout frame = mVideoViews.get(i);
            if (frame.getVisibility() != View.VISIBLE) {
                continue;
            }

            int[] location = new int[2];
            frame.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + frame.getWidth();
            int bottom = top + frame.getHeight();
            if (event.getRawX() >= left && event.getRawX() <= right && event.getRawY() >= top && event.getRawY() <= bottom) {
                return i;
            }
        }
        return -1; // 未找到选中的画框
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children so it lies on top of the tile content.
        super.dispatchDraw(canvas);

        if (mVideoViews.isEmpty()) {
            return;
        }

        // 绘制边框
        if (mSelectedPosition != -1 && mSelectedPosition < mVideoViews.size()) {
            View selectedFrame = mVideoViews.get(mSelectedPosition);
            if (selectedFrame.getVisibility() == View.VISIBLE) { // 仅绘制可见框
                int left = selectedFrame.getLeft();
                int top = selectedFrame.getTop();
                int right = selectedFrame.getRight();
                int bottom = selectedFrame.getBottom();
                // 绘制边框
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_39B5E9));
                paint.setStyle(Paint.Style.STROKE);
                // The 5 px stroke is centred on the tile edge, so part of it falls into the
                // spacing gap.
                paint.setStrokeWidth(5); // 设置边框宽度
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void setListener(OnItemClick listener) {
        mListener = listener;
    }

    /**
     * Returns a new list in index order. As long as visibility changes only through setGridSize,
     * the visible tiles form a prefix, so list index equals tile index.
     */
    public List<FrameLayout> getVisibleFrames() {
        List<FrameLayout> frames = new ArrayList<>();
        for (FrameLayout frame : mVideoViews) {
            if (frame.getVisibility() == VISIBLE) {
                frames.add(frame);
            }
        }
        return frames;
    }

    public int getViewPosition(FrameLayout view) {
        if (mVideoViews.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < mVideoViews.size(); i++) {
            FrameLayout frame = mVideoViews.get(i);
            // Matches by reference, not by equals.
            if (frame != null && frame == view) {
                return i;
            }
        }
        return -1;
    }

    public void setSelect(int position) {
        selectFrame(position);
    }

    public interface OnItemClick {
        void onSingleTap(int position);

        void onDoubleTap(int position);
    }

    /**
     * Adds a new overlay view on top of the tile at the given position. A position outside 0 to 8
     * matches no tile and nothing is added.
     */
    public void setEncryptionBackground(int position) {
        if (mVideoViews.isEmpty() || mContext == null) {
            return;
        }


        for (int i = 0; i < mVideoViews.size(); i++) {
            FrameLayout frame = mVideoViews.get(i);
            if (i == position) {
                View iv = new View(mContext);
                iv.setBackgroundResource(R.mipmap.ic_dranonix_encry);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View previous = mEncryptionView.put(i, iv);
                if (previous != null) {
                    frame.removeView(previous);
                }
                frame.addView(iv, layoutParams);
            }
        }
    }

    public void removeEncryptionBackground(int position) {
        if (mVideoViews.isEmpty()) {
            return;
        }

        for (int i = 0; i < mVideoViews.size(); i++) {
            FrameLayout frame = mVideoViews.get(i);
            if (i == position) {
                // Nothing is removed when no overlay was recorded for this position.
                if (mEncryptionView.isEmpty() || !mEncryptionView.containsKey(i)) {
                    continue;
                }
                frame.removeView(mEncryptionView.get(i));
                mEncryptionView.remove(i);
            }
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter the tiles this
     * layout measures, lays out and hit-tests.
     */
    public List<FrameLayout> getAllVideoViews() {
        return mVideoViews;
    }
}
