package com.bumptech.glide.load.p.h;

import com.bumptech.glide.load.i;
import com.bumptech.glide.load.n.v;

/**
 * Transcodes a decoded resource into its raw bytes; the options argument is ignored.
 */
public class d implements e<com.bumptech.glide.load.p.g.c, byte[]> {
    @Override
    public v<byte[]> a(v<com.bumptech.glide.load.p.g.c> toTranscode, i options) {
        // The bytes come from the decoded value's buffer and are wrapped as a new byte resource.
        return new com.bumptech.glide.load.p.d.b_2(b.a.a.s.a_2.b(toTranscode.get().b()));
    }
}
