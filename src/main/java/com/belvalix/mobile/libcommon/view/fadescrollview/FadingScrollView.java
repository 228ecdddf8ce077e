/*
 * Maps the scroll offset to an alpha from 0 to 1 and applies it to a separate view supplied by the
 * caller. fadingHeight, the scroll distance the fade spans, is recomputed on every measure from
 * fadingHeightView's height minus fadingView's height and the status bar height. The mode picks
 * whether only fadingView's background fades or the whole view. setFadingView must be called
 * first, or each scroll's exception is caught and printed.
 */
package com.belvalix.mobile.libcommon.view.fadescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.core.widget.NestedScrollView;

import com.belvalix.mobile.libcommon.utils.StatusBarUtil;

/**
 * A NestedScrollView, so that the list drawn inside it (the home screen's devices) is measured
 * whole rather than cut at the screen's height.
 */
public class FadingScrollView extends NestedScrollView {
    /**
     * The whole fadingView fades through View alpha, while its background stays opaque.
     */
    public static final int FADING_MODE_ALL = 0;
    /**
     * Only the background drawable fades, while the view itself stays fully opaque.
     */
    public static final int FADING_MODE_BACKGROUND = 1;
    private View fadingView;
    private View fadingHeightView;
    private Context context;
    private static final int DEFAULT_FADING_HEIGHT = 500;
    private int fadingHeight = DEFAULT_FADING_HEIGHT; // default 500
    private int oldY;
    /**
     * The last alpha applied, kept so resumeSetActionBarAlpha can restore it.
     */
    private float fadingAlpha = 0;
    private int fadingMode = FADING_MODE_ALL;

    public FadingScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FadingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setFadingView(View fadingView) {
        this.fadingView = fadingView;
    }

    public void setFadingHeightView(View fadingHeightView) {
        this.fadingHeightView = fadingHeightView;
    }

    /**
     * Set fading mode color with background or alpha with all
     *
     * @param fadingMode {@link #FADING_MODE_ALL} or {@link #FADING_MODE_BACKGROUND}
     */
    public void setFadingMode(int fadingMode) {
        this.fadingMode = fadingMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: fadingHeightView 800, fadingView 150 and status bar 60 give 800 - 150 - 60 =
        // 590. Each subtraction happens only if the result stays at or above zero.
        if (fadingHeightView != null) {
            fadingHeight = fadingHeightView.getMeasuredHeight();
        } else {
            fadingHeight = DEFAULT_FADING_HEIGHT;
        }

        if (fadingView != null) {
            int height = fadingView.getMeasuredHeight();
            if (this.fadingHeight >= height)
                this.fadingHeight = this.fadingHeight - height;
        }

        if (context != null) {
            int height = StatusBarUtil.getStatusBarHeight(context);

            if (this.fadingHeight >= height)
                this.fadingHeight = this.fadingHeight - height;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets up to 30 give 0 and offsets past fadingHeight are capped. With fadingHeight 590,
        // t = 20 gives 0, t = 295 gives 0.5 and t = 1000 gives 1.
        float alpha = t > fadingHeight ? fadingHeight : t <= 30 ? 0 : t;
        alpha = alpha / fadingHeight;
        updateActionBarAlpha(alpha);
    }

    /**
     * Swallows the exception thrown when no fadingView is set, so scrolling keeps working.
     */
    void updateActionBarAlpha(float progress) {
        try {
            setActionBarAlpha(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionBarAlpha(float alpha) throws Exception {

        if (fadingView == null) {
            throw new Exception("fadingView is null...");
        }

        this.fadingAlpha = alpha;

        if (fadingMode == FADING_MODE_BACKGROUND) {
            // For example, alpha 0.5 gives background alpha 127.
            fadingView.getBackground().setAlpha((int) (255 * alpha));
            fadingView.setAlpha(1f);
        } else {
            // The background is reset to opaque so an earlier background-mode fade does not carry
            // over.
            fadingView.getBackground().setAlpha(255);
            fadingView.setAlpha(alpha);
        }
    }

    /**
     * Reapplies the stored alpha, for example after the fading view or mode has been changed.
     */
    public void resumeSetActionBarAlpha() {
        // reapply the last alpha
        if (fadingAlpha >= 0) {
            try {
                setActionBarAlpha(fadingAlpha);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float getActionBarAlpha() {
        return fadingAlpha;
    }
}
