/*
 * Shows an image and a line of text taken from its layout. updateContent makes the text visible
 * and fills it only for a non-empty string, and updateIconContent loads a drawable resource id
 * into the image through Glide. Input that is rejected leaves the current text or image unchanged.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.bumptech.glide.Glide;

public class DialogOpenDoorView extends LinearLayout {

    private Context mContext = null;
    private ImageView mIvImg = null;
    private TextView mTvContent = null;

    public DialogOpenDoorView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogOpenDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void updateContent(String str){
        if(mTvContent == null || SystemTools.isEmpty(str)) {
            return ;
        }
        mTvContent.setVisibility(VISIBLE);
        mTvContent.setText(str);
    }

    public void updateIconContent(int iconId){
        // Zero or a negative value is treated as no icon, and the current image stays.
        if(mIvImg == null || mContext == null || iconId <= 0) {
            return ;
        }

        // Passing the application context ties the Glide request's lifecycle to the application
        // instead of to an Activity.
        Glide.with(mContext.getApplicationContext()).load(iconId).into(mIvImg);
    }

    private void initView(){
        // With a null context nothing is inflated and both views stay null, so both update methods
        // return without doing anything.
        if(mContext == null){
            Log.e("context or is null");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_dialog_open_door, this, true);
        mIvImg = (ImageView)view.findViewById(R.id.iv_dialog_img);
        mTvContent = (TextView)view.findViewById(R.id.tv_dialog_content);
    }
}
