/*
 * Declares an IInterface with two string-taking methods, b and o.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ll extends IInterface {
    void b(String first, String second);

    void o(String value);
}
