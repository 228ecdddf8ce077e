/*
 * Single callback that receives an inflated View along with a Controller.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.listener;

import android.view.View;

import com.belvalix.mobile.libcommon.view.commoncomponents.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
