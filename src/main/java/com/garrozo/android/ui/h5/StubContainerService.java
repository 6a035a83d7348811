/*
 * Singleton VideoControl implementation whose every operation returns a success result holding an
 * empty string and false, with no other effect and with all arguments ignored.
 */
package com.garrozo.android.ui.h5;

import androidx.compose.runtime.internal.StabilityInferred;

import com.priralio.container.BridgeResult;
import com.priralio.container.VideoControl;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Scoped as a singleton, so the component that holds it hands out one shared instance to every
 * injection site.
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class StubContainerService implements VideoControl {

    /**
     * The empty injectable constructor lets Dagger build it with no dependencies.
     */
    @Inject
    public StubContainerService() {
    }

    @NotNull
    @Override
    public final BridgeResult<?> initVideoParams() {
        // A new Success is allocated on each call; its contents are identical across all fifteen
        // methods, so the result does not reveal which operation ran.
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> openVideo() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> closeVideo() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> sendVideoCommand() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> stopRecord() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> startVoiceToServer() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> captureImage(@NotNull final String saveFileName) {
        // saveFileName is ignored, so no image file is written here.
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> stopVoiceToServer() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> startRecord(@NotNull final String saveFileName) {
        // startRecord likewise ignores saveFileName and records nothing.
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> resizeVideo() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> startDownloadFiles() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> reconnectVideo(@NotNull final String data) {
        // The data argument is ignored and no connection is made.
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> uploadMediaFile() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> changeAudioStatus() {
        return new BridgeResult.Success<>("", false);
    }

    @NotNull
    @Override
    public final BridgeResult<?> sendCentralCloudRequest(@NotNull final String data, @NotNull final String url) {
        // Neither data nor url is used, so no request is sent.
        return new BridgeResult.Success<>("", false);
    }
}
