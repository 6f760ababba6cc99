package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for the pager library's RecyclerViewPager: a RecyclerView that snaps one page at a
 * time through the support library's PagerSnapHelper.
 */
public class RecyclerViewPager extends RecyclerView {
    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
