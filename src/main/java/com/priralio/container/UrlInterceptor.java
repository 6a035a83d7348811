/*
 * Returns a boolean per Uri deciding whether loading of that URL is overridden.
 */
package com.priralio.container;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UrlInterceptor {
   boolean overrideUrlLoading(@NotNull Uri url);
}
