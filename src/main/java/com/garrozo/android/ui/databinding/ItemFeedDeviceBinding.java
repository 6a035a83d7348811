/*
 * Binds the item_feed_device layout to its root ConstraintLayout, an AppCompatImageView under
 * iv_checked and a TextView under tv_name. Either inflate overload feeds bind, which checks both
 * children in that order. bind returns a binding only when both are present.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFeedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final TextView tvName;

  private ItemFeedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater. A true value with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_feed_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Checked second, so it is reported only when iv_checked was found and tv_name was not.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFeedDeviceBinding((ConstraintLayout) rootView, ivChecked, tvName);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
