/*
 * Holds two text fields from its layout and shows either the first alone or both, depending on the
 * CustomDialog type passed to setType. setType also sets the first field's keyboard action and
 * gives it focus. The text and hint accessors each touch only their own field, and each one checks
 * that field for null, so a missing field makes it do nothing or return an empty string.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belvalix.mobile.atalk.R;

public class DialogInputView extends RelativeLayout {

    private Context mContext = null;
    private EditText mEtInput1 = null;
    private EditText mEtInput2 = null;

    public DialogInputView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    //2: one input, 3: two inputs
    public void setType(int type){
        // With one field, the first field's keyboard action is Done; with two it is Next, so the
        // keyboard can move on to the second field.
        if(type == CustomDialog.DIALOG_TYPE_TITLE_INPUT){
            mEtInput1.setVisibility(VISIBLE);
            mEtInput2.setVisibility(GONE);
            mEtInput1.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }else if(type == CustomDialog.DIALOG_TYPE_TITLE_INPUT_X2) {
            mEtInput1.setVisibility(VISIBLE);
            mEtInput2.setVisibility(VISIBLE);
            mEtInput1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }else {
            // Any other type shows only the first field and leaves its keyboard action as it was.
            mEtInput1.setVisibility(VISIBLE);
            mEtInput2.setVisibility(GONE);
        }
        // Focus goes to the first field whatever the type.
        mEtInput1.requestFocus();
    }

    /**
     *
     * @return get EditText data and convert to string
     */
    public String getInputText1(){
        // Gives an empty string, not null, when the field is missing, so callers can use the
        // result directly.
        if(mEtInput1 == null){
            return "";
        }

        return mEtInput1.getText().toString();
    }

    public void setInput1Text(String text){
        if(mEtInput1 == null){
            return;
        }
        mEtInput1.setText(text);

    }

    public void setInput1Hint(String hintStr){
        if(mEtInput1 == null){
            return;
        }

        mEtInput1.setHint(hintStr);
    }

    /**
     *
     * @return get EditText data and convert to string
     */
    public String getInputText2(){
        // Reads the second field even while setType has hidden it, so text set earlier is still
        // returned.
        if(mEtInput2 == null){
            return "";
        }

        return mEtInput2.getText().toString();
    }

    public void setInput2Text(String text){
        if(mEtInput2 == null){
            return;
        }
        mEtInput2.setText(text);

    }

    public void setInput2Hint(String hintStr){
        if(mEtInput2 == null){
            return;
        }

        mEtInput2.setHint(hintStr);
    }

    private void initView(){
        //init main view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogInputView = inflater.inflate(R.layout.view_dialog_input_conent, this, true);

        mEtInput1 = (EditText)dialogInputView.findViewById(R.id.et_dialog_input1);
        mEtInput2 = (EditText)dialogInputView.findViewById(R.id.et_dialog_input2);
    }
}
