/*
 * A highlight over a fixed rectangle supplied at construction, with a caller-chosen shape and
 * corner value; options are null until setOptions is called.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighlightRectF implements HighLight {

    private RectF rectF;
    private HighlightOptions options;
    private Shape shape;
    private int round;

    public HighlightRectF(RectF rectF, Shape shape, int round) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
    }

    @Override
    public RectF getRectF(View targetView) {
        // targetView is ignored; the same RectF instance is returned each time.
        return rectF;
    }

    @Override
    public float getRadius() {
        // Half the shorter side, so a 100 by 60 rectangle gives 30.
        return Math.min(rectF.width() / 2f, rectF.height() / 2f);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }
}
