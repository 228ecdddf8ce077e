/*
 * A panel that lists sites in a RecyclerView, with an add-site row, and reports taps to an
 * OnItemClickListener. Only the context-only constructor stores the context and inflates the
 * layout. initRlSiteListView then fills the list, caps its height and wires the clicks. Tapping a
 * site forwards the adapter's arguments and shows the progress bar until the host calls
 * showProgressBar(false). updateSelect passes a MAC-style key to the adapter to move the
 * selection.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.adapter.SiteListAdapter;
import com.belvalix.mobile.libcommon.bean.SiteBean;
import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;

import java.util.ArrayList;

public class SiteSelectView extends LinearLayout {
    private Context mContext;
    private RecyclerView mRVSiteList;
    private SiteListAdapter mSiteListAdapter;
    private ProgressBar mProgressBar = null;
    private ConstraintLayout mClSiteAdd;

    private OnItemClickListener mListener = null;

    public interface OnItemClickListener {
        /**
         * Receives whatever arguments SiteListAdapter passes for a tapped row, unchanged.
         */
        void onItemClick(Object... args);

        void onLinkSite();
    }

    public SiteSelectView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * These constructors neither store the context nor inflate the layout. The fields stay null,
     * so initRlSiteListView, showProgressBar and updateSelect return early on such instances.
     */
    public SiteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiteSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SiteSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        if (mContext == null) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_site_select, this, true);
        if (view == null) {
            return;
        }
        mClSiteAdd = view.findViewById(R.id.cl_add_site);
        mRVSiteList = view.findViewById(R.id.rv_site_list);
        mProgressBar = view.findViewById(R.id.pb_progress);
        if (mRVSiteList == null || mClSiteAdd == null || mProgressBar == null) {
            return;
        }

        // The add row's visibility is decided once here and is not re-checked later.
        setRlAddVisibility();
    }

    /**
     * A null or empty list leaves the current contents unchanged. An existing adapter is reused
     * and given the new data, while the layout manager and listeners are replaced on each call.
     */
    public void initRlSiteListView(ArrayList<SiteBean> siteList) {
        if (mRVSiteList == null || siteList == null || siteList.size() == 0 || mClSiteAdd == null) {
            return;
        }

        if (mSiteListAdapter == null) {
            mSiteListAdapter = new SiteListAdapter(mContext);
        }
        mSiteListAdapter.setListData(siteList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);


        mSiteListAdapter.setOnItemClickListener(new SiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                if (mListener != null) {
                    // The progress bar is shown only when a listener received the tap.
                    mListener.onItemClick(args);
                    showProgressBar(true);
                }
            }
        });
        mRVSiteList.setLayoutManager(linearLayoutManager);
        mRVSiteList.setAdapter(mSiteListAdapter);
        // Caps the list at the pixel height of 300 dp. Example: if dp2px gives 900 and
        // getViewHeight measures 1200, the height is fixed at 900. A list measuring 900 or less
        // keeps its layout height.
        int siteListHeight = ScreenUtils.dp2px(mContext, 300);
        if (ScreenUtils.getViewHeight(mRVSiteList) > siteListHeight) {
            ViewGroup.LayoutParams layoutParams = mRVSiteList.getLayoutParams();
            layoutParams.height = siteListHeight;
            mRVSiteList.setLayoutParams(layoutParams);
        }

        mClSiteAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLinkSite();
                }
            }
        });
    }

    private void setRlAddVisibility() {
        if (mClSiteAdd == null) {
            return;
        }
        // The add-site row is hidden for PM accounts or when smart home is enabled, and shown
        // otherwise.
        boolean isGone = RoleModel.getInstance().isPMAccount() || SharedPreferencesModel.getInstance().getEnableSmartHome();

        mClSiteAdd.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    public void showProgressBar(boolean isShow) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateSelect(String mac) {
        // Null or empty values are ignored, as are calls made before the list has been filled for
        // the first time.
        if (mSiteListAdapter == null || SystemTools.isEmpty(mac)) {
            return;
        }
        mSiteListAdapter.updateSelect(mac);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


}
