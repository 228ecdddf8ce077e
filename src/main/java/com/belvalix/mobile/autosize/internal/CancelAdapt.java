package com.belvalix.mobile.autosize.internal;

/**
 * 用于不需要适配的Activity
 */
public interface CancelAdapt {
}
