/*
 * Maps drawer menu ids to screens and starts the matching activity from the home activity.
 */
package com.garrozo.android.ui.home;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.garrozo.android.ui.R;
import com.garrozo.android.ui.about.AboutActivity;
import com.garrozo.android.ui.account.AccountActivity;
import com.garrozo.android.ui.device.ManagerActivity;
import com.garrozo.android.ui.feedback.FeedbackActivity;
import com.garrozo.android.ui.setting.SettingActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the home activity for navigation menu events: each drawer item opens its screen.
 */
public final class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Five ids are handled, each starting its activity with a plain intent that carries no
        // extras or flags.
        int id = item.getItemId();
        Class<?> screen;
        if (id == R.id.nav_user_account) {
            screen = AccountActivity.class;
        } else if (id == R.id.nav_device_share) {
            screen = ManagerActivity.class;
        } else if (id == R.id.nav_settings) {
            screen = SettingActivity.class;
        } else if (id == R.id.nav_feedback) {
            screen = FeedbackActivity.class;
        } else if (id == R.id.nav_about) {
            screen = AboutActivity.class;
        } else {
            // Returning false for any other id tells NavigationView the event was not handled, so
            // the item is not shown as selected.
            return false;
        }
        activity.startActivity(new Intent(activity, screen));
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }
}
