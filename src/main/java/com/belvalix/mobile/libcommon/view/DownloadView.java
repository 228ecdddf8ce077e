/*
 * Shows download progress text and a status message in two TextViews inflated from a dialog layout
 * into this LinearLayout at construction. setProgress takes an already formatted string and
 * setMessage a string resource id. Both return early when initView never ran.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvalix.mobile.atalk.R;

public class DownloadView extends LinearLayout {
    private Context mContext;

    private TextView mTvProgress;
    private TextView mTvMessage;

    public DownloadView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Null or empty progress is ignored, so the text already shown stays instead of being blanked.
     */
    public void setProgress(String progress) {
        if(mTvProgress  == null || TextUtils.isEmpty(progress)){
            return;
        }

        mTvProgress.setText(progress);
    }

    /**
     * The int overload of setText resolves resId as a string resource, so passing an arbitrary
     * number throws a resource-not-found error.
     */
    public void setMessage(int resId){
        if(mTvProgress == null){
            return;
        }

        mTvMessage.setText(resId);
    }

    private void initView() {
        if(mContext == null){
            return;
        }

        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download,
                this,true);

        if(view == null){
            return;
        }

        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
    }
}
