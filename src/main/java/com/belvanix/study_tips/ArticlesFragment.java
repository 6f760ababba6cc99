/*
 * Shows every article in a vertical list under a banner ad, and draws its container into a bitmap
 * for the side menu. onCreateView must run before takeScreenShot, because the capture reads the
 * container view that onCreateView looks up and uses that view's laid-out size. getBitmap returns
 * the latest capture, or null before the first one. The list is filled from
 * MainActivity.articleItems, the list shared with the other screens.
 */
package com.belvanix.study_tips;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvanix.study_tips.adapter.ArticleListAdapter;
import com.belvanix.study_tips.ads.AdHelper;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Vertical list of every article. takeScreenShot fills the bitmap that the side menu reads through
 * getBitmap.
 */
public class ArticlesFragment extends Fragment implements ScreenShotable {

    /**
     * Null until takeScreenShot first runs; each later capture replaces it.
     */
    private Bitmap screenBitmap;

    private View containerView;

    public static ArticlesFragment newInstance() {
        return new ArticlesFragment();
    }

    @Override
    public Bitmap getBitmap() {
        return screenBitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        // This is the view that takeScreenShot draws; it stays null until onCreateView has run.
        containerView = view.findViewById(R.id.container);

        AdHelper.loadBannerAd(getActivity(), view.findViewById(R.id.unitAd));

        ArticleListAdapter listAdapter = new ArticleListAdapter(getActivity());
        listAdapter.setArticles(MainActivity.articleItems);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);
        return view;
    }

    @Override
    public void takeScreenShot() {
        // The bitmap takes the container's laid-out size. Before layout that size is zero, and
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(containerView.getWidth(), containerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        containerView.draw(new Canvas(bitmap));
        // The field is set only after the draw, so getBitmap keeps returning the previous capture
        // until this one is complete.
        screenBitmap = bitmap;
    }
}
