/*
 * Lists SiteBean sites, each row showing names from the bean's string map. A site counts as
 * available only when isExpire, isActive, checkDev and checkSlave are all true. Otherwise the row
 * shows a badge whose drawable and text come from SiteDataTools, and the row is made unclickable.
 * A row is marked selected when its "account" equals the login SIP account stored in
 * SharedPreferencesModel. Tapping an unselected row notifies the listener, records the site in
 * SiteBeanModel and recomputes every bean's selected flag by account.
 */
package com.belvalix.mobile.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.SiteBean;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.SiteBeanModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SiteDataTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;

import java.util.ArrayList;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListViewHolder> {
    private Context mContext;
    private OnItemClickListener mListener = null;
    /**
     * The caller's list is kept by reference. Binding and updateSelect write the selected field of
     * its beans directly.
     */
    private ArrayList<SiteBean> mData;

    public SiteListAdapter(Context context) {
        mContext = context;
    }

    public void setListData(ArrayList<SiteBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public SiteListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_site, viewGroup, false);
        SiteListViewHolder viewHolder = new SiteListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SiteListViewHolder viewHolder, int i) {
        if (mData == null || mContext == null) {
            return;
        }

        SiteBean siteBean = mData.get(i);

        if (siteBean == null || siteBean.stringMap == null) {
            return;
        }

        // projectName holds the map's "roomName" value and projectRoomName its "projectName"
        // value. When only one of them is non-empty, it appears alone in tvRoomName with 5dp top
        // padding and tvProjectName is hidden.
        String projectName = siteBean.stringMap.get("roomName");
        String projectRoomName = siteBean.stringMap.get("projectName");

        if (SystemTools.isEmpty(projectName) || SystemTools.isEmpty(projectRoomName)) {
            if (SystemTools.isEmpty(projectName)) {
                viewHolder.tvRoomName.setVisibility(View.VISIBLE);
                viewHolder.tvRoomName.setText(projectRoomName);
                // Room Name top spacing control
                viewHolder.tvRoomName.setPadding(0, ScreenUtils.dp2px(mContext, 5), 0 , 0);
                viewHolder.tvProjectName.setVisibility(View.GONE);
            } else if (SystemTools.isEmpty(projectRoomName)) {
                viewHolder.tvRoomName.setVisibility(View.VISIBLE);
                viewHolder.tvRoomName.setText(projectName);
                // Room Name top spacing control
                viewHolder.tvRoomName.setPadding(0, ScreenUtils.dp2px(mContext, 5), 0 , 0);
                viewHolder.tvProjectName.setVisibility(View.GONE);
            }

        } else {
            viewHolder.tvRoomName.setVisibility(View.VISIBLE);
            viewHolder.tvProjectName.setVisibility(View.VISIBLE);
            viewHolder.tvRoomName.setText(projectName);
            viewHolder.tvProjectName.setText(projectRoomName);
        }

        viewHolder.rlSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already-selected rows ignore taps, so repeated taps do not notify the listener
                // again.
                if (siteBean.selected || siteBean.stringMap == null) {
                    Log.i("SiteLog", "The site already selected");
                    return;
                }

                if (mListener != null) {
                    // The flag and check mark are set before the listener runs. updateSelect then
                    // sets the flag for every row with the same account and clears it for the
                    // rest, followed by a full redraw.
                    siteBean.selected = true;
                    viewHolder.ivSelect.setVisibility(View.VISIBLE);
                    mListener.onItemClick(siteBean);
                    SiteBeanModel.getInstance().updateSelectSite(siteBean);
                    // update selected
                    String account = siteBean.stringMap.get("account");
                    if (!SystemTools.isEmpty(account)) {
                        updateSelect(account);
                    }
                }
            }

        });

        // Runs after setOnClickListener, which makes the view clickable, so the setClickable call
        // inside decides whether unavailable rows respond.
        setSiteTypeBackgroundAndText(viewHolder, siteBean);

        // Selection is worked out again on every bind from the stored login account, so the flag
        // set by a tap is overwritten here. Example: the account matches the login SIP but
        // isActive is false, so the row ends up unselected with its check mark hidden.
        siteBean.selected = isSelect(siteBean.stringMap.get("account"));
        siteBean.selected = setSelectByStatus(siteBean, siteBean.selected);

        viewHolder.ivSelect.setVisibility(siteBean.selected ? View.VISIBLE : View.INVISIBLE);
    }

    private void setSiteTypeBackgroundAndText(SiteListViewHolder viewHolder, SiteBean siteBean) {
        if (viewHolder == null || mContext == null || siteBean == null) {
            return;
        }

        // All four flags must be true. For example, an active site with a failing checkSlave still
        // counts as unavailable.
        boolean isAvailable = siteBean.isExpire && siteBean.isActive && siteBean.checkDev
                && siteBean.checkSlave;

        if (!isAvailable) {
            int nSiteAbnormalBackground = SiteDataTools.getSiteAbnormalBackground(siteBean);
            int nSiteAbnormalText = SiteDataTools.getSiteAbnormalText(siteBean);

            // The badge drawable and text are set only for unavailable rows; available rows just
            // hide the badge views.
            viewHolder.llSiteType.setBackground(ContextCompat.getDrawable(
                    mContext, nSiteAbnormalBackground));
            viewHolder.tvSiteType.setText(nSiteAbnormalText);
        }

        viewHolder.rlSite.setBackgroundResource(isAvailable? R.drawable.bg_site_item_select_view
                : R.drawable.bg_site_item_disable_view);

        viewHolder.rlSite.setClickable(isAvailable);
        viewHolder.llSiteType.setVisibility(isAvailable? View.GONE : View.VISIBLE);
        viewHolder.tvSiteType.setVisibility(isAvailable? View.GONE : View.VISIBLE);
    }

    /**
     * update selected item
     */
    public void updateSelect(String account) {
        // A null or empty list, or an empty account, returns without a redraw.
        if (mData == null || mData.size() == 0 || SystemTools.isEmpty(account)) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            SiteBean tmpBean = mData.get(i);
            if (tmpBean == null || tmpBean.stringMap == null) {
                // The first null bean or null map ends the loop, so beans after it keep their
                // previous flag.
                break;
            } else {
                String tmpAccount = tmpBean.stringMap.get("account");
                // More than one bean can end up selected if several share the same account string.
                tmpBean.selected = (!SystemTools.isEmpty(tmpAccount) && tmpAccount.equals(account));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public boolean isSelect(String account) {
        if (SystemTools.isEmpty(account)) {
            return false;
        }
        // Compared against the login SIP account, so which row is selected depends on the stored
        // login and not on taps alone.
        String curSelect = SharedPreferencesModel.getInstance().getLoginAccountSip();
        if (SystemTools.isEmpty(curSelect)) {
            return false;
        }

        return account.equals(curSelect);
    }

    public boolean setSelectByStatus(SiteBean siteBean, boolean selected) {
        if (siteBean == null) {
            return false;
        }

        // Can only turn a selected flag off for an unavailable site. An unselected input always
        // stays unselected.
        if (selected && (!siteBean.isActive || !siteBean.isExpire || !siteBean.checkDev
                || !siteBean.checkSlave)) {
            return false;
        }

        return selected;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The adapter passes a single argument: the tapped SiteBean.
         */
        void onItemClick(Object... objs);
    }

    class SiteListViewHolder extends RecyclerView.ViewHolder {
        TextView tvRoomName;
        TextView tvProjectName;
        RelativeLayout rlSite;
        LinearLayout llSiteType;
        TextView tvSiteType;
        ImageView ivSelect;

        public SiteListViewHolder(View view) {
            super(view);
            tvRoomName = view.findViewById(R.id.tv_room_name);
            tvProjectName = view.findViewById(R.id.tv_project_name);
            rlSite = view.findViewById(R.id.rl_site);
            llSiteType = view.findViewById(R.id.ll_site_type);
            tvSiteType = view.findViewById(R.id.tv_site_type);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }
}
