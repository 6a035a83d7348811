/*
 * Binds the home_menu_header layout, with a LinearLayout root, to an ImageView found under
 * head_icon and a TextView found under user_name. inflate produces the view tree and bind verifies
 * both children before creating the binding. If either child is missing, bind throws naming it.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class HomeMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView userName;

  private HomeMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent only shapes the root's layout params, and
    // attaching is left to the addView call.
    View root = inflater.inflate(R.layout.home_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      // user_name is checked only after head_icon was found, so when both are absent the error
      // names head_icon.
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new HomeMenuHeaderBinding((LinearLayout) rootView, headIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
