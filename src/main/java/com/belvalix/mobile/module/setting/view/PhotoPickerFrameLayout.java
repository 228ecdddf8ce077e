/*
 * Defines an image-picker tile that inflates a picture item holding an upload image, a close
 * button, a stroke frame and an add label. Each constructor stores the context and runs initView.
 * setUploadImage loads the picked image through Glide at 200 by 200 pixels and hides the add
 * controls. Clicks on the close button or the add label go to the one listener set through
 * setOnItemListener. Clicks made before a listener is set are dropped.
 */
package com.belvalix.mobile.module.setting.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalix.mobile.module.setting.R;
import com.bumptech.glide.Glide;

public class PhotoPickerFrameLayout extends FrameLayout implements View.OnClickListener {
    private View view;
    private Context mContext;
    private ImageView mIvUpload;
    private ImageView mIvClose;
    private ImageView mIvStroke;
    private TextView mTvAdd;
    
    public PhotoPickerFrameLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public PhotoPickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public PhotoPickerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to the tile, so the returned view
        // is the tile itself.
        view = inflate(context, R.layout.view_feedback_picture_item, this);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvStroke = view.findViewById(R.id.iv_stroke);
        mTvAdd = view.findViewById(R.id.tv_add);
        if (mIvClose != null) {
            mIvClose.setOnClickListener(this);
        }
        if (mTvAdd != null) {
            mTvAdd.setOnClickListener(this);
        }
    }

    /**
     * Shows or hides the image and its close button together; nothing changes if either is
     * missing.
     */
    public void setIvUploadVisibility(int visibility){
        if (mIvUpload != null && mIvClose != null) {
            mIvUpload.setVisibility(visibility);
            mIvClose.setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the add label and its stroke frame together.
     */
    public void setTvAddVisibility(int visibility){
        if (mIvStroke != null && mTvAdd != null) {
            mIvStroke.setVisibility(visibility);
            mTvAdd.setVisibility(visibility);
        }
    }

    public void setUploadImage(Uri uri) {
        if (uri == null || mIvUpload == null) {
            return;
        }
        // Resizes to 200 by 200 before display, then hides the add controls because the tile now
        // holds a picture.
        Glide.with(this).load(uri).override(200, 200).into(mIvUpload);
        setTvAddVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    private PhotoPickerFrameLayoutClickListener mListener;

    public void setOnItemListener(PhotoPickerFrameLayoutClickListener listener) {
        this.mListener = listener;
    }

    public interface PhotoPickerFrameLayoutClickListener {
        void onClick(View view);
    }
}
