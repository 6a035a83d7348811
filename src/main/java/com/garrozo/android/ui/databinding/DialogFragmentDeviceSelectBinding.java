/*
 * Wraps the view tree inflated from R.layout.dialog_fragment_device_select and exposes five of its
 * children as typed final fields next to the root ConstraintLayout. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up each child by id in a fixed order and returns
 * a binding only when every child is found. Otherwise it throws and names the first id it could
 * not find.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrozo.android.ui.R;
import com.garrozo.android.ui.widget.ShadowContainer;

import androidx.viewbinding.ViewBindings;

public final class DialogFragmentDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rcvDevice;

  @NonNull
  public final ShadowContainer showContainer;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFragmentDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rcvDevice,
      @NonNull ShadowContainer showContainer, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rcvDevice = rcvDevice;
    this.showContainer = showContainer;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here.
    // Attaching happens through addView below, and a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_fragment_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeviceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // The lookups run in field order. If both tv_confirm and tv_title are absent, the block
      // breaks at tv_confirm, and that is the id the error reports.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcv_device;
      RecyclerView rcvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevice == null) {
        break missingId;
      }

      id = R.id.showContainer;
      ShadowContainer showContainer = ViewBindings.findChildViewById(rootView, id);
      if (showContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all five
      // children were found.
      return new DialogFragmentDeviceSelectBinding((ConstraintLayout) rootView, ivDelete, rcvDevice,
          showContainer, tvConfirm, tvTitle);
    }
    // This line runs only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
