/*
 * Inflates a settings-style row layout into itself and fills it from XML attributes: a title, an
 * optional detail line, a leading icon, a trailing "more" arrow, a red dot and a background. The
 * two- and three-argument constructors first look up the child views in initView and then run
 * init, which reads the MeItemView_Params attributes and pushes them into those children. That
 * order matters because every setter silently does nothing while its child field is null. Each
 * public setter returns the same instance so calls can be chained.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.module.main.R;

public class MeItemView extends FrameLayout implements View.OnClickListener{
    private Context context;
    private String content, contentDescription;
    private TextView tvContent, tvDescription;
    private View view;
    private ImageView ivContent, ivMore,mRedDot;
    private int mBackGroundColor;
    private Drawable layoutBackground, layoutBackground_true;
    private boolean moreIconVisible = false, descriptionVisible = false;
    private int contentIcon,titleColorActive,titleColorInactive;
    private OnNavigationBarClickListener mListener = null;

    /**
     * Only inflates the layout and skips init, so no attributes, detail-line visibility or
     * background colour are applied and the layout's own defaults stay in place.
     */
    public MeItemView(Context context) {
        super(context);
        initView(context);
    }

    public MeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        init(context, attrs);
    }

    public MeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        titleColorActive = ContextCompat.getColor(context,R.color.me_item_view_accent);
        titleColorInactive = ContextCompat.getColor(context,R.color.me_item_view_inactive);

        if (attrs != null) {
            // The styleable array is recycled in finally so it is released even if one of the
            // reads throws.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeItemView_Params, 0, 0);
            try {
                moreIconVisible = ta.getBoolean(R.styleable.MeItemView_Params_moreIconVisible, false);
                // The arrow's visibility changes only when the attribute is written in XML;
                // otherwise whatever the inflated layout declares is kept.
                if (ta.hasValue(R.styleable.MeItemView_Params_moreIconVisible))
                    setMoreImageVisibility(moreIconVisible ? VISIBLE : GONE);
                descriptionVisible = ta.getBoolean(R.styleable.MeItemView_Params_descriptionVisible, false);
                titleColorActive = ta.getColor(R.styleable.MeItemView_Params_titleColorActive, ContextCompat.getColor(context,R.color.me_item_view_accent));
                titleColorInactive = ta.getColor(R.styleable.MeItemView_Params_titleColorInactive, ContextCompat.getColor(context,R.color.me_item_view_inactive));

                CharSequence str = ta.getText(R.styleable.MeItemView_Params_content);
                content = str != null ? String.valueOf(str) : null;
                str = ta.getText(R.styleable.MeItemView_Params_contentDetail);
                contentDescription = str != null ? String.valueOf(str) : null;
                // -1 marks an unset icon and is checked below before setContentImage is called.
                contentIcon = ta.getResourceId(R.styleable.MeItemView_Params_contentIcon, -1);
                // Starts from the default shadow colour. A ColorDrawable background attribute
                // replaces that colour, while any other drawable is kept whole and later wins in
                // setLayoutBackground.
                mBackGroundColor=getResources().getColor(R.color.default_shadowback_color);
                Drawable drawable = ta.getDrawable(R.styleable.MeItemView_Params_layoutBackground);
                if (drawable != null) {
                    if (drawable instanceof ColorDrawable) {
                        mBackGroundColor = ((ColorDrawable) drawable).getColor();
                    } else {
                        layoutBackground = drawable;
                    }
                }
            } finally {
                ta.recycle();
            }
        }
        if(content!=null)
        setContent(content);
        // The detail line is shown only when contentDetail was given, and is set to GONE otherwise
        // so it takes no space in the row.
        if(contentDescription!=null)
        {
            setContentDescription(contentDescription);
            setContentDescriptionVisibility(VISIBLE);
        }else {
            setContentDescriptionVisibility(GONE);
        }

        if(contentIcon!=-1)
            setContentImage(contentIcon);

        setLayoutBackground();
    }


    private void initView(Context context) {
        // Because this is passed as the root, View.inflate attaches the layout to this FrameLayout
        // and returns this, so view and the item itself are the same object and the background is
        // set on the item.
        view = inflate(context, R.layout.view_me_item, this);
        tvContent = view.findViewById(R.id.tv_content);
        tvDescription = view.findViewById(R.id.tv_description);
        ivContent = view.findViewById(R.id.iv_content);
        ivMore = view.findViewById(R.id.iv_more);
        mRedDot = view.findViewById(R.id.iv_red_dot);
    }


    /**
     * Takes VISIBLE, INVISIBLE or GONE and returns this for chaining.
     */
    public MeItemView setRedDotVisibility(int visibility) {
        if (mRedDot != null)
            mRedDot.setVisibility(visibility);
        return MeItemView.this;

    }


    /**
     * A non-color drawable wins over the color. Otherwise the color is applied.
     */
    private void setLayoutBackground(){
        if(view == null){
            Log.e("view is null!");
        }
        if (layoutBackground != null) {
            view.setBackground(layoutBackground);
        }else {
            // Colors are ARGB ints and are applied whatever their sign.
            view.setBackgroundColor(mBackGroundColor);
        }
    }

    public MeItemView setContent(String content){
        if(null != tvContent){
            tvContent.setText(content);
        }
        return MeItemView.this;
    }

    /**
     * id is a string resource id, resolved by TextView.setText(int).
     */
    public MeItemView setContent(int id){
        if(null != tvContent){
            tvContent.setText(id);
        }
        return MeItemView.this;
    }

    /**
     * Takes a String, so it overloads rather than overrides View's CharSequence version: a String
     * argument picks this method and sets the visible detail text, not the accessibility
     * description.
     */
    public MeItemView setContentDescription(String contentDescription){
        if(null != tvDescription){
            tvDescription.setText(contentDescription);
        }
        return MeItemView.this;
    }

    public MeItemView setContentDescription(int id){
        if(null != tvDescription){
            tvDescription.setText(id);
        }
        return MeItemView.this;
    }
    public MeItemView setContentImage(int resId){
        if(null != ivContent){
            ivContent.setImageResource(resId);
        }
        return MeItemView.this;
    }

    public MeItemView setMoreImageVisibility(int visibility ){
        if(ivMore!=null)
            ivMore.setVisibility(visibility);
        return MeItemView.this;
    }
    public MeItemView setContentDescriptionVisibility(int visibility ){
        if(tvDescription !=null)
            tvDescription .setVisibility(visibility);
        return MeItemView.this;
    }


    @Override
    public void onClick(View v){
        if(null != mListener){
            mListener.onClick(v);
        }
    }

    public interface OnNavigationBarClickListener{
        void onClick(View v);
    }
}
