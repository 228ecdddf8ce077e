/*
 * Adapts the RecyclerView ItemTouchHelper callback to an IMoveAndSwipeCallback. Long-press drags
 * rows vertically and swipes move them left, and each move, swipe and draw frame is passed on as
 * adapter positions or offsets. Without a registered callback, moves are refused and swipes and
 * custom drawing are ignored. The dragged row is also lifted above its neighbours for the length
 * of the drag.
 */
package com.belvalix.mobile.libcommon.view.itemtouchhelper;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private IMoveAndSwipeCallback iMoveAndSwipeCallback;
    private View mView;

    public ItemTouchHelperCallback() {
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // In ItemTouchHelper's direction bits, 3 is UP (1) plus DOWN (2) and 4 is LEFT, so rows
        // drag vertically and swipe leftwards only.
        int dragFlag = 3;
        int swipeFlag = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder viewHolder1) {
        return this.iMoveAndSwipeCallback != null ? this.iMoveAndSwipeCallback.onMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition()) : false;
    }

    public void onSwiped(ViewHolder viewHolder, int i) {
        if (this.iMoveAndSwipeCallback != null) {
            this.iMoveAndSwipeCallback.onSwiped(viewHolder.getAdapterPosition());
        }

    }

    public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default translation is applied only to purely vertical movement, that is drags;
        // horizontal swipe offsets leave the row where it is and are left to the callback to draw.
        if ((double)dY != 0.0D && (double)dX == 0.0D) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        if (this.iMoveAndSwipeCallback != null) {
            this.iMoveAndSwipeCallback.onChildDraw(viewHolder, dX, dY);
        }

    }

    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 2 is ItemTouchHelper's drag state and 0 its idle state; on idle no holder is passed, so
        // the view saved here is the one lowered again.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder != null) {
                this.mView = viewHolder.itemView;
                this.mView.setTranslationZ(10.0F);
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && this.mView != null) {
            this.mView.setTranslationZ(0.0F);
        }

    }

    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public View getItemFrontView(ViewHolder viewHolder) {
        return this.iMoveAndSwipeCallback != null ? this.iMoveAndSwipeCallback.getItemFrontView(viewHolder) : null;
    }

    public void setiMoveAndSwipeCallback(IMoveAndSwipeCallback iMoveAndSwipeCallback) {
        this.iMoveAndSwipeCallback = iMoveAndSwipeCallback;
    }
}
