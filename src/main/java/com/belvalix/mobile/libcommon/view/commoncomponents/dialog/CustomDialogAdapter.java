/*
 * Backs a dialog list where each row shows one string and, depending on mode, a selection state.
 * In single-choice mode one index is remembered and compared per row; in multi-choice mode a
 * boolean per row is toggled. Callers set data, type and checked state, then call changeChecked on
 * taps, which updates state and asks the list to redraw. getView recycles rows through a
 * tag-stored holder and paints text, row selection and checkbox from isChecked.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;

public class CustomDialogAdapter extends BaseAdapter {
    public static final int SINGLE_CHOICE_TYPE = 0;
    public static final int MULTI_CHOICE_TYPE = 1;

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private String[] mListData = null;
    /**
     * Index of the checked row in single-choice mode; -1 matches no position, so no row starts
     * checked.
     */
    private int mSingleCheckedItem = -1;
    private boolean[] mCheckedItems = null;
    private int mType = 0;
    private boolean mShowCheck = false;

    public CustomDialogAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setListData(String[] data) {
        // Cloning keeps the adapter's own copy, so later edits to the caller's array are not
        // shown; no redraw is requested here.
        mListData = data.clone();
    }

    public void setCheckedItem(int checkedItem) {
        mSingleCheckedItem = checkedItem;
    }

    public void setCheckedItems(boolean[] checkedItems) {
        mCheckedItems = checkedItems.clone();
    }

    /**
     * Check display is enabled before mType changes, so the multi-choice guard in setIsShowCheck,
     * which reads the old type, does not block it; switching back to single choice leaves the
     * checkbox shown.
     */
    public void setType(int type) {
        if (type == MULTI_CHOICE_TYPE) {
            setIsShowCheck(true);
        }

        mType = type;
    }

    public void setIsShowCheck(boolean isShow) {
        // In multi-choice mode checkboxes stay visible; a request to hide them is logged and
        // dropped.
        if (mType == MULTI_CHOICE_TYPE && !isShow) {
            Log.d("multi choice type must show checkbox");
            return;
        }

        mShowCheck = isShow;
    }

    /**
     * Single choice replaces the checked index as given; multi choice flips one flag, needs
     * setCheckedItems called first, and ignores positions outside that array, e.g. 5 with a
     * four-item array.
     */
    public void changeChecked(int position) {
        if (mType == SINGLE_CHOICE_TYPE) {
            mSingleCheckedItem = position;
        } else if (mType == MULTI_CHOICE_TYPE) {
            if (position < 0) {
                return;
            }
            if (position >= mCheckedItems.length) {
                return;
            }

            mCheckedItems[position] = !mCheckedItems[position];
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mListData == null) {
            return 0;
        }

        return mListData.length;
    }

    @Override
    public String getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return mListData[position];
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= getCount()) {
            return 0;
        }

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_dialog_list_item,null);
            viewHolder = new ViewHolder();
            viewHolder.item = (RelativeLayout) convertView.findViewById(R.id.rl_dialog_list_item);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_dialog_list_item_content);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_dialog_list_item_checked);

            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder saved in the tag, avoiding repeated view lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setView(position, viewHolder);

        return convertView;
    }

    private class ViewHolder {
        RelativeLayout item;
        TextView textView;
        CheckBox checkBox;
    }

    private void setView(int position, ViewHolder viewHolder) {
        if (viewHolder == null || null == viewHolder.textView || null == viewHolder.checkBox) {
            return;
        }

        boolean isChecked = isChecked(position);

        if (mType == SINGLE_CHOICE_TYPE || mType == MULTI_CHOICE_TYPE) {
            setListCheckboxItem(viewHolder, position, isChecked);
        }

        viewHolder.textView.setText(getItem(position));
    }

    /**
     * Out-of-range positions, a missing flag array, or a type other than the two known ones all
     * read as unchecked.
     */
    public boolean isChecked(int position) {
        boolean isChecked = false;

        if (mType == SINGLE_CHOICE_TYPE) {
            if (mSingleCheckedItem == position) {
                isChecked = true;
            }
        } else if (mType == MULTI_CHOICE_TYPE) {
            if (mCheckedItems != null) {
                if (position < 0 || position >= mCheckedItems.length) {
                    return false;
                }
                isChecked = mCheckedItems[position];
            }
        }

        return isChecked;
    }

    private void setListCheckboxItem(ViewHolder holder, int position, boolean isChecked) {
        // Row selection mirrors the checked state, so the selector background can mark the row
        // even when the checkbox is hidden.
        holder.item.setBackgroundResource(R.drawable.bg_list_item_normal_selector);
        holder.item.setSelected(isChecked);
        if (mShowCheck) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(isChecked);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }
}
