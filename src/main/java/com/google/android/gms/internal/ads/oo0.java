/*
 * Turns a gh request into a future of n51. The stream from b.a(request) is read through an
 * InputStreamReader into l51.a, and the result is paired with a k51 built on d. When F2 is on, the
 * future is passed G2 as a count of seconds with scheduler e, and then gets a TimeoutException
 * branch.
 */
package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class oo0 extends mo0 {
    /**
     * Captures everything after the response-code label in group 1.
     */
    static final Pattern g = Pattern.compile("Received error HTTP response code: (.*)");
    private final dr c;
    private final pn0 b;
    private final o51 d;
    final nq0 f;
    private final ScheduledExecutorService e;

    oo0(u90 base, o51 responseFactory, pn0 fetcher, dr executor, ScheduledExecutorService scheduler, nq0 errorHandler) {
        super(base);
        this.d = responseFactory;
        this.b = fetcher;
        this.c = executor;
        this.e = scheduler;
        this.f = errorHandler;
    }

    @Override
    public final zq<n51> a(gh request) {
        zq future = iq.a(this.b.a(request), (cq<InputStream, Object>) stream -> iq.a(new n51(new k51(this.d), l51.a(new InputStreamReader(stream)))), this.c);
        if (t82.e().a(y1.F2).booleanValue()) {
            future = iq.a(iq.a(future, t82.e().a(y1.G2).intValue(), TimeUnit.SECONDS, this.e), TimeoutException.class, qo0.a, er.b);
        }
        // The future returned by this call is not kept; the caller receives future as built above.
        iq.a(future, new ro0(this), er.b);
        return future;
    }
}
