/*
 * Builds the home screen: a sideways image strip that snaps items to its start edge, above a
 * vertical article list, plus a banner ad slot. onCreateView inflates the layout, looks up both
 * lists and the ad container, and starts the banner load. Only then does it wire the adapters,
 * because setupRecyclerViews uses the list fields found there. Both adapters take their rows from
 * lists held statically on MainActivity. The fragment also serves as a side-menu screenshot source
 * through ScreenShotable.
 */
package com.belvanix.study_tips;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvanix.study_tips.adapter.ArticleAdapter;
import com.belvanix.study_tips.adapter.ImageAdapter;
import com.belvanix.study_tips.ads.AdHelper;
import com.belvanix.study_tips.model.ImageItem;
import com.belvanix.study_tips.snap.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class HomeFragment extends Fragment implements ScreenShotable {
    private View containerView;

    RecyclerView startSnapRecycler, articlesRecycler;
    /**
     * Static, so every instance shares it; each onCreateView replaces it with the newest inflated
     * ad container, and other code reading it gets that one.
     */
    public static LinearLayout adLayout;

    private List<ImageItem> articleData = new ArrayList<>();
    private List<ImageItem> imageData = new ArrayList<>();

    private ImageAdapter imageAdapter;
    private ArticleAdapter articleAdapter;

    private Bitmap screenBitmap;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Expects both list fields to be set already, which onCreateView does before calling this.
     * Each adapter stores the passed list itself, so MainActivity's lists stay the source of the
     * rows.
     */
    private void setupRecyclerViews(Context context){

        LinearLayoutManager startSnapLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        startSnapRecycler.setLayoutManager(startSnapLayoutManager);
        imageAdapter = new ImageAdapter(getActivity());
        imageAdapter.setImages(MainActivity.imageItems);
        startSnapRecycler.setAdapter(imageAdapter);

        StartSnapHelper startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(startSnapRecycler);

        LinearLayoutManager articlesLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        articlesRecycler.setLayoutManager(articlesLayoutManager);
        articleAdapter = new ArticleAdapter(getActivity());
        articleAdapter.setArticles(MainActivity.articleItems);
        articlesRecycler.setAdapter(articleAdapter);


    }

    @Override
    public Bitmap getBitmap() {
        return screenBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        startSnapRecycler = (RecyclerView) view.findViewById(R.id.startSnapRecyclerView);
        articlesRecycler = (RecyclerView) view.findViewById(R.id.articlesRecyclerView);
        // Turning nested scrolling off stops this list from dispatching its own nested scroll
        // events to a scrolling parent.
        articlesRecycler.setNestedScrollingEnabled(false);

        adLayout = view.findViewById(R.id.unitAd);
        AdHelper.loadBannerAd(getActivity(), adLayout);


        setupRecyclerViews(getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view.findViewById(R.id.container);
    }

    @Override
    public void takeScreenShot() {

    }
}
