/*
 * Collects download states for one app version and drives the upgrade service. Start and progress
 * states send progress values from 0 upward. A failure shows a toast, drops the version from the
 * service's downloadingVersions set, deletes that version's APK file and stops the service.
 * Completion sends full progress, installs from the reported path and then drops the version.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.core.upgrade.AppInfo;
import com.garrozo.android.ui.R;

import app.toast.ToastHelper;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import download.DownloadState;

public final class UpgradeProgressCollector implements FlowCollector {
    public final UpgradeService service;
    public final AppInfo appInfo;

    public UpgradeProgressCollector(UpgradeService upgradeService, AppInfo appInfo) {
        this.service = upgradeService;
        this.appInfo = appInfo;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DownloadState downloadState = (DownloadState) value;
        if (downloadState instanceof DownloadState.DownloadStart) {
            UpgradeService.sendProgress(this.service, 0.0f);
        } else if (downloadState instanceof DownloadState.DownloadProgress) {
            DownloadState.DownloadProgress downloadProgress = (DownloadState.DownloadProgress) downloadState;
            // Progress is current divided by total as floats; for example, 30 of 120 gives 0.25. A
            // total of 0 gives infinity, or NaN when current is also 0.
            UpgradeService.sendProgress(this.service, (float) downloadProgress.current / downloadProgress.total);
        } else if (downloadState instanceof DownloadState.Failed) {
            ToastHelper.showToastWithMessage(R.string.robot_plugin_download_status_failed, null);
            HashSet<Long> hashSet = this.service.downloadingVersions;
            long versionCode = this.appInfo.getVersionCode();
            // HashSet.remove matches by equals, so a fresh Long with the same value still removes
            // the entry.
            hashSet.remove(new Long(versionCode));
            // A partly written file is removed, so a later start does not install it.
            this.service.getApkFile(versionCode).delete();
            this.service.stopSelf();
        } else if (downloadState instanceof DownloadState.Completed) {
            UpgradeService.sendProgress(this.service, 1.0f);
            // Installation is started before the version leaves downloadingVersions, and the
            // service is not stopped on this path.
            this.service.installApk(((DownloadState.Completed) downloadState).getPath());
            HashSet<Long> hashSet2 = this.service.downloadingVersions;
            long versionCode2 = this.appInfo.getVersionCode();
            hashSet2.remove(new Long(versionCode2));
        }
        // Every state, including any not matched above, returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
