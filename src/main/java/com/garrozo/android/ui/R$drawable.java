/*
 * Assigns an int handle to each drawable name, one public static final field per drawable. Values
 * rise in step with the names in character order, from about at 2131165297 up to usercenter at
 * 2131165494, and this range does not overlap any other R class's range. Being compile-time
 * constants, the fields are copied into the classes that use them, so a changed value here only
 * reaches those classes once they are recompiled.
 */
package com.garrozo.android.ui;

public final class R$drawable {
  /**
   * R$string also has a field named about, holding 2131820573; the two ints differ, so the class
   * prefix, not the name alone, decides which resource a lookup reaches.
   */
  public static final int about = 2131165297;

  public static final int bg_dialog_warning = 2131165300;

  public static final int bg_swipe_menu = 2131165301;

  public static final int button_corner_home = 2131165310;

  public static final int button_corner_home_grey = 2131165311;

  public static final int drawable_splash = 2131165336;

  public static final int exclamation_mark = 2131165337;

  public static final int home_list_item_bg = 2131165340;

  public static final int home_list_item_icon_bg = 2131165341;

  /**
   * R$id also has a home_robot, at 2131230962; this drawable handle, 2131165342, is a separate
   * value and the two are not interchangeable.
   */
  public static final int home_robot = 2131165342;

  public static final int ic_add = 2131165344;

  public static final int ic_back = 2131165345;

  public static final int ic_back_dark = 2131165346;

  /**
   * ic_back_dark and ic_back_white follow ic_back because a name that is a prefix of another sorts
   * first, and 'd' sorts before 'w', giving 2131165345, 2131165346 and 2131165347.
   */
  public static final int ic_back_white = 2131165347;

  public static final int ic_camera = 2131165348;

  public static final int ic_checked = 2131165349;

  /**
   * ic_clear takes 2131165350 and its suffixed forms ic_clear_big and ic_clear_glyph the next two
   * values, while ic_close follows at 2131165354 because 'e' sorts before 'o'.
   */
  public static final int ic_clear = 2131165350;

  public static final int ic_clear_big = 2131165351;

  public static final int ic_clear_glyph = 2131165352;

  public static final int ic_close = 2131165354;

  public static final int ic_conf_code = 2131165355;

  public static final int ic_device_message = 2131165356;

  public static final int ic_dialog_user_default_small = 2131165357;

  public static final int ic_edit_dark = 2131165358;

  public static final int ic_edit_multi = 2131165359;

  public static final int ic_edit_multi_blue = 2131165360;

  public static final int ic_empty_holder = 2131165361;

  public static final int ic_error = 2131165362;

  public static final int ic_fbi_warning = 2131165363;

  public static final int ic_fbi_warning_1 = 2131165364;

  public static final int ic_feedback = 2131165365;

  public static final int ic_help = 2131165366;

  public static final int ic_img_open_wifi = 2131165367;

  public static final int ic_logo_dark = 2131165369;

  public static final int ic_logo_light = 2131165370;

  public static final int ic_message = 2131165374;

  public static final int ic_more_dark = 2131165375;

  public static final int ic_msg_delete = 2131165376;

  public static final int ic_msg_delete_bottom = 2131165377;

  public static final int ic_permission_access_location = 2131165382;

  public static final int ic_permission_bluetooth = 2131165383;

  public static final int ic_permission_location = 2131165384;

  public static final int ic_pic_delete = 2131165385;

  public static final int ic_popup_bg = 2131165386;

  public static final int ic_pwd = 2131165387;

  public static final int ic_pwd_off = 2131165388;

  public static final int ic_pwd_on = 2131165389;

  public static final int ic_rebot_settings = 2131165390;

  public static final int ic_right_arrow = 2131165391;

  public static final int ic_right_arrow_white = 2131165392;

  public static final int ic_right_avatar = 2131165393;

  public static final int ic_robot_holder = 2131165394;

  public static final int ic_search_glyph = 2131165395;

  public static final int ic_system_message = 2131165396;

  public static final int ic_tips_pwd_black = 2131165397;

  public static final int ic_tips_wifi_black = 2131165398;

  public static final int ic_toolbar_set = 2131165399;

  public static final int ic_unchecked = 2131165400;

  public static final int ic_unchecked_light = 2131165401;

  public static final int ic_username = 2131165402;

  public static final int picture_place_holder = 2131165471;

  public static final int ripple_blue = 2131165472;

  public static final int ripple_without_corner = 2131165473;

  public static final int robot_b8_connect_guide_wifi = 2131165474;

  public static final int robot_connect_guide_wifi = 2131165475;

  public static final int selector_thumb = 2131165476;

  public static final int selector_track = 2131165477;

  /**
   * This setting holds 2131165478 while R$string.setting holds 2131820953; fields of the same name
   * in different R classes here never share a value.
   */
  public static final int setting = 2131165478;

  public static final int shape_dialog_cancel = 2131165479;

  public static final int shape_dialog_confirm = 2131165480;

  public static final int shape_dialog_confirm_bg = 2131165481;

  public static final int shape_gradient_bg = 2131165482;

  public static final int shape_grey_corner8_bg = 2131165483;

  public static final int shape_message_number = 2131165484;

  public static final int shape_thumb_off = 2131165485;

  public static final int shape_thumb_on = 2131165486;

  public static final int shape_track_off = 2131165487;

  public static final int shape_track_on = 2131165488;

  public static final int shape_white_corner12_bg = 2131165489;

  public static final int success = 2131165490;

  public static final int usercenter = 2131165494;

  /**
   * The private constructor means nothing creates an instance; all access goes through the static
   * fields above.
   */
  private R$drawable() {}
}
