package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.defined.DclientDefined;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;

/**
 * The title bar of the screens: a left and a right image button, a title, a badge on the right
 * button and a dot for the SIP and server connection. The setters return the bar so they chain;
 * taps on the buttons (ids iv_navigationbar_left / iv_navigationbar_right) go to the
 * OnNavigationBarClickListener.
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {

    public interface OnNavigationBarClickListener {
        void onClick(View view);
    }

    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvTitle;
    private TextView mTvBadge;
    private View mVStatus;
    private boolean mHasStatusBarPadding = false;
    private OnNavigationBarClickListener mListener;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        mIvLeft = findViewById(R.id.iv_navigationbar_left);
        mIvRight = findViewById(R.id.iv_navigationbar_right);
        mTvTitle = findViewById(R.id.tv_navigationbar_title);
        mTvBadge = findViewById(R.id.tv_navigationbar_badge);
        mVStatus = findViewById(R.id.v_navigationbar_status);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    public NavigationBar setOnNavigationBarClickListener(OnNavigationBarClickListener listener) {
        mListener = listener;
        return this;
    }

    public NavigationBar setTitle(int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    public NavigationBar setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * A resource id of 0 or less leaves the button without image, hidden.
     */
    public NavigationBar setLeftImage(int resId) {
        setImage(mIvLeft, resId);
        return this;
    }

    public NavigationBar setRightImage(int resId) {
        setImage(mIvRight, resId);
        return this;
    }

    private static void setImage(ImageView imageView, int resId) {
        if (resId > 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(INVISIBLE);
        }
    }

    public NavigationBar setRightImageVisibility(int visibility) {
        mIvRight.setVisibility(visibility);
        if (visibility != VISIBLE) {
            mTvBadge.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Shows the count on the right button; 0 or less hides it, above 99 shows "99+".
     */
    public NavigationBar setRightImageBadgeNumber(int number) {
        if (number <= 0) {
            mTvBadge.setVisibility(GONE);
        } else {
            mTvBadge.setText(number > 99 ? "99+" : String.valueOf(number));
            mTvBadge.setVisibility(VISIBLE);
        }
        return this;
    }

    public NavigationBar setBackground(int resId) {
        setBackgroundResource(resId);
        return this;
    }

    /**
     * Moves the content below the status bar, which the screens draw under (translucent status).
     */
    public NavigationBar setStatusBarPadding() {
        if (!mHasStatusBarPadding) {
            mHasStatusBarPadding = true;
            setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()),
                    getPaddingRight(), getPaddingBottom());
        }
        return this;
    }

    /**
     * Shows the dot beside the title: "online" when the SIP line is registered and the server
     * connection (dclient status 1) is up, "offline" otherwise.
     */
    public NavigationBar setSipAndDclientStatus(int sipStatus, int dclientStatus) {
        boolean online = sipStatus == LineStatusWrap.LINE_STATE_REGISTERED && dclientStatus == DclientDefined.DCLIENT_CONNECT_SUCCESS;
        mVStatus.setActivated(online);
        mVStatus.setVisibility(VISIBLE);
        return this;
    }
}
