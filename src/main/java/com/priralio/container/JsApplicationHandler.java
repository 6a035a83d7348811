package com.priralio.container;

import android.net.Uri;

import java.util.Map;

import fb.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * All parameters are declared non-null except the color in setStatusBarVisibility.
 */
public interface JsApplicationHandler {
   @org.jetbrains.annotations.Nullable
   Unit getUnit();

   void close();

   void evaluateScript(@NotNull String script, @NotNull String callbackId, @NotNull String data);

   @NotNull
   AppInformation getAppInformation();

   @NotNull
   StatusBarInfo getStatusBarInfo();

   @NotNull
   UserInformation getUserInformation();

   void goBack();

   void loadUrl(@NotNull String url);

   void openUri(@NotNull Uri uri);

   void postMessage(@NotNull String payload, @NotNull Map<String, String> metadata);

   /**
    * The value comes before the key, which is the reverse of sendMessage.
    */
   void putPreference(@NotNull String value, @NotNull String key);

   void refresh();

   void reload();

   void sendMessage(@NotNull String key, @NotNull String value);

   void setLoadingState(int status, boolean visible);

   /**
    * A null color is allowed.
    */
   void setStatusBarVisibility(boolean visible, @org.jetbrains.annotations.Nullable Integer color, int spinnerState);

   void setTitle(@NotNull String title);

   void setUrl(@NotNull String identifier);
}
