/*
 * Links the toolbar's navigation button to a DrawerLayout and rebuilds the activity's options menu
 * whenever the drawer opens. Drawer state changes are swallowed here, so the base toggle's
 * handling of them does not run.
 */
package com.garrozo.android.ui.home

import android.app.Activity
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.drawerlayout.widget.DrawerLayout

@StabilityInferred(parameters = 0)
class HomeDrawerToggle(
    private val activity: Activity,
    layout: DrawerLayout,
    toolbar: Toolbar,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(activity, layout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {
    override fun onDrawerStateChanged(newState: Int) {
        // ignored
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        // Makes the framework run the menu creation callbacks again, so menu items can change
        // while the drawer is open.
        activity.invalidateOptionsMenu()
    }

    override fun onDrawerClosed(view: View) {
        super.onDrawerClosed(view)
    }
}
