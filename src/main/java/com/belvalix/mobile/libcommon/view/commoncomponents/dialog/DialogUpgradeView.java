/*
 * Inflates an upgrade-info layout into this LinearLayout and forwards an array of info strings to
 * the DialogListView found in it, which then rebuilds its adapter.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;

public class DialogUpgradeView extends LinearLayout {

  private Context mContext;
  private DialogListView mListView = null;

  public DialogUpgradeView(Context context) {
    super(context);
    mContext=context;
    initView();
  }

  public DialogUpgradeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext=context;
    initView();
  }

  public void setInfoItems(String[] upgradeInfo) {
    if (upgradeInfo != null && mListView != null) {
      mListView.setInfoItems(upgradeInfo);
      // Items are stored before the adapter is rebuilt so that the new adapter sees them.
      mListView.resetListViewAdapter(8);
    }
  }

  private void initView() {
    // With no context nothing is inflated and mListView stays null, which makes setInfoItems a
    // no-op.
    if (mContext==null){
      Log.e("initView failed");
      return;
    }
    View mView = LayoutInflater.from(mContext).inflate(
      R.layout.view_dialog_upgrade, this, true);
    mListView = (DialogListView) mView.findViewById(R.id.lv_upgrade_info);
  }

}
