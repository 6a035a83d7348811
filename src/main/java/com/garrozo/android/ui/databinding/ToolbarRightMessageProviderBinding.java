/*
 * View binding for the toolbar_right_message_provider layout, whose root is a RelativeLayout
 * holding two AppCompatImageView children, message and new_icon. Both inflate overloads inflate
 * the layout and hand the root to bind. bind finds each child by id, in that order, and stores the
 * root and children in final fields so callers need no lookups of their own. A failed lookup ends
 * in a NullPointerException that names the missing id.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarRightMessageProviderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView message;

  @NonNull
  public final AppCompatImageView newIcon;

  private ToolbarRightMessageProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView message, @NonNull AppCompatImageView newIcon) {
    this.rootView = rootView;
    this.message = message;
    this.newIcon = newIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRightMessageProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRightMessageProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent, when given, only supplies layout params, and
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_right_message_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRightMessageProviderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If message is found but new_icon is not, id holds R.id.new_icon at the break, so the
    // exception names new_icon.
    missingId: {
      id = R.id.message;
      AppCompatImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_icon;
      AppCompatImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ToolbarRightMessageProviderBinding((RelativeLayout) rootView, message, newIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
