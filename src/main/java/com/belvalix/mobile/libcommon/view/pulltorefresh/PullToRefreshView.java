/*
 * Lays out one content child, the first child that is not the header image added in the
 * constructor, and shifts it down by mCurrentOffsetTop while the header image stays in place. A
 * gesture goes from onInterceptTouchEvent, which claims a downward drag past the touch slop only
 * while the content cannot scroll up, to onTouchEvent, which maps the drag to an offset and a
 * header percent. On release, either setRefreshing(true, true) or a slide back to 0 takes over.
 * Every slide goes through animateOffsetTo, which cancels any running slide first, so only one
 * animator moves the offset at a time.
 */
package com.belvalix.mobile.libcommon.view.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalix.mobile.libcommon.view.pulltorefresh.refresh_view.BaseRefreshView;
import com.belvalix.mobile.libcommon.view.pulltorefresh.refresh_view.CarRefreshView;
import com.belvalix.mobile.libcommon.view.pulltorefresh.util.Utils;

/**
 * Holds one scrolling child. Pulling down while the child is at its top moves the child down and
 * shows the refresh header (a CarRefreshView) above it; released past getTotalDragDistance it
 * stays there, runs the header's animation and calls the OnRefreshListener, until
 * setRefreshing(false) slides it back.
 */
public class PullToRefreshView extends ViewGroup {

    /**
     * Converted to pixels in the constructor, this distance is both the offset held while
     * refreshing and the release threshold.
     */
    private static final int DRAG_MAX_DISTANCE_DP = 120;
    /**
     * The content moves half as far as the finger, so a 100 px drag gives a 50 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 400;

    private final ImageView mRefreshImageView;
    private final BaseRefreshView mBaseRefreshView;
    private final int mTotalDragDistance;
    private final int mTouchSlop;

    private View mTarget;
    /**
     * This is how far the content sits below its laid-out top; onLayout reapplies it, so a
     * relayout during a drag or refresh does not snap the content back.
     */
    private int mCurrentOffsetTop;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private float mInitialMotionY;
    private ValueAnimator mOffsetAnimator;
    private OnRefreshListener mListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTotalDragDistance = Utils.convertDpToPixel(context, DRAG_MAX_DISTANCE_DP);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshImageView = new ImageView(context);
        // Added here, the header image comes before any children inflated from XML, and
        // ensureTarget skips it.
        mBaseRefreshView = new CarRefreshView(context, this);
        mRefreshImageView.setImageDrawable(mBaseRefreshView);
        addView(mRefreshImageView);

