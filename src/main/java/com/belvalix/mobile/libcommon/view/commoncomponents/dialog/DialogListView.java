package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvalix.mobile.atalk.R;

/**
 * Wraps a ListView whose CustomDialogAdapter is created lazily and reused across calls.
 */
public class DialogListView extends FrameLayout {

    private Context mContext = null;
    private ListView mLvChoice = null;
    private CustomDialogAdapter mListAdapter = null;


    public DialogListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    public void setSingleChoiceItems(String[] dataList, int checkItem){
        if(mListAdapter == null){
            mListAdapter = new CustomDialogAdapter(mContext);
        }

        mListAdapter.setListData(dataList);

        // The checked item is set after the data so it refers to the new list.
        mListAdapter.setCheckedItem(checkItem);

        //0: single choice
        mListAdapter.setType(CustomDialogAdapter.SINGLE_CHOICE_TYPE);

        //reset adapter
        mLvChoice.setAdapter(mListAdapter);

        //move to checkItem
        mLvChoice.setSelection(checkItem);
    }

    //multi choice
    public void setMultiChoiceItems(String[] listData, boolean [] checkedItems){

        // Only this method guards against null data; setSingleChoiceItems passes null through to
        // the adapter.
        if(listData == null){
            return;
        }

        if(mListAdapter == null){
            mListAdapter = new CustomDialogAdapter(mContext);
        }

        mListAdapter.setListData(listData);

        mListAdapter.setCheckedItems(checkedItems);

        //1: multi choice
        mListAdapter.setType(CustomDialogAdapter.MULTI_CHOICE_TYPE);

        //reset adapter
        mLvChoice.setAdapter(mListAdapter);
    }

    //info list: the items are only shown, none can be checked
    public void setInfoItems(String[] dataList){
        if(dataList == null){
            return;
        }
        if(mListAdapter == null){
            mListAdapter = new CustomDialogAdapter(mContext);
        }
        mListAdapter.setListData(dataList);
        //2: neither single nor multi choice
        mListAdapter.setType(2);
        mLvChoice.setAdapter(mListAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){

        if(mLvChoice == null){
            return;
        }

        //set item click listener
        mLvChoice.setOnItemClickListener(listener);
    }


    /**
     *
     * @param itemNum max item num to show
     * @return 0 - set success, otherwise set failed
     */
    public int resetListViewAdapter(int itemNum){

        // Returns -1 when the list or context is missing; otherwise 0, even if no height was set.
        if(mLvChoice == null || mContext == null){
            return -1;
        }

        if(mListAdapter == null){
            mListAdapter = new CustomDialogAdapter(mContext);
        }

        //set max num item display
        setListViewHeightBasedOnChildren(mLvChoice, itemNum);

        return 0;
    }

    /**
     *
     * @param listView listview
     * @param itemNum max num of item to measure
     */
    public void setListViewHeightBasedOnChildren(ListView listView, int itemNum) {
        if (listView == null) {
            return;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //get adapter max number
        int num = Math.min(adapter.getCount(), itemNum);

        //calculate how much height need set to list
        int totalHeight = 0;
        for (int i = 0, len = num; i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // A 0 spec is UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        if (lp == null) {
            return;
        }

        // Dividers are counted between the capped num rows; with 10 entries, 5
        // rows of 100 and a 2 divider, height is 500 + 8 = 508.
        lp.height = totalHeight + (listView.getDividerHeight() * Math.max(0, num - 1));
        listView.setLayoutParams(lp);
    }

    public void updateListViewCheck(boolean isShow){
        if(mListAdapter == null){
            return;
        }

        mListAdapter.setIsShowCheck(isShow);
    }

    /**
     *reverse the checked
     * @param position
     */
    public void changeChecked(int position){
        if(mListAdapter == null){
            return;
        }

        mListAdapter.changeChecked(position);
    }

    public boolean isChecked(int position){
        if(mListAdapter == null){
            return false;
        }

        return mListAdapter.isChecked(position);
    }

    private void initView(){
        //init main view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogListView = inflater.inflate(R.layout.view_dialog_list_view_conent, this, true);

        mLvChoice = (ListView)dialogListView.findViewById(R.id.lv_dialog_list_content);
    }

}
