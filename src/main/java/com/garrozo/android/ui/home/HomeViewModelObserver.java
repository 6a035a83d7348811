package com.garrozo.android.ui.home;

import androidx.lifecycle.LiveData;

/**
 * Forwards online status into the view model's LiveData from any thread.
 */
public final class HomeViewModelObserver implements na.a_2 {
    public final HomeViewModel viewModel;

    public HomeViewModelObserver(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Boolean isOnline) {
        // Post the value: store it as pending and schedule a main-thread dispatch only if none is queued
        LiveData liveData = viewModel.userMsgLiveData;
        boolean postTask;
        // Under the lock, a pending value still at the unset marker means no dispatch is queued
        // yet.
        synchronized (liveData.a) {
            postTask = liveData.f == LiveData.k;
            liveData.f = isOnline;
        }
        // Posting outside the lock; repeated calls before dispatch only replace the value, so
        // observers see the latest one.
        if (postTask) {
            g.a_2.a().b(liveData.j);
        }
    }
}
