package com.bumptech.glide.load.p.h;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import b.a.a.s.j;

import com.bumptech.glide.load.i;
import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.p.c.q;

/**
 * Transcodes a decoded bitmap resource into a drawable resource tied to the resources given here.
 */
public class b_2 implements e<Bitmap, BitmapDrawable> {
    private final Resources a;

    /**
     * The resources must be non-null; they are checked once here so each transcode can use them
     * directly.
     */
    public b_2(Resources resources) {
        j.a(resources);
        this.a = resources;
    }

    @Override
    public v<BitmapDrawable> a(v<Bitmap> toTranscode, i options) {
        return q.a(this.a, toTranscode);
    }
}
