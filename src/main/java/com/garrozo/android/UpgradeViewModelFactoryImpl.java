/*
 * Upgrade view-model factory that wraps the given app info in a new view model on each call.
 */
package com.garrozo.android;

import com.garrozo.android.core.upgrade.AppInfo;
import com.garrozo.android.ui.about.UpgradeViewModel;

public final class UpgradeViewModelFactoryImpl implements UpgradeViewModel.UpgradeViewModelFactory {
  @Override
  public final UpgradeViewModel create(AppInfo info) {
    return new UpgradeViewModel(info);
  }
}
