package com.garrozo.android.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used by HiltResetPwdActivity.injectIfNeeded. Its method takes no activity
 * argument.
 */
@OriginatingElement(
    topLevelClass = ResetPwdActivity.class
)
@GeneratedEntryPoint
@InstallIn(ua.a_2.class)
public interface ResetPwdActivityEntryPoint {
  void injectResetPwdActivity();
}
