/*
 * Shows a vertical list of camera options built from MonitorRtspBean entries, using a RecyclerView
 * inflated from a dialog layout into this LinearLayout. Every constructor runs initView, which
 * attaches the layout, finds the list and creates the CameraOptionsAdapter. setData and
 * setClickListener only pass through to that adapter. They silently do nothing when initialization
 * stopped early, for example because the list view was not found.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.adapter.CameraOptionsAdapter;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;

import java.util.ArrayList;

public class CameraOptionsView extends LinearLayout implements View.OnClickListener {


    private Context mContext;
    private RecyclerView recyclerView;
    private CameraOptionsAdapter adapter;

    public CameraOptionsView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CameraOptionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CameraOptionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Dropped when no adapter exists, so the list on screen stays as it was instead of failing.
     */
    public void setData(ArrayList<MonitorRtspBean> supportList) {
        if (adapter == null) {
            return;
        }

        adapter.updateData(supportList);
    }

    /**
     * The listener lives on the adapter, so it must be set after construction has created the
     * adapter.
     */
    public void setClickListener(CameraOptionsAdapter.OnClickListener listener) {
        if (adapter == null) {
            return;
        }

        adapter.setClickListener(listener);
    }

    private void initView() {
        if (mContext == null) {
            return;
        }

        // With attachToRoot true, inflate returns this view itself, so the layout's children
        // become children of this view and findViewById on this reaches them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_camera_options,
                this, true);
        if(view == null){
            return;
        }
        recyclerView = findViewById(R.id.rv_options);
        if(recyclerView == null){
            return;
        }
        // The default LinearLayoutManager orientation is vertical, one option per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CameraOptionsAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
