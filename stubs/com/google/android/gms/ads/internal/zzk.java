package com.google.android.gms.ads.internal;

import android.content.Context;

/**
 * Stand-in for an ads-SDK internal that the first commit's internal/ads sources name; no job
 * reaches it, it only lets them compile.
 */
public class zzk {
    public static zzk zzlv() {
        return null;
    }

    public Object a(Context context) {
        return null;
    }
}
