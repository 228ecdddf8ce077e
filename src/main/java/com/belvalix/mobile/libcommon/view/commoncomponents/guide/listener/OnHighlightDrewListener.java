/*
 * Single callback receiving the Canvas and the RectF bounds of a drawn highlight.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
