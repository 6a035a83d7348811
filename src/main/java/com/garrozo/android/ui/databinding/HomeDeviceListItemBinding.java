/*
 * Holds the views of the home_device_list_item layout: a root ConstraintLayout, two ImageViews and
 * three TextViews, each reached through a public final field. inflate builds the tree, and bind
 * resolves each child by id in declaration order. bind builds the binding only if every lookup
 * succeeds; otherwise it throws with the name of the first missing id. Because the constructor is
 * private, bind is the only way to get an instance.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class HomeDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeListItemIcon;

  @NonNull
  public final TextView homeListItemName;

  @NonNull
  public final TextView homeListItemOnlineStat;

  @NonNull
  public final TextView homeListItemType;

  @NonNull
  public final ImageView imageView;

  private HomeDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeListItemIcon, @NonNull TextView homeListItemName,
      @NonNull TextView homeListItemOnlineStat, @NonNull TextView homeListItemType,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.homeListItemIcon = homeListItemIcon;
    this.homeListItemName = homeListItemName;
    this.homeListItemOnlineStat = homeListItemOnlineStat;
    this.homeListItemType = homeListItemType;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, addView adds the
    // root, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.home_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeviceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The five lookups run in the order below. If both home_list_item_type and imageView are
      // absent, the break happens at home_list_item_type, and that is the id reported.
      id = R.id.home_list_item_icon;
      ImageView homeListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeListItemIcon == null) {
        break missingId;
      }

      id = R.id.home_list_item_name;
      TextView homeListItemName = ViewBindings.findChildViewById(rootView, id);
      if (homeListItemName == null) {
        break missingId;
      }

      id = R.id.home_list_item_online_stat;
      TextView homeListItemOnlineStat = ViewBindings.findChildViewById(rootView, id);
      if (homeListItemOnlineStat == null) {
        break missingId;
      }

      id = R.id.home_list_item_type;
      TextView homeListItemType = ViewBindings.findChildViewById(rootView, id);
      if (homeListItemType == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, so every @NonNull field holds a
      // real view. The cast still fails if the root is not a ConstraintLayout.
      return new HomeDeviceListItemBinding((ConstraintLayout) rootView, homeListItemIcon,
          homeListItemName, homeListItemOnlineStat, homeListItemType, imageView);
    }
    // id still holds the id whose lookup broke out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
