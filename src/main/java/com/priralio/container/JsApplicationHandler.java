/*
 * Declares app-level requests a page can make: navigation to URIs, native pages, a browser or a
 * webview; mail and phone links; progress display; status bar control; and app, user and status
 * bar info.
 */
package com.priralio.container;

import android.net.Uri;

import java.util.Map;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * The application calls of the page, one per bridge key. All parameters are declared non-null
 * except the color in setStatusBar.
 */
public interface JsApplicationHandler {
   /**
    * Returns a nullable Kotlin Unit rather than void.
    */
   @org.jetbrains.annotations.Nullable
   Unit handleInputEvent();

   void goBack();

   void mailTo(@NotNull String to, @NotNull String subject, @NotNull String body);

   @NotNull
   AppInformation getAppInfo();

   @NotNull
   StatusBarInfo getStatusBar();

   @NotNull
   UserInformation getUserInfo();

   void showProgress();

   void telTo(@NotNull String tel);

   void openUri(@NotNull Uri uri);

   void pushToNativePage(@NotNull String page, @NotNull Map<String, ?> params);

   void pushToNativeFeedback(@NotNull String moduleVersion, @NotNull String firmVersion);

   void closeProgress();

   void pushToNativeFAQ();

   void pushToNativeWebview(@NotNull String url, @NotNull String title);

   void setBottomStatusBar(int color, boolean isDisplay);

   /**
    * Color is a boxed Integer while flags is primitive, so only the color can be absent.
    */
   void setStatusBar(boolean isDisplay, @org.jetbrains.annotations.Nullable Integer color, int flags);

   void pushToNativeBrowser(@NotNull String url);

   void sendNotificationToNative(@NotNull String type);
}
