package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the discrete scroll view library: only its item-change listener type is used.
 */
public class DiscreteScrollView {
    /**
     * Not a view here, unlike the library's RecyclerView subclass.
     */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }
}
