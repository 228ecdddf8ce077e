/*
 * RecyclerView holder whose item view is itself the TextView, cast in the constructor, so any
 * other view type throws ClassCastException.
 */
package com.belvalix.mobile.libcommon.countrypicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LetterHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }
}
