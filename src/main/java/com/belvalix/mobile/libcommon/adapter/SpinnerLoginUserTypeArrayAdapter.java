/*
 * Supplies the rows of a login user-type spinner from a string array. The closed spinner and the
 * drop-down list inflate separate layouts, and both fill the tv_sp_user_type text view. In the
 * drop-down, the row whose position equals the stored login user type is drawn bold in the theme
 * colour, and all other rows are plain black.
 */
package com.belvalix.mobile.libcommon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;

public class SpinnerLoginUserTypeArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;

    public SpinnerLoginUserTypeArrayAdapter(Context context, String[] objects) {
        super(context, R.layout.view_spinner_login_user_type, objects);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            return null;
        }

        // A recycled convertView is reused as is, so only its text needs resetting.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_spinner_login_user_type, parent, false);
        }

        TextView tvUserType = convertView.findViewById(R.id.tv_sp_user_type);
        tvUserType.setText(getItem(position));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_sp_drop_down_login_user_type, parent, false);
        }

        TextView tvUserType = convertView.findViewById(R.id.tv_sp_user_type);
        tvUserType.setText(getItem(position));

        // 选中的类型标记为主题颜色
        if (position == SharedPreferencesModel.getInstance().getLoginUserType()) {
            tvUserType.setTextColor(ContextCompat.getColor(mContext, R.color.default_theme_textColor));
            tvUserType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // This branch resets colour and weight, so a recycled row that was highlighted earlier
            // does not stay bold.
            tvUserType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tvUserType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return convertView;
    }
}
