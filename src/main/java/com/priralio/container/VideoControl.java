package com.priralio.container;

import org.jetbrains.annotations.NotNull;

/**
 * The video and system calls of the page, one per bridge key; every result is non-null.
 */
public interface VideoControl {
   @NotNull
   BridgeResult<?> initVideoParams();

   @NotNull
   BridgeResult<?> openVideo();

   @NotNull
   BridgeResult<?> closeVideo();

   @NotNull
   BridgeResult<?> captureImage(@NotNull String saveFileName);

   @NotNull
   BridgeResult<?> sendVideoCommand();

   @NotNull
   BridgeResult<?> startRecord(@NotNull String saveFileName);

   @NotNull
   BridgeResult<?> stopRecord();

   @NotNull
   BridgeResult<?> startVoiceToServer();

   @NotNull
   BridgeResult<?> stopVoiceToServer();

   @NotNull
   BridgeResult<?> resizeVideo();

   /**
    * This is the only call with two arguments: the data comes before the url.
    */
   @NotNull
   BridgeResult<?> sendCentralCloudRequest(@NotNull String data, @NotNull String url);

   @NotNull
   BridgeResult<?> reconnectVideo(@NotNull String data);

   @NotNull
   BridgeResult<?> startDownloadFiles();

   @NotNull
   BridgeResult<?> uploadMediaFile();

   @NotNull
   BridgeResult<?> changeAudioStatus();
}
