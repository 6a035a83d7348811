/*
 * Holds a generated raw resource id; the private constructor prevents instantiation.
 */
package com.privivex.smart;

public final class R$raw {
    public static final int amazon_root_ca = 2131755008;

    private R$raw() {
    }
}
