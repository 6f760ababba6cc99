/*
 * Shows a horizontal pager of full images with a banner ad slot and a progress overlay used while
 * an image is being shared. onCreateView inflates the layout, starts the banner load, and binds an
 * ImageSlideAdapter fed from MainActivity's static image list. The ad container and progress
 * overlay are kept in static fields, so the adapter can reach the overlay without holding the
 * fragment. For the side-menu screenshot contract, onViewCreated keeps the container view, and
 * takeScreenShot later renders it into screenBitmap.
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
import android.widget.LinearLayout;

import com.belvanix.study_tips.adapter.ImageSlideAdapter;
import com.belvanix.study_tips.ads.AdHelper;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ImagesFragment extends Fragment implements DiscreteScrollView.OnItemChangedListener,
        View.OnClickListener, ScreenShotable{
    /**
     * Both hold views from the most recently created instance only; ImageSlideAdapter shows and
     * hides shareProgressLayout around a share.
     */
    public static LinearLayout adLayout, shareProgressLayout;

    private ImageSlideAdapter slideAdapter;

    private Bitmap screenBitmap;

    private View containerView;

    @Override
    public Bitmap getBitmap() {
        // Null until takeScreenShot's posted drawing has run at least once.
        return(screenBitmap);
    }

    public static ImagesFragment newInstance() {
        return new ImagesFragment();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_images, container, false);

        adLayout = view.findViewById(R.id.unitAd);
        AdHelper.loadBannerAd(getActivity(), adLayout);

        slideAdapter = new ImageSlideAdapter(getActivity());
        slideAdapter.setImages(MainActivity.imageItems);

        // The layout's list view must be a RecyclerViewPager; any other type makes this cast throw
        // ClassCastException.
        RecyclerViewPager recyclerView = (RecyclerViewPager) view.findViewById(R.id.list);

        shareProgressLayout = view.findViewById(R.id.shareProg);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(slideAdapter);

        return view;
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // takeScreenShot needs this field; if it runs before onViewCreated, the post call throws
        // NullPointerException.
        containerView = view.findViewById(R.id.container);
    }

    /**
     * The call returns right away. screenBitmap updates only when the posted drawing runs, so a
     * getBitmap call made just afterwards can still return the previous bitmap or null.
     */
    @Override
    public void takeScreenShot() {
        // Render the container view into a bitmap on the main thread, once it has been laid out
        Runnable drawing = new Runnable() {
            @Override
            public void run() {
                // The view must be laid out with nonzero width and height, or createBitmap throws
                // IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920
                // container takes 8,294,400 bytes.
                Bitmap bitmap = Bitmap.createBitmap(containerView.getWidth(), containerView.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                containerView.draw(canvas);
                screenBitmap = bitmap;
            }
        };

        containerView.post(drawing);
    }
}
