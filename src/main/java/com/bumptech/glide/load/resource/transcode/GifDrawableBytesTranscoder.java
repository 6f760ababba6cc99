/*
 * Converts a GIF drawable resource into a byte array resource by copying out the drawable's
 * underlying buffer.
 */
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        // Options are ignored; the bytes come straight from getBuffer through
        // ByteBufferUtil.toBytes.
        return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
    }
}
