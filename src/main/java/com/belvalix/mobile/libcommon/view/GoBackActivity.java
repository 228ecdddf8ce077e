/*
 * Handles a VIEW intent by passing the data URI's action query parameter to the view model as the
 * resume action and opening the splash page. It then finishes in every case without showing a
 * layout.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.viewmodel.GoBackViewModel;

public class GoBackActivity extends BaseActivity<GoBackViewModel> {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // A URI without an action parameter gives null, which is still passed on.
            String nextAction = uri.getQueryParameter("action");
            Log.e("open by html :nextAction->" + nextAction);
            if (null != mViewModel) {
                mViewModel.setResumeAction(nextAction);
                Log.e("open by html :openSplashPage");
                mViewModel.openSplashPage(true);
            }
        }

        finish();
    }

    @Override
    protected void deInitViewModel() {

    }
}
