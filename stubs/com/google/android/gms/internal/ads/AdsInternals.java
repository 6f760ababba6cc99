/*
 * Declares empty types and bodies so that sources naming them compile; each method with a body
 * returns null or false or does nothing.
 */
package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.io.Reader;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * Stand-ins for the ads-SDK internals that the first commit's internal/ads sources name. No job
 * reaches them; they only let those sources compile.
 */

@interface mg {
}

interface m1 {
    java.util.List<String> a(java.util.List<String> list);
}

interface zq<T> {
}

interface r21<T> {
    zq<T> a();
}

interface cq<A, B> {
    B a(A input);
}

interface dr extends Executor {
    <T> zq<T> a(Callable<T> task);
}

class k11 {
    k11(Object signal) {
    }

    static boolean access$1000(Set<String> signalNames) {
        return false;
    }
}

class y1<T> {
    static y1<Boolean> w2, F2;
    static y1<Integer> G2;
}

class t82 {
    static t82 e() {
        return null;
    }

    <T> T a(y1<T> flag) {
        return null;
    }
}

interface kd0 {
    kd0 a(j70 module);

    kd0 a(ja0 module);

    kd0 a(gw0 module);

    jd0 a();
}

interface jd0 {
}

interface c00 {
}

interface ja0 {
}

interface gw0 {
}

interface j70 {
}

class a61 {
}

class i61 {
}

class qm0 {
}

class h60 {
}

class e70 {
}

class p00 implements jd0 {
    p00(c00 c, ja0 j, a61 a, i61 i, j70 s, qm0 q, h60 h, e70 e, gw0 g) {
    }
}

class cn1 {
    static void a(Object value) {
    }

    static void a(Object value, Class<?> type) {
    }
}

interface u90 {
}

interface o51 {
}

interface nq0 {
}

interface gh {
}

interface pn0 {
    zq<InputStream> a(gh request);
}

abstract class mo0 {
    mo0(u90 base) {
    }

    abstract zq<n51> a(gh request);
}

class n51 {
    n51(k51 factory, Object response) {
    }
}

class k51 {
    k51(o51 factory) {
    }
}

class l51 {
    static Object a(Reader reader) {
        return null;
    }
}

class qo0 {
    static cq a;
}

class er {
    static Executor b;
}

class ro0 {
    ro0(oo0 owner) {
    }
}

class iq {
    static <T> zq<T> a(T value) {
        return null;
    }

    static zq a(zq future, cq function, Executor executor) {
        return null;
    }

    static zq a(zq future, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        return null;
    }

    static zq a(zq future, Class<?> exception, cq fallback, Executor executor) {
        return null;
    }

    static void a(zq future, ro0 listener, Executor executor) {
    }
}
