/*
 * Holds typed references to the ten views of the activity_home layout: a drawer with its
 * navigation view, a toolbar, a pull-to-refresh container around a swipeable device list, an add
 * button and several text and image views. inflate builds the layout and passes its root to bind,
 * and bind also works on a root that already exists. bind looks up each child by ID in a fixed
 * order and constructs the object only when all ten are present; the first missing one causes an
 * exception naming it.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garrozo.android.ui.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appTips;

  @NonNull
  public final SwipeRefreshLayout deviceRefresh;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final Button homeAddBtn;

  @NonNull
  public final SwipeRecyclerView homeDevicesRv;

  /**
   * A child found under the root, distinct from rootView itself, which is the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final DrawerLayout homeMainDl;

  @NonNull
  public final ConstraintLayout homeMainRl;

  @NonNull
  public final ImageView homeRobot;

  @NonNull
  public final TextView homeWelcomeTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appTips,
      @NonNull SwipeRefreshLayout deviceRefresh, @NonNull NavigationView drawerNavigation,
      @NonNull Button homeAddBtn, @NonNull SwipeRecyclerView homeDevicesRv,
      @NonNull DrawerLayout homeMainDl, @NonNull ConstraintLayout homeMainRl,
      @NonNull ImageView homeRobot, @NonNull TextView homeWelcomeTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appTips = appTips;
    this.deviceRefresh = deviceRefresh;
    this.drawerNavigation = drawerNavigation;
    this.homeAddBtn = homeAddBtn;
    this.homeDevicesRv = homeDevicesRv;
    this.homeMainDl = homeMainDl;
    this.homeMainRl = homeMainRl;
    this.homeRobot = homeRobot;
    this.homeWelcomeTv = homeWelcomeTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the root is returned; a non-null parent still provides layout params
    // before the manual attach below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write

    int id;
    // Each step records its ID in id before searching, so when a lookup fails the break leaves id
    // pointing at that view. For example, if home_robot is missing, appTips through homeMainRl are
    // found first, and home_welcome_tv and toolbar are never searched.
    missingId: {
      id = R.id.app_tips;
      TextView appTips = ViewBindings.findChildViewById(rootView, id);
      if (appTips == null) {
        break missingId;
      }

      id = R.id.device_refresh;
      SwipeRefreshLayout deviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceRefresh == null) {
        break missingId;
      }

      id = R.id.drawer_navigation;
      NavigationView drawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigation == null) {
        break missingId;
      }

      id = R.id.home_add_btn;
      Button homeAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAddBtn == null) {
        break missingId;
      }

      id = R.id.home_devices_rv;
      SwipeRecyclerView homeDevicesRv = ViewBindings.findChildViewById(rootView, id);
      if (homeDevicesRv == null) {
        break missingId;
      }

      id = R.id.home_main_dl;
      DrawerLayout homeMainDl = ViewBindings.findChildViewById(rootView, id);
      if (homeMainDl == null) {
        break missingId;
      }

      id = R.id.home_main_rl;
      ConstraintLayout homeMainRl = ViewBindings.findChildViewById(rootView, id);
      if (homeMainRl == null) {
        break missingId;
      }

      id = R.id.home_robot;
      ImageView homeRobot = ViewBindings.findChildViewById(rootView, id);
      if (homeRobot == null) {
        break missingId;
      }

      id = R.id.home_welcome_tv;
      TextView homeWelcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeWelcomeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AppCompat Toolbar, so the view under this ID must be that class or a subclass,
      // or the lookup fails with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top-level view type
      // fails here.
      return new ActivityHomeBinding((ConstraintLayout) rootView, appTips, deviceRefresh,
          drawerNavigation, homeAddBtn, homeDevicesRv, homeMainDl, homeMainRl, homeRobot,
          homeWelcomeTv, toolbar);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
