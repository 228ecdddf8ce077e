/*
 * Single-method callback that is handed a Country when one is picked.
 */
package com.belvalix.mobile.libcommon.countrypicker;

public interface OnPick {
    void onPick(Country country);
}
