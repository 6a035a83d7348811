/*
 * Maps null or empty strings to null and returns any other string unchanged, including
 * whitespace-only ones.
 */
package com.garrozo.android.ui.account;

import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

public final class StringUtils {
    @Nullable
    public static final String emptyToNull(@Nullable String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }
}
