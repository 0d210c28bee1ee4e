/*
 * Declares named int identifiers for views, each a public static final literal, with no methods or
 * mutable state. The values increase strictly in declaration order and no two fields share a
 * value, so each name maps to one number and each number back to one name. Because every field is
 * a constant expression, any of them can serve as a case label in a switch over an id read at run
 * time, and javac inlines them into callers.
 */
package app.resources;

/** Android view ID constants. */
public final class ViewIds {
  /**
   * This field holds 2131296286, one less than accessibility_custom_action_0, which opens the
   * block of numbered custom actions. Like every field here, it is inlined where it is used, so
   * users must be recompiled after a change.
   */
  public static final int accessibility_action_clickable_span = 2131296286;
  /**
   * The 32 numbered custom actions take consecutive values from 2131296287 to 2131296318, but they
   * follow the text order of their names, not numeric order. For example, _0 is 2131296287, _1 is
   * 2131296288, _10 is 2131296289 and _2 is 2131296299. Adding an index n to the value of _0 gives
   * the wrong field for any n above 1, so map an index through the named fields instead.
   */
  public static final int accessibility_custom_action_0 = 2131296287;
  public static final int accessibility_custom_action_1 = 2131296288;
  public static final int accessibility_custom_action_10 = 2131296289;
  public static final int accessibility_custom_action_11 = 2131296290;
  public static final int accessibility_custom_action_12 = 2131296291;
  public static final int accessibility_custom_action_13 = 2131296292;
  public static final int accessibility_custom_action_14 = 2131296293;
  public static final int accessibility_custom_action_15 = 2131296294;
  public static final int accessibility_custom_action_16 = 2131296295;
  public static final int accessibility_custom_action_17 = 2131296296;
  public static final int accessibility_custom_action_18 = 2131296297;
  public static final int accessibility_custom_action_19 = 2131296298;
  /**
   * This field sits after _19 because the names sort as text, and its value, 2131296299, is twelve
   * above _0 rather than two.
   */
  public static final int accessibility_custom_action_2 = 2131296299;
  public static final int accessibility_custom_action_20 = 2131296300;
  public static final int accessibility_custom_action_21 = 2131296301;
  public static final int accessibility_custom_action_22 = 2131296302;
  public static final int accessibility_custom_action_23 = 2131296303;
  public static final int accessibility_custom_action_24 = 2131296304;
  public static final int accessibility_custom_action_25 = 2131296305;
  public static final int accessibility_custom_action_26 = 2131296306;
  public static final int accessibility_custom_action_27 = 2131296307;
  public static final int accessibility_custom_action_28 = 2131296308;
  public static final int accessibility_custom_action_29 = 2131296309;
  public static final int accessibility_custom_action_3 = 2131296310;
  public static final int accessibility_custom_action_30 = 2131296311;
  public static final int accessibility_custom_action_31 = 2131296312;
  public static final int accessibility_custom_action_4 = 2131296313;
  public static final int accessibility_custom_action_5 = 2131296314;
  public static final int accessibility_custom_action_6 = 2131296315;
  public static final int accessibility_custom_action_7 = 2131296316;
  public static final int accessibility_custom_action_8 = 2131296317;
  public static final int accessibility_custom_action_9 = 2131296318;
  /**
   * The numbering skips 2131296319 between the last custom action and action_bar. It is one of
   * several gaps, so the values do not form an unbroken range, and no field can be found by
   * arithmetic on a neighbour.
   */
  public static final int action_bar = 2131296320;
  public static final int action_bar_activity_content = 2131296321;
  public static final int action_bar_container = 2131296322;
  public static final int action_bar_root = 2131296323;
  public static final int action_bar_spinner = 2131296324;
  public static final int action_bar_subtitle = 2131296325;
  public static final int action_bar_title = 2131296326;
  public static final int action_container = 2131296327;
  public static final int action_context_bar = 2131296328;
  public static final int action_divider = 2131296329;
  public static final int action_image = 2131296330;
  public static final int action_menu_divider = 2131296331;
  public static final int action_menu_presenter = 2131296332;
  public static final int action_mode_bar = 2131296333;
  public static final int action_mode_bar_stub = 2131296334;
  public static final int action_mode_close_button = 2131296335;
  public static final int action_text = 2131296336;
  public static final int actions = 2131296337;
  public static final int activity_chooser_view_content = 2131296338;
  /**
   * The values jump from 2131296338 to 2131296341 here, another gap of two numbers with no field.
   */
  public static final int add = 2131296341;
  public static final int adlayout = 2131296342;
  public static final int alertTitle = 2131296343;
  public static final int async = 2131296350;
  public static final int attempts = 2131296351;
  public static final int blocking = 2131296363;
  public static final int bottom = 2131296364;
  public static final int browser_actions_header_text = 2131296366;
  public static final int browser_actions_menu_item_icon = 2131296367;
  public static final int browser_actions_menu_item_text = 2131296368;
  public static final int browser_actions_menu_items = 2131296369;
  public static final int browser_actions_menu_view = 2131296370;
  public static final int button = 2131296372;
  /**
   * button, buttonImage and buttonPanel hold three separate consecutive ids, 2131296372 to
   * 2131296374. A longer name that shares a prefix is its own id, unrelated in value beyond its
   * position.
   */
  public static final int buttonImage = 2131296373;
  public static final int buttonPanel = 2131296374;
  public static final int checkbox = 2131296382;
  public static final int checked = 2131296383;
  public static final int chronometer = 2131296389;
  public static final int content = 2131296401;
  public static final int contentPanel = 2131296402;
  public static final int custom = 2131296406;
  public static final int customPanel = 2131296407;
  public static final int decor_content_parent = 2131296414;
  public static final int default_activity_button = 2131296417;
  public static final int dialog_button = 2131296425;
  public static final int edit_query = 2131296448;
  public static final int end = 2131296449;
  public static final int expand_activities_button = 2131296463;
  public static final int expanded_menu = 2131296464;
  public static final int fill = 2131296468;
  public static final int fillWithAnimation = 2131296469;
  public static final int fingerView = 2131296473;
  public static final int fixed = 2131296475;
  public static final int forever = 2131296478;
  public static final int give_us_a_review_landmine_button = 2131296481;
  public static final int give_us_a_review_landmine_main_layout = 2131296482;
  public static final int give_us_a_review_landmine_text_1 = 2131296483;
  public static final int give_us_a_review_landmine_text_2 = 2131296484;
  public static final int gone = 2131296485;
  public static final int group_divider = 2131296488;
  public static final int home = 2131296496;
  public static final int icon = 2131296500;
  public static final int icon_group = 2131296501;
  public static final int icon_lock = 2131296502;
  public static final int image = 2131296506;
  public static final int indicator_dots = 2131296511;
  public static final int info = 2131296512;
  public static final int invisible = 2131296514;
  public static final int italic = 2131296515;
  public static final int item_touch_helper_previous_elevation = 2131296516;
  public static final int left = 2131296534;
  /**
   * line1 and line3 hold consecutive values, 2131296535 and 2131296536, and no line2 field exists,
   * so a digit in a name does not predict a value.
   */
  public static final int line1 = 2131296535;
  public static final int line3 = 2131296536;
  public static final int listMode = 2131296540;
  public static final int list_item = 2131296541;
  /**
   * list_item at 2131296541 and message at 2131296575 leave 33 numbers between them that no field
   * in this class uses.
   */
  public static final int message = 2131296575;
  public static final int multiply = 2131296607;
  public static final int none = 2131296624;
  public static final int normal = 2131296625;
  public static final int notification_background = 2131296626;
  public static final int notification_main_column = 2131296627;
  public static final int notification_main_column_container = 2131296628;
  public static final int off = 2131296629;
  public static final int on = 2131296630;
  public static final int packed = 2131296635;
  public static final int parent = 2131296637;
  public static final int parentPanel = 2131296638;
  public static final int percent = 2131296645;
  public static final int pinlockView = 2131296647;
  public static final int progress_circular = 2131296652;
  public static final int progress_horizontal = 2131296654;
  public static final int radio = 2131296655;
  public static final int right = 2131296661;
  public static final int right_icon = 2131296662;
  public static final int right_side = 2131296663;
  public static final int screen = 2131296676;
  public static final int scrollIndicatorDown = 2131296678;
  public static final int scrollIndicatorUp = 2131296679;
  public static final int scrollView = 2131296680;
  /**
   * The ten search_* ids run consecutively from 2131296682 to 2131296691, in the same order as
   * their names.
   */
  public static final int search_badge = 2131296682;
  public static final int search_bar = 2131296683;
  public static final int search_button = 2131296684;
  public static final int search_close_btn = 2131296685;
  public static final int search_edit_frame = 2131296686;
  public static final int search_go_btn = 2131296687;
  public static final int search_mag_icon = 2131296688;
  public static final int search_plate = 2131296689;
  public static final int search_src_text = 2131296690;
  public static final int search_voice_btn = 2131296691;
  public static final int select_dialog_listview = 2131296692;
  public static final int shortcut = 2131296696;
  public static final int spacer = 2131296708;
  public static final int split_action_bar = 2131296711;
  public static final int spread = 2131296713;
  public static final int spread_inside = 2131296714;
  public static final int src_atop = 2131296716;
  public static final int src_in = 2131296717;
  public static final int src_over = 2131296718;
  public static final int start = 2131296720;
  public static final int submenuarrow = 2131296728;
  public static final int submit_area = 2131296729;
  public static final int tabMode = 2131296733;
  /**
   * The eight tag_* ids are likewise consecutive, from 2131296738 to 2131296745.
   */
  public static final int tag_accessibility_actions = 2131296738;
  public static final int tag_accessibility_clickable_spans = 2131296739;
  public static final int tag_accessibility_heading = 2131296740;
  public static final int tag_accessibility_pane_title = 2131296741;
  public static final int tag_screen_reader_focusable = 2131296742;
  public static final int tag_transition_group = 2131296743;
  public static final int tag_unhandled_key_event_manager = 2131296744;
  public static final int tag_unhandled_key_listeners = 2131296745;
  public static final int text = 2131296750;
  public static final int text2 = 2131296751;
  public static final int textSpacerNoButtons = 2131296753;
  public static final int textSpacerNoTitle = 2131296754;
  public static final int time = 2131296776;
  public static final int title = 2131296777;
  public static final int titleDividerNoCustom = 2131296778;
  public static final int title_template = 2131296779;
  public static final int top = 2131296784;
  public static final int topPanel = 2131296786;
  public static final int unchecked = 2131296804;
  public static final int uniform = 2131296805;
  public static final int up = 2131296807;
  public static final int wrap = 2131296818;
  /**
   * wrap_content holds 2131296819, the largest value in this class. It is far below
   * Integer.MAX_VALUE, and the whole range sits under the values in StringResources, so a view id
   * here never equals a string key from that class.
   */
  public static final int wrap_content = 2131296819;
}
