package com.garrozo.android.ui.home;

import app.mqtt2.BooleanCallback;

/**
 * Forwards online status into the view model's LiveData from any thread.
 */
public final class HomeViewModelObserver implements BooleanCallback {
    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Boolean isOnline) {
        // Posting from any thread: repeated calls before the main-thread dispatch only replace the
        // pending value, so observers see the latest one.
        viewModel.userMsgLiveData.postValue(isOnline);
    }
}
