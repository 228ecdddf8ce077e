package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

/**
 * The terms page only opens the user agreement and privacy policy pages of BaseViewModel.
 */
public class TermsViewModel extends BaseViewModel {
}
