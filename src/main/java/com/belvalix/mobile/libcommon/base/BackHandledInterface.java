package com.belvalix.mobile.libcommon.base;

/**
 * Implemented by an activity that hosts BaseFragments: it keeps the fragment shown, which gets
 * the Back key first.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment selectedFragment);
}
