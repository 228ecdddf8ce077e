/*
 * Adds no state or methods beyond what BaseViewModel already provides.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

public class ScanBsiFailViewModel extends BaseViewModel {
}
