/*
 * Single callback carrying an int page index after a page change.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
