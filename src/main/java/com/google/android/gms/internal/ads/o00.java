/*
 * Builder for p00. The three a setters store a j70, a ja0 and a gw0, each passed to cn1.a first,
 * and return this so calls can chain. a() then assembles p00 from those values, the parent c00 and
 * five more objects.
 */
package com.google.android.gms.internal.ads;

final class o00 implements kd0 {
    private ja0 a;
    private gw0 h;
    private h60 f;
    private i61 c;
    private final c00 i;
    private qm0 e;
    private e70 g;
    private a61 b;
    private j70 d;

    o00(c00 parentComponent) {
        this.i = parentComponent;
    }

    @Override
    public final kd0 a(j70 schedulerModule) {
        cn1.a(schedulerModule);
        this.d = schedulerModule;
        return this;
    }

    @Override
    public final kd0 a(ja0 appModule) {
        cn1.a(appModule);
        this.a = appModule;
        return this;
    }

    @Override
    public final kd0 a(gw0 configModule) {
        cn1.a(configModule);
        this.h = configModule;
        return this;
    }

    @Override
    public final jd0 a() {
        cn1.a(this.a, ja0.class);
        // Fields b, c, e, f and g are never set elsewhere, so the first build creates them and
        // later builds on the same builder reuse those instances.
        if (this.b == null) {
            this.b = new a61();
        }
        if (this.c == null) {
            this.c = new i61();
        }
        cn1.a(this.d, j70.class);
        if (this.e == null) {
            this.e = new qm0();
        }
        if (this.f == null) {
            this.f = new h60();
        }
        if (this.g == null) {
            this.g = new e70();
        }
        cn1.a(this.h, gw0.class);
        return new p00(this.i, this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h);
    }
}
