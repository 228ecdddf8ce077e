/*
 * Exposes two selector drawable resource IDs from the app's R class as named constants: one for a
 * dialog checkbox and one for a dialog relay-status indicator.
 */
package com.belvalix.mobile.libcommon.defined;

import com.belvalix.mobile.atalk.R;

public class DrawableDefined {
    public static final int DRAWABLE_CUSTOM_DIALOG_CHECKBOX = R.drawable.ic_dialog_checkbox_selector;
    public static final int DRAWABLE_CUSTOM_DIALOG_RELAY_STATUS = R.drawable.ic_dialog_relay_status_selector;
}
