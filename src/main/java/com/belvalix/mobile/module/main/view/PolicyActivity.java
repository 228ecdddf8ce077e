/*
 * Shows the privacy policy in a web view supplied by the base activity, with agree and disagree
 * buttons beneath it. The agree button starts disabled while AgreeTimer counts down five seconds
 * and shows the remaining seconds, and it is re-enabled when the count ends. Both buttons report
 * the choice through submitPrivacyGrantResult before acting. Disagreeing sends the user to the
 * home screen and kills the process, while agreeing records consent in the view model, opens the
 * guide page and closes this screen. The timer is cancelled in onDestroy.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseAgentWebActivity;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
import com.belvalix.mobile.libcommon.callback.SimpleWebJsCallBack;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.PolicyViewModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.tools.gui.RoundRectLayout;

@Router("policy")
public class PolicyActivity extends BaseAgentWebActivity<PolicyViewModel> implements View.OnClickListener {
    private TextView mTvDisagree = null;
    private TextView mTvAgree = null;
    private AgreeTimer mAgreeeTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseWakeLock();

        mTvDisagree = findViewById(R.id.tv_policy_disagree);
        mTvAgree = findViewById(R.id.tv_policy_agree);

        // Being activated with a cancel-style colour marks the button as waiting; onFinish clears
        // both when the count ends.
        mTvAgree.setActivated(true);
        mTvAgree.setTextColor(getResources().getColor(R.color.dialog_cancel_text));

        mTvDisagree.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        // Five seconds in total, with one-second ticks.
        mAgreeeTimer = new AgreeTimer(5000, 1000);
        mAgreeeTimer.start();

        // Rounds only the top two corners, 36 each; the bottom corners stay square.
        RoundRectLayout roundLayout=  findViewById(R.id.round_layout);
        roundLayout.setRound(36,36,0,0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity_policy;
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTimer();
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected BaseAgentWebJsCallBack getJsCallBack() {
        return new SimpleWebJsCallBack(null);
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Repeated taps on the same view within the base class's fast-click window are ignored.
        if (isFastClick(viewId)) {
            return;
        }

        if (viewId == R.id.tv_policy_disagree) {
            submitPrivacyGrantResult(false);
            // Launching the home screen first moves the user out of the app before the process is
            // killed, so nothing after killProcess in this branch runs.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (viewId == R.id.tv_policy_agree) {
            submitPrivacyGrantResult(true);
            if(mViewModel != null) {
                mViewModel.setIsLoginAgree(true);
            }
            if(mViewModel != null) {
                mViewModel.openGuidePage();
            }
            // finish only closes this screen; the guide page was requested just above.
            finish();
        }
    }

    @Override
    protected String getUrl() {
        return "https://policy.example/privacy/PrivacyPolicy.html";
    }

    private class AgreeTimer extends CountDownTimer{

        public AgreeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvAgree == null) return;
            // Set unclickable on every tick so a tap cannot agree before the countdown ends.
            mTvAgree.setClickable(false);
            String formatStr = getResources().getString(R.string.agree_count);
            // Remaining seconds are rounded up by adding one to the whole seconds. For example,
            // 4995 ms left shows 5 and 995 ms shows 1, so 0 is never displayed.
            String txt = String.format(formatStr, "" + ((millisUntilFinished / 1000) + 1));
            mTvAgree.setText(txt);
        }

        @Override
        public void onFinish() {
            if (mTvAgree == null) return;
            mTvAgree.setText(getResources().getString(R.string.agree));
            mTvAgree.setClickable(true);
            mTvAgree.setActivated(false);
            mTvAgree.setTextColor(getResources().getColor(R.color.common_white));
        }

    }

    private void clearTimer(){
        if(mAgreeeTimer != null){
            // Cancelling stops further onTick and onFinish calls once the activity is gone, and
            // nulling the field makes a second call do nothing.
            mAgreeeTimer.cancel();
            mAgreeeTimer = null;
        }
    }

    /**
     * 提交隐私政策授权结果
     *
     * @param result Whether the user agree to the "Privacy Policy".
     */
    private void submitPrivacyGrantResult(boolean result) {
        // The outcome is only logged either way, and the navigation in onClick does not wait for
        // it.
        MobSDK.submitPolicyGrantResult(result, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void v) {
                Log.d("grant sumit result success");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("grant sumit result failed");
            }
        });
    }
}
