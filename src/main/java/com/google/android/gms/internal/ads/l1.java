/*
 * Returns the given list, or an empty immutable list in place of null.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

@mg
public final class l1 implements m1 {
    @Override
    public final List<String> a(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }
}
