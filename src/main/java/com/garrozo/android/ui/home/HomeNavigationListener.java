package com.garrozo.android.ui.home;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds the home activity for navigation menu events.
 */
public final class HomeNavigationListener implements NavigationView.a_2 {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }
}
