/*
 * A vertical RecyclerView of favourite items that the user can reorder by dragging. Each
 * constructor calls init, which creates the backing list, a HomeItemAdapter over it, and an
 * ItemTouchHelper whose callback reports drags back to this view's onMove. Callers fill the list
 * with updateDataList or updateData and register an OnItemMoveListener. That listener receives the
 * reordered list after every move, and also every device click forwarded from the adapter.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.view.itemtouchhelper.IMoveAndSwipeCallback;
import com.belvalix.mobile.libcommon.view.itemtouchhelper.ItemTouchHelper;
import com.belvalix.mobile.libcommon.view.itemtouchhelper.ItemTouchHelperCallback;
import com.belvalix.mobile.module.main.adapter.HomeItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFavouriteRecycleView extends RecyclerView implements IMoveAndSwipeCallback, HomeItemAdapter.OnDeviceItemClickListener {
    /**
     * Passed to each HomeItemAdapter this view creates, and reordered in place by onMove.
     */
    private List<Object> mDataList = null;
    private HomeItemAdapter mAdapter = null;
    private Context mContext;
    private ItemTouchHelper mItemTouchHelper = null;
    private OnItemMoveListener mOnItemMoveListener = null;

    public HomeFavouriteRecycleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HomeFavouriteRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public HomeFavouriteRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Without a context nothing is set up, and mDataList and mAdapter stay null.
        if (null == mContext) {
            return;
        }
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }

        setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        setHasFixedSize(true);
        mAdapter = new HomeItemAdapter(mContext, mDataList, 1, 0);
        setAdapter(mAdapter);
        ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback();
        // Registering this view is what routes drag events into onMove.
        itemTouchHelperCallback.setiMoveAndSwipeCallback(this);
        mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(this);
        mAdapter.setOnDeviceItemClickListener(this);
    }


    public void updateDataList(List<Object> dataList) {
        List<Object> list = (null == dataList) ? null : new ArrayList<>(dataList);
        if (null == list) {
            list = new ArrayList<>();
        }
        // The list is refilled in place rather than replaced, so mDataList stays the object that
        // onMove edits and the listener receives. A null argument just empties it.
        mDataList.clear();
        mDataList.addAll(list);
        if (mAdapter != null) {
            if (mDataList != null) {
                // A fresh adapter is set and the device-click listener is attached again, since
                // the listener is registered per adapter instance.
                mAdapter = new HomeItemAdapter(mContext, mDataList, 1, 0);
                setAdapter(mAdapter);
                mAdapter.setOnDeviceItemClickListener(this);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateData(List<Object> dataList) {
        // Empty or null input is ignored here, unlike in updateDataList. The data goes to the
        // adapter's own updateData, and mDataList is not touched.
        if (null == dataList || dataList.size() == 0) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.updateData(dataList);
        }
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // Both positions must be below the list size. For example, with 3 items a move to position
        // 3 is refused and returns false.
        if ((null == mAdapter) || (null == mDataList) || (mDataList.size() <= Math.max(srcPosition, targetPosition))) {
            return false;
        }

        // Removes the item, then inserts it at the target. For [A, B, C], moving 0 to 2 gives [B,
        // C] and then [B, C, A], which matches notifyItemMoved(0, 2).
        Object object = mDataList.get(srcPosition);
        mDataList.remove(srcPosition);
        mDataList.add(targetPosition, object);
        mAdapter.notifyItemMoved(srcPosition, targetPosition);
        if (null != mOnItemMoveListener) {
            // The listener gets mDataList itself, already in its new order.
            mOnItemMoveListener.onMove(mDataList);
        }

        return true;
    }

    /**
     * Swipe events are ignored, and only moves change the list.
     */
    @Override
    public void onSwiped(int position) {

    }

    @Override
    public void onChildDraw(ViewHolder viewHolder, float dX, float dY) {

    }

    @Override
    public View getItemFrontView(ViewHolder viewHolder) {
        return null;
    }

    @Override
    public void onDeviceClick(Object... objects) {
        // Clicks are forwarded with their arguments unchanged, and are dropped when no listener is
        // set.
        if (null != mOnItemMoveListener) {
            mOnItemMoveListener.onItemClick(objects);
        }
    }

    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        mOnItemMoveListener = moveListener;
    }

    public interface OnItemMoveListener {
        void onMove(List<Object> dataList);

        void onItemClick(Object... objects);
    }
}
