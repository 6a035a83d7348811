/*
 * Binds the dialog_fragment_picture_show layout to its root ConstraintLayout and one
 * AppCompatImageView, found under iv_image_show. inflate creates the views, and bind checks that
 * the image view exists before building the binding.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFragmentPictureShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImageShow;

  private DialogFragmentPictureShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImageShow) {
    this.rootView = rootView;
    this.ivImageShow = ivImageShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPictureShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPictureShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView does the
    // attaching, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_picture_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPictureShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_image_show;
      // This is the only required child, so a missing iv_image_show is the only way bind can fail
      // on lookup.
      AppCompatImageView ivImageShow = ViewBindings.findChildViewById(rootView, id);
      if (ivImageShow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogFragmentPictureShowBinding((ConstraintLayout) rootView, ivImageShow);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
