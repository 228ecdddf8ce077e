/*
 * Declares four callbacks named after fragment lifecycle stages, from start to destruction.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.guide.lifecycle;

/**
 * Fragment Lifecycle
 */
public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
