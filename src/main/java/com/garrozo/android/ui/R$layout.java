/*
 * Holds an int handle for each layout resource, the value a layout-inflating call takes. Values
 * rise with the names in character order, from _xpopup_center_impl_confirm at 2131427328, first
 * because '_' sorts before lowercase letters, to toolbar_right_message_provider at 2131427447.
 */
package com.garrozo.android.ui;

public final class R$layout {
  public static final int _xpopup_center_impl_confirm = 2131427328;

  public static final int activity_device_h5_plugin = 2131427357;

  public static final int activity_feedback = 2131427359;

  public static final int activity_h5_view = 2131427360;

  public static final int activity_home = 2131427361;

  public static final int activity_protocol_view = 2131427362;

  public static final int dialog_fragment_device_select = 2131427379;

  public static final int dialog_fragment_loading = 2131427380;

  public static final int dialog_fragment_picture_select = 2131427381;

  public static final int dialog_fragment_picture_show = 2131427382;

  public static final int dialog_warning = 2131427383;

  public static final int home_device_list_item = 2131427384;

  public static final int home_menu_header = 2131427385;

  public static final int item_feed_device = 2131427387;

  public static final int item_log_upload = 2131427388;

  public static final int toolbar_right_message_provider = 2131427447;

  private R$layout() {}
}
