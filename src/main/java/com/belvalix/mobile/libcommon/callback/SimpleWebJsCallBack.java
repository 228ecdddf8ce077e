package com.belvalix.mobile.libcommon.callback;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

/**
 * The JavaScript bridge of the plain web pages (SimpleWebActivity, the policy page): the calls of
 * BaseAgentWebJsCallBack, on the page's view model.
 */
public class SimpleWebJsCallBack extends BaseAgentWebJsCallBack {

    public SimpleWebJsCallBack(BaseViewModel viewModel) {
        super(viewModel);
    }
}
