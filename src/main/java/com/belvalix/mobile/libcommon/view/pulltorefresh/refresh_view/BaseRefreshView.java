package com.belvalix.mobile.libcommon.view.pulltorefresh.refresh_view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.belvalix.mobile.libcommon.view.pulltorefresh.PullToRefreshView;

/**
 * The header a PullToRefreshView draws above its content: told how far the content is pulled
 * (setPercent, offsetTopAndBottom), and started and stopped around a refresh.
 */
public abstract class BaseRefreshView extends Drawable implements Animatable {

    private final Context mContext;
    /**
     * True while the content slides back after a refresh.
     */
    protected boolean mEndOfRefreshing;

    public BaseRefreshView(Context context, PullToRefreshView layout) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void setPercent(float percent, boolean invalidate);

    public abstract void offsetTopAndBottom(int offset);

    public void setEndOfRefreshing(boolean endOfRefreshing) {
        mEndOfRefreshing = endOfRefreshing;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
