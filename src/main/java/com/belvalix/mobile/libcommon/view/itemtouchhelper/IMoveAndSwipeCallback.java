/*
 * Contract through which ItemTouchHelperCallback hands drags, swipes, per-frame swipe offsets and
 * front-view lookups to the list's owner, by adapter position.
 */
package com.belvalix.mobile.libcommon.view.itemtouchhelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface IMoveAndSwipeCallback {
    boolean onMove(int fromPosition, int toPosition);

    void onSwiped(int position);

    void onChildDraw(RecyclerView.ViewHolder viewHolder, float dX, float dY);

    View getItemFrontView(RecyclerView.ViewHolder viewHolder);
}
