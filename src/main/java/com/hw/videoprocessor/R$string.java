/*
 * Generated integer resource id for the library's application name string.
 */
package com.hw.videoprocessor;

public final class R$string {
    public static final int app_name = 2131820635;

    private R$string() {
    }
}
