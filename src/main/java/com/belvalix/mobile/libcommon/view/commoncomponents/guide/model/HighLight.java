/*
 * Describes a highlighted area: bounds computed from a target view, a Shape, a radius for circles,
 * a corner value for rounded rectangles, and options.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }

    RectF getRectF(View targetView);

    float getRadius();//round shape,need radius

    Shape getShape();

    int getRound();//roundrect shape,need radius

    HighlightOptions getOptions();
}
