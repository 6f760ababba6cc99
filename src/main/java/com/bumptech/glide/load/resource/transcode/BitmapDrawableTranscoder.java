/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource tied to the given Resources, with
 * LazyBitmapDrawableResource doing the wrapping.
 */
package com.bumptech.glide.load.resource.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // Null Resources is rejected here, at construction, rather than later in transcode.
        Preconditions.checkNotNull(resources);
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The options are not used; each call wraps the incoming resource with the same stored
        // Resources.
        return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
    }
}
