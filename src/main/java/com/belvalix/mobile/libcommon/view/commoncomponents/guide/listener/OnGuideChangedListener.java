/*
 * Two callbacks named for a guide being shown and removed, each handed the Controller involved.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.listener;

import com.belvalix.mobile.libcommon.view.commoncomponents.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
