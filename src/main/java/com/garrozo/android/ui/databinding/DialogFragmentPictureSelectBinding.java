/*
 * Gives typed access to the dialog_fragment_picture_select view tree: the root ConstraintLayout, a
 * nested ConstraintLayout, three AppCompatTextViews and a plain View. Either inflate overload
 * feeds the inflated root into bind. bind resolves the children by id one at a time and returns a
 * binding only if all of them exist. The private constructor sets each final field once, so a
 * binding always points at the same views.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFragmentPictureSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSelectPhoto;

  @NonNull
  public final AppCompatTextView tvTakePhoto;

  @NonNull
  public final View viewLine1;

  private DialogFragmentPictureSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvSelectPhoto, @NonNull AppCompatTextView tvTakePhoto,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.tvCancel = tvCancel;
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvTakePhoto = tvTakePhoto;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is left detached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent. The parent, if any, only provides layout
    // params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_fragment_picture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPictureSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_top;
      // clTop is searched for beneath rootView, so it is a nested layout, separate from the root
      // that getRoot returns.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_photo;
      AppCompatTextView tvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      AppCompatTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // viewLine1 is typed only as View, so callers need a cast to use any widget-specific
      // methods.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new DialogFragmentPictureSelectBinding((ConstraintLayout) rootView, clTop, tvCancel,
          tvSelectPhoto, tvTakePhoto, viewLine1);
    }
    // id holds whichever lookup broke out. If tv_cancel is absent, the message names tv_cancel
    // even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