        // ViewGroups skip their own drawing by default, and this turns that off.
        setWillNotDraw(false);
    }

    public int getTotalDragDistance() {
        return mTotalDragDistance;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Shows or ends the refresh from code; the listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        // Acting only on a change keeps repeated calls from restarting the slide.
        if (mRefreshing != refreshing) {
            setRefreshing(refreshing, false);
        }
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        mRefreshing = refreshing;
        ensureTarget();
        if (refreshing) {
            // The header is shown fully pulled before the content slides to the refresh offset.
            mBaseRefreshView.setPercent(1f, true);
            animateOffsetTo(mTotalDragDistance, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling a running animator also delivers onAnimationEnd, so this check
                    // keeps a slide that was cut short by setRefreshing(false) from starting the
                    // animation or calling the listener.
                    if (!mRefreshing) {
                        return;
                    }
                    mBaseRefreshView.start();
                    if (notify && mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
        } else {
            // The end state is set before sliding back and reset only once the slide has finished.
            mBaseRefreshView.setEndOfRefreshing(true);
            animateOffsetTo(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mRefreshing) {
                        return;
                    }
                    mBaseRefreshView.stop();
                    mBaseRefreshView.setEndOfRefreshing(false);
                }
            });
        }
    }

    private void animateOffsetTo(int to, AnimatorListenerAdapter endListener) {
        if (mOffsetAnimator != null) {
            mOffsetAnimator.cancel();
        }
        // Starting from the current offset makes a new slide continue from wherever the previous
        // one, or the finger, left the content.
        final int from = mCurrentOffsetTop;
        mOffsetAnimator = ValueAnimator.ofInt(from, to);
        mOffsetAnimator.setDuration(ANIMATION_DURATION);
        mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (Integer) animation.getAnimatedValue();
                // During a refresh the header stays at 100%; otherwise it follows the offset, so
                // with a drag distance of 360 px an offset of 180 gives 0.5. The positive check
                // avoids dividing by zero.
                if (mTotalDragDistance > 0 && !mRefreshing) {
                    mBaseRefreshView.setPercent(offset / (float) mTotalDragDistance, false);
                }
                // The animated value is an absolute offset, so the current offset is subtracted to
                // get the step to move.
                setTargetOffsetTop(offset - mCurrentOffsetTop);
            }
        });
        mOffsetAnimator.addListener(endListener);
        mOffsetAnimator.start();
    }

    private void setTargetOffsetTop(int offset) {
        // A zero step is skipped, and nothing moves before a content child exists.
        if (offset == 0 || mTarget == null) {
            return;
        }
        mTarget.offsetTopAndBottom(offset);
        mBaseRefreshView.offsetTopAndBottom(offset);
        // The offset is read back from the content's real top, so it stays in step with where the
        // view actually is.
        mCurrentOffsetTop = mTarget.getTop() - getPaddingTop();
    }

    private void ensureTarget() {
        if (mTarget != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshImageView) {
                mTarget = child;
                return;
            }
        }
    }

    private boolean canChildScrollUp() {
        // -1 asks whether the content can still scroll towards its top; while it can, pulls belong
        // to the content.
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Nothing is intercepted while the view is disabled, refreshing, without content, or while
        // the content is not at its top.
        if (!isEnabled() || canChildScrollUp() || mRefreshing || mTarget == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop counts, so upward drags and small jitters
                // stay with the child.
                if (ev.getY() - mInitialMotionY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes over the rest of the gesture, so later moves go to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotionY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    // When the touch reaches this view directly, the drag starts here once the
                    // finger passes the slop.
                    mIsBeingDragged = ev.getY() - mInitialMotionY > mTouchSlop;
                    return true;
                }
                // The overscroll is measured from the down point, so it includes the slop
                // distance.
                float overscroll = (ev.getY() - mInitialMotionY) * DRAG_RATE;
                float percent = overscroll / mTotalDragDistance;
                if (percent < 0) {
                    return false;
                }
                // Past the drag distance the content follows more and more slowly, up to twice it.
                int targetY = overscroll <= mTotalDragDistance ? (int) overscroll
                        : (int) (mTotalDragDistance + (mTotalDragDistance * (1 - mTotalDragDistance / overscroll)));
                mBaseRefreshView.setPercent(percent, true);
                setTargetOffsetTop(targetY - mCurrentOffsetTop);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                float overscroll = (ev.getY() - mInitialMotionY) * DRAG_RATE;
                // Only a lift strictly past the drag distance starts a refresh; a cancel always
                // slides back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && overscroll > mTotalDragDistance) {
                    setRefreshing(true, true);
                } else {
                    // The listener is empty because nothing needs to happen after sliding back to
                    // 0.
                    animateOffsetTo(0, new AnimatorListenerAdapter() {
                    });
                }
                return false;
            }
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content and the header image are both measured to exactly the area inside the
        // padding.
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mTarget != null) {
            // The content is shifted by the current offset, so a drag or refresh survives a
            // relayout.
            mTarget.layout(left, top + mCurrentOffsetTop, right, bottom + mCurrentOffsetTop);
        }
        // The header image fills the inner area without the offset.
        mRefreshImageView.layout(left, top, right, bottom);
    }
}
