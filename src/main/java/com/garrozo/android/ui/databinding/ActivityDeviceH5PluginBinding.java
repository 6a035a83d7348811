/*
 * Holds typed references to the views of the activity_device_h5_plugin layout. An instance comes
 * from inflate, which builds the layout and then binds it, or from bind on a root that already
 * exists. Both paths end in bind, which looks up each required child by ID and constructs the
 * object only when all four are found.
 */
package com.garrozo.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.container.H5PluginView;
import com.garrozo.android.ui.R;

public final class ActivityDeviceH5PluginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutVideoPreview;

  @NonNull
  public final H5PluginView pluginContainer;

  @NonNull
  public final TextView pluginLoading;

  @NonNull
  public final TextView pluginLoadingRetry;

  private ActivityDeviceH5PluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutVideoPreview, @NonNull H5PluginView pluginContainer,
      @NonNull TextView pluginLoading, @NonNull TextView pluginLoadingRetry) {
    this.rootView = rootView;
    this.layoutVideoPreview = layoutVideoPreview;
    this.pluginContainer = pluginContainer;
    this.pluginLoading = pluginLoading;
    this.pluginLoadingRetry = pluginLoadingRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceH5PluginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceH5PluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root itself is returned; a non-null parent still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_h5_plugin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceH5PluginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write

    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.layout_video_preview;
      ConstraintLayout layoutVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPreview == null) {
        break missingId;
      }

      id = R.id.pluginContainer;
      H5PluginView pluginContainer = ViewBindings.findChildViewById(rootView, id);
      if (pluginContainer == null) {
        break missingId;
      }

      id = R.id.plugin_loading;
      TextView pluginLoading = ViewBindings.findChildViewById(rootView, id);
      if (pluginLoading == null) {
        break missingId;
      }

      id = R.id.plugin_loading_retry;
      TextView pluginLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (pluginLoadingRetry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with ClassCastException.
      return new ActivityDeviceH5PluginBinding((ConstraintLayout) rootView, layoutVideoPreview,
          pluginContainer, pluginLoading, pluginLoadingRetry);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
