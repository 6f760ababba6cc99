/*
 * Hands a lambda to a.a and returns its result. The lambda builds a k11 holding zzk.zzlv().a(b)
 * when t82.e().a(y1.w2) is true and k11.access$1000 accepts the set c, and a k11 holding null
 * otherwise.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzk;

import java.util.Set;

public final class l11 implements r21<k11> {
    private final dr a;
    private final Context b;
    private final Set<String> c;

    public l11(dr executor, Context context, Set<String> signalNames) {
        this.a = executor;
        this.b = context;
        this.c = signalNames;
    }

    @Override
    public final zq<k11> a() {
        return this.a.a(() -> {
            if (t82.e().a(y1.w2).booleanValue() && k11.access$1000(this.c)) {
                return new k11(zzk.zzlv().a(this.b));
            }
            return new k11(null);
        });
    }
}
