/*
 * Holds typed references to the views of the activity_feedback layout: a text field, an image
 * list, several selectable rows and a submit button. inflate builds the layout and hands the root
 * to bind, and bind can also be used on a root that already exists. bind looks up thirteen
 * children by ID in a fixed order and constructs the object only if every one is found; otherwise
 * it throws with the name of the first ID that was not found.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrozo.android.ui.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view: bind takes it by casting rootView instead of searching for a
   * child, so it has no missing-ID check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editLog;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerViewImg;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlViewImg;

  @NonNull
  public final TextView tvEditContent;

  @NonNull
  public final TextView tvEditTips;

  @NonNull
  public final TextView tvSelect;

  /**
   * The view under tv_submit is held as a Button, so the layout must place a Button or a subclass
   * there, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final Button tvSubmit;

  @NonNull
  public final TextView tvUploadPic;

  @NonNull
  public final TextView tvUploadTips;

  /**
   * Private, so the only instances are those bind builds after every required view has been found.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText editLog,
      @NonNull ConstraintLayout inputLayout, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerViewImg, @NonNull RelativeLayout rlSelect,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlViewImg, @NonNull TextView tvEditContent,
      @NonNull TextView tvEditTips, @NonNull TextView tvSelect, @NonNull Button tvSubmit,
      @NonNull TextView tvUploadPic, @NonNull TextView tvUploadTips) {
    this.rootView = rootView;
    this.container = container;
    this.editLog = editLog;
    this.inputLayout = inputLayout;
    this.ivBack = ivBack;
    this.recyclerViewImg = recyclerViewImg;
    this.rlSelect = rlSelect;
    this.rlTitle = rlTitle;
    this.rlViewImg = rlViewImg;
    this.tvEditContent = tvEditContent;
    this.tvEditTips = tvEditTips;
    this.tvSelect = tvSelect;
    this.tvSubmit = tvSubmit;
    this.tvUploadPic = tvUploadPic;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root is returned rather than the parent; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write

    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id is set before each search, so a break leaves it naming the first missing view; for
    // example, if rl_title is absent, the search stops there and the remaining views are never
    // looked up.
    missingId: {
      id = R.id.edit_log;
      EditText editLog = ViewBindings.findChildViewById(rootView, id);
      if (editLog == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      RecyclerView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_view_img;
      RelativeLayout rlViewImg = ViewBindings.findChildViewById(rootView, id);
      if (rlViewImg == null) {
        break missingId;
      }

      id = R.id.tv_edit_content;
      TextView tvEditContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditContent == null) {
        break missingId;
      }

      id = R.id.tv_edit_tips;
      TextView tvEditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTips == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // one view.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, container, editLog,
          inputLayout, ivBack, recyclerViewImg, rlSelect, rlTitle, rlViewImg, tvEditContent,
          tvEditTips, tvSelect, tvSubmit, tvUploadPic, tvUploadTips);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
