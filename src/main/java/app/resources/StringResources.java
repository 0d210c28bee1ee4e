/*
 * Declares named int keys for string resources, one public static final literal per field, with no
 * methods and no mutable state.
 */
package app.resources;

/** Android string resource constants. */
public final class StringResources {
  /**
   * Each initializer is a literal, so every field is a compile-time constant that javac copies
   * into any class that uses it. After a value here changes, every user must be recompiled, or it
   * keeps the old number.
   */
  public static final int abc_action_bar_home_description = 2131755009;
  public static final int abc_action_bar_up_description = 2131755010;
  public static final int abc_action_menu_overflow_description = 2131755011;
  public static final int abc_action_mode_done = 2131755012;
  public static final int abc_activity_chooser_view_see_all = 2131755013;
  public static final int abc_activitychooserview_choose_application = 2131755014;
  public static final int abc_capital_off = 2131755015;
  public static final int abc_capital_on = 2131755016;
  public static final int abc_menu_alt_shortcut_label = 2131755017;
  public static final int abc_menu_ctrl_shortcut_label = 2131755018;
  public static final int abc_menu_delete_shortcut_label = 2131755019;
  public static final int abc_menu_enter_shortcut_label = 2131755020;
  public static final int abc_menu_function_shortcut_label = 2131755021;
  public static final int abc_menu_meta_shortcut_label = 2131755022;
  public static final int abc_menu_shift_shortcut_label = 2131755023;
  public static final int abc_menu_space_shortcut_label = 2131755024;
  public static final int abc_menu_sym_shortcut_label = 2131755025;
  public static final int abc_prepend_shortcut_label = 2131755026;
  public static final int abc_search_hint = 2131755027;
  public static final int abc_searchview_description_clear = 2131755028;
  public static final int abc_searchview_description_query = 2131755029;
  public static final int abc_searchview_description_search = 2131755030;
  public static final int abc_searchview_description_submit = 2131755031;
  public static final int abc_searchview_description_voice = 2131755032;
  public static final int abc_shareactionprovider_share_with = 2131755033;
  public static final int abc_shareactionprovider_share_with_application = 2131755034;
  public static final int abc_toolbar_collapse_description = 2131755035;
  /**
   * Values rise in declaration order but are not contiguous: abc_toolbar_collapse_description is
   * 2131755035 and app_name is 2131755042. Stepping by one from a known constant can therefore
   * reach numbers that no field here holds.
   */
  public static final int app_name = 2131755042;
  public static final int clip_path_scan_bottom = 2131755051;
  public static final int clip_path_scan_top = 2131755052;
  public static final int common_google_play_services_unknown_issue = 2131755054;
  public static final int facebook_banner = 2131755065;
  public static final int facebook_interstitialAds = 2131755066;
  public static final int font_sf_display_regular = 2131755067;
  public static final int font_sf_text_regular = 2131755068;
  public static final int google_banner = 2131755069;
  public static final int google_interstitialAds = 2131755070;
  public static final int path_cross_1 = 2131755144;
  public static final int path_cross_2 = 2131755145;
  public static final int path_ridge_1 = 2131755150;
  public static final int path_ridge_2 = 2131755151;
  public static final int path_ridge_3 = 2131755152;
  public static final int path_ridge_4 = 2131755153;
  public static final int path_ridge_5 = 2131755154;
  public static final int path_tick = 2131755155;
  public static final int pinlock_fingerprint = 2131755156;
  public static final int pinlock_firsttry = 2131755157;
  /**
   * Names keep their exact spelling, mixing underscores with camel case as in pinlock_secondPin
   * next to pinlock_secondtry, so any lookup by field name must match that case.
   */
  public static final int pinlock_secondPin = 2131755158;
  public static final int pinlock_secondtry = 2131755159;
  public static final int pinlock_settitle = 2131755160;
  public static final int pinlock_title = 2131755161;
  public static final int pinlock_tryagain = 2131755162;
  public static final int pinlock_wrongpin = 2131755163;
  public static final int s1 = 2131755169;
  public static final int s2 = 2131755170;
  public static final int s3 = 2131755171;
  public static final int s4 = 2131755172;
  public static final int s5 = 2131755173;
  public static final int s6 = 2131755174;
  public static final int s7 = 2131755175;
  public static final int search_menu_title = 2131755176;
  /**
   * The highest value here, 2131755183, is still below Integer.MAX_VALUE, so every constant is a
   * positive int. Every value in this class also lies above the range used in ViewIds, so no
   * string key equals a view id declared there.
   */
  public static final int status_bar_notification_info_overflow = 2131755183;
}
