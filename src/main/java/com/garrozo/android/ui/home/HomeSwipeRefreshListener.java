/*
 * On a pull-to-refresh gesture, asks the home activity's view model to refresh; the view model is
 * fetched from the activity on each gesture.
 */
package com.garrozo.android.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeActivity activity;

    public HomeSwipeRefreshListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.getViewModel().refresh();
    }
}
