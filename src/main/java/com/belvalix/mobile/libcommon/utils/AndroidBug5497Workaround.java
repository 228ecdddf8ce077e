/*
 * Resizes an activity's content view when the soft keyboard shows or hides. A global layout
 * listener measures the window's visible frame on every layout pass. When that frame is smaller
 * than the root view height by more than a quarter, the content is given the visible height plus
 * the status bar height. Otherwise the content gets back the height recorded at the first layout.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

	/**
	 * The new instance stays reachable through the listener it registers, so the caller need not
	 * keep a reference.
	 */
	public static void assistActivity (Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private View mChildOfContent;
	private int mUsableHeightPrevious;
	private FrameLayout.LayoutParams mFrameLayoutParams;

	private int mContentHeight;
    private boolean mIsFirst = true;
	private Activity mActivity;
	private int mStatusBarHeight;

	private AndroidBug5497Workaround(Activity activity) {
		mActivity = activity;
        if(mActivity == null) return;

		Resources resources = mActivity.getResources();
		if(resources == null) return;

		int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
		mStatusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);

		FrameLayout content = (FrameLayout)mActivity.findViewById(android.R.id.content);
		if(content == null) return;

		mChildOfContent = content.getChildAt(0);
		if(mChildOfContent == null) return;

		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				// The height from the first layout is the keyboard-free height that is restored
				// when the keyboard hides.
				if(mIsFirst){
                    mContentHeight = mChildOfContent.getHeight();
                    mIsFirst = false;
                }
				possiblyResizeChildOfContent();
			}
		});
		
		// This is assigned after the listener is registered, and the listener only runs on a later
		// layout pass, by which time the field is set.
		mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
        if(mChildOfContent == null) return;

        int usableHeightNow = computeUsableHeight();
		// mUsableHeightPrevious starts at 0, so the first layout always applies a height.
		if (usableHeightNow != mUsableHeightPrevious) {
			View rootView = mChildOfContent.getRootView();
			if(rootView == null) return;

			int usableHeightSansKeyboard = rootView.getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

			// Example: a root height of 2000 and a visible height of 1200 give a difference of
			// 800, which is above 2000/4 = 500, so the height becomes 1200 plus the status bar
			// height.
			if (heightDifference > (usableHeightSansKeyboard / 4)) {
				// keyboard probably just became visible
				mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference + mStatusBarHeight;
			} else {
				// keyboard probably just became hidden
				mFrameLayoutParams.height = mContentHeight;
			}
			mChildOfContent.requestLayout();
			mUsableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
        if(mChildOfContent == null) return 0;

        Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}
}
