/*
 * Builds a dialog body from an inflated layout that holds a title, a sub-title, an icon and two
 * message texts, and lets a caller fill each part and choose which parts show. Both constructors
 * inflate the layout into this view and cache the child views once, and every update method
 * returns early if its child was not found. setType sets visibility by dialog type, while the
 * update methods fill content and may show or hide single parts, so the order of calls decides
 * what is finally visible.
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
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class DialogTitleIconMessageView extends LinearLayout {
    private Context mContext = null;
    private TextView mTvSimpleTitle = null;
    private TextView mTvSubSimpleTitle = null;
    private ImageView mIvIcon = null;
    private TextView mTvMessage = null;
    private TextView mTvSecondMessage = null;

    public DialogTitleIconMessageView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogTitleIconMessageView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void updateTitleContent(String title){
        if (mTvSimpleTitle == null){
            return;
        }

        // An empty title leaves the view as it was, so a title that setType hid stays hidden. A
        // non-empty title makes it visible again even after setType hid it.
        if (!SystemTools.isEmpty(title)){
            mTvSimpleTitle.setVisibility(VISIBLE);
            mTvSimpleTitle.setText(title);
        }
    }

    public void updateSubTitleContent(String title){
        if (mTvSubSimpleTitle == null){
            return;
        }

        if (!SystemTools.isEmpty(title)){
            mTvSubSimpleTitle.setText(title);
            mTvSubSimpleTitle.setVisibility(VISIBLE);
        }
    }

    public void updateMessageContent(String message){
        if (mTvMessage == null){
            return;
        }

        // A non-empty message only sets the text and does not make the view visible again. An
        // empty one hides it, even if setType had just shown it.
        if (!SystemTools.isEmpty(message)){
            mTvMessage.setText(message);
        } else {
            mTvMessage.setVisibility(GONE);
        }
    }

    public void updateSecondMessageContent(String message){
        if (mTvSecondMessage == null){
            return;
        }

        if (!SystemTools.isEmpty(message)){
            mTvSecondMessage.setText(message);
        } else {
            mTvSecondMessage.setVisibility(GONE);
        }
    }

    public void updateIconContent(int iconId){
        if (mIvIcon == null){
            return;
        }

        // Only positive resource ids are applied, so 0 keeps whatever image the layout set.
        if (iconId > 0){
            mIvIcon.setImageResource(iconId);
        }
    }

    // type 0: message only, type 1: title and icon, otherwise everything hidden
    public void setType(int type){
        // The second message view is not checked here because setType never changes it; only
        // updateSecondMessageContent controls it.
        if (mTvSimpleTitle == null || mTvSubSimpleTitle == null || mTvMessage == null || mIvIcon == null){
            return;
        }

        if (type == CustomDialog.DIALOG_TYPE_TITLE_MESSAGE){
            mTvSimpleTitle.setVisibility(GONE);
            mTvSubSimpleTitle.setVisibility(GONE);
            mTvMessage.setVisibility(VISIBLE);
            mIvIcon.setVisibility(GONE);

        } else if (type == CustomDialog.DIALOG_TYPE_ICON_TITLE){
            mTvSimpleTitle.setVisibility(VISIBLE);
            mTvMessage.setVisibility(GONE);
            mIvIcon.setVisibility(VISIBLE);

        } else {
            mTvSimpleTitle.setVisibility(GONE);
            mTvMessage.setVisibility(GONE);
            mIvIcon.setVisibility(GONE);
        }
    }

    private void initView(){
        // Inflating with attachToRoot set to true adds the content as children of this layout and
        // returns this view, so the lookups below search those children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_title_icon_message_content, this, true);
        mTvSimpleTitle = view.findViewById(R.id.tv_dialog_simple_title);
        mTvSubSimpleTitle = view.findViewById(R.id.tv_dialog_sub_title);
        mIvIcon = view.findViewById(R.id.iv_dialog_icon);
        mTvMessage = view.findViewById(R.id.tv_dialog_message);
        mTvSecondMessage = view.findViewById(R.id.tv_dialog_second_message);
    }
}
