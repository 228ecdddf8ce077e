/*
 * Holds a password field and an error hint from its layout. A caller reads the entry with
 * getPassword, can clear it, sets the hint text, and reports the result of its own check.
 * Reporting the result only shows or hides the hint; nothing here checks the password.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.commoncomponents.EditText.EditText;

public class DialogPassword extends LinearLayout {

    private Context mContext = null;
    private TextView mTvErrHint = null;
    /**
     * This EditText is the project's own component from its EditText package, not
     * android.widget.EditText.
     */
    private EditText mEtInput = null;
    private boolean mResult = false;

    public DialogPassword(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setInputHint(String hint){
        if(mEtInput == null){
            return;
        }

        mEtInput.setHint(hint);
    }

    public String getPassword(){
        if(mEtInput == null){
            return "";
        }

        return mEtInput.getText().toString();
    }

    /**
     * Returns -1 when the field is missing and 0 after clearing it, so a caller can tell whether
     * anything was cleared.
     */
    public int clearPasswordInput(){
        if(mEtInput == null){
            return -1;
        }

        mEtInput.setText("");

        return 0;
    }

    public void setErrHint(String errHint){
        if(mTvErrHint == null){
            Log.e("mTvErrHint is null");
            return;
        }

        mTvErrHint.setText(errHint);
    }

    public void setPasswordCheckResult(boolean isPasswordCorrect){
        if(mTvErrHint == null){
            Log.e("mTvErrHint is null");
            return;
        }

        // A correct result hides the hint with INVISIBLE rather than GONE, so the hint keeps its
        // space and the layout does not shift.
        mTvErrHint.setVisibility(isPasswordCorrect ? View.INVISIBLE : View.VISIBLE);
    }

    private void initView(){
        //init main view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogPasswordView = inflater.inflate(R.layout.view_dialog_password, this, true);

        mTvErrHint = (TextView)dialogPasswordView.findViewById(R.id.tv_dialog_err_hint);
        mEtInput = (EditText)dialogPasswordView.findViewById(R.id.et_dialog_input);
    }

}
