/*
 * Declares a single registration callback with no arguments and no result.
 */
package com.garrozo.android.core.push;

public interface PushListener {

    void register();
}
