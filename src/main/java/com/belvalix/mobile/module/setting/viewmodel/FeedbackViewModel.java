/*
 * Passes the feedback screen's checks and submission straight to the FeedbackModel singleton.
 * Content and email validation and the area lookup return the model's int codes.
 * sendFeedbackToCloud forwards the text, email and attachment URIs and reports the outcome through
 * the callback. The lifecycle overrides only call the base class.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.content.Context;
import android.net.Uri;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.FeedbackModel;

import java.util.List;

public class FeedbackViewModel extends BaseViewModel {

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public int checkContentValid(String content) {
        return FeedbackModel.getInstance().checkContentValid(content);
    }

    public int checkEmailValid(String email) {
        return FeedbackModel.getInstance().checkEmailValid(email);
    }

    public int getAreaByLanguage() {
        return FeedbackModel.getInstance().getAreaByLanguage();
    }

    public void sendFeedbackToCloud(String content, String email, List<Uri> uriList, CommonCallback<Boolean> callback) {
        FeedbackModel.getInstance().sendFeedbackToCloud(content, email, uriList, callback);
    }
}
