/*
 * Receives BLE scan events for a ModeViewModel and writes straight into its state: found devices
 * go into scanDevicesById, keyed by UUID, before the view model rebuilds its list, and a scan
 * error clears the scanning flag.
 */
package com.garrozo.android.ui.config.vm.mode;

import ble.activator.LeScanListener;

import com.privivex.smart.model.ble.LeScanDevice;

import java.util.Collection;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

public final class ModeScanCallback implements LeScanListener {

    public final ModeViewModel viewModel;

    public ModeScanCallback(ModeViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public final void onDeviceFound(@NotNull LeScanDevice result) {
        final String uuid = result.getUuid();
        Logger.instance.log("onScanResult " + uuid);
        // Keep only the first result seen for each device UUID
        if (uuid != null && !viewModel.scanDevicesById.containsKey(uuid)) {
            viewModel.scanDevicesById.put(uuid, result);
        }
        // Runs on every callback, even for a repeated or null UUID, so the list refresh happens
        // whether or not the map changed.
        ModeViewModel.updateScanDevices(viewModel);
    }

    @Override
    public final void onScanError(int errorCode) {
        Logger.instance.log("ble scan failure, code: " + errorCode);
        viewModel.scanningState.setValue(false);
        Collection<?> newList = viewModel.scanDeviceListState.getValue();
        // Idle becomes true only when no devices are listed: an error after three devices were
        // shown leaves idle false.
        Boolean isNull = newList == null || newList.isEmpty();
        viewModel.scanIdleState.setValue(isNull);
    }
}
