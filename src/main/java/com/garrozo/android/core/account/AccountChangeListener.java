/*
 * Single-method callback with no arguments and no result, for listeners of account changes.
 */
package com.garrozo.android.core.account;

public interface AccountChangeListener {

    void onAccountChanged();

}
