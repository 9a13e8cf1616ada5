/*
 * Holds fixed int identifiers. Most have inline initializers and are compile-time constants, which
 * Java copies into any class that reads them. Six of them (the label_* and notification_channel*
 * fields) are declared without a value and assigned once in the static initializer below. Those
 * six are read from this class at run time instead, and cannot be used where a constant expression
 * is required, such as switch case labels or annotation values.
 */
package app.res.strings;

public final class ResourceStrings {
  public static final int app_name = 2131820577;
  public static final int search_menu_title = 2131821043;
  public static final int exo_media_action_repeat_all_description = 2131820679;
  public static final int abc_capital_off = 2131820550;
  public static final int abc_capital_on = 2131820551;
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  public static final int exo_media_action_repeat_one_description = 2131820681;
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  public static final int abc_action_mode_done = 2131820547;
  public static final int androidx_startup = 2131820576;
  public static final int abc_searchview_description_voice = 2131820567;
  public static final int exo_download_notification_channel_name = 2131820678;
  public static final int abc_searchview_description_submit = 2131820566;
  public static final int abc_prepend_shortcut_label = 2131820561;
  public static final int abc_action_bar_up_description = 2131820545;
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  public static final int abc_activitychooserview_choose_application = 2131820549;
  public static final int abc_searchview_description_clear = 2131820563;
  public static final int abc_shareactionprovider_share_with = 2131820568;
  public static final int abc_searchview_description_query = 2131820564;
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  public static final int exo_media_action_repeat_off_description = 2131820680;
  public static final int abc_search_hint = 2131820562;
  public static final int abc_action_bar_home_description = 2131820544;
  public static final int abc_menu_function_shortcut_label = 2131820556;
  public static final int status_bar_notification_info_overflow = 2131821256;
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  public static final int abc_searchview_description_search = 2131820565;
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  /**
   * Blank final, like the other five assigned in the static block. Java requires it to be given a
   * value there exactly once, or compilation fails.
   */
  public static final int label_previous;
  public static final int abc_toolbar_collapse_description = 2131820570;
  public static final int abc_menu_space_shortcut_label = 2131820559;
  public static final int label_pause;
  public static final int label_play;
  public static final int label_next;
  public static final int notification_channel_description;
  public static final int notification_channel;
  public static final int abc_action_menu_overflow_description = 2131820546;

  static {
    // Runs once when the class is initialized and sets every blank final declared above. Adding
    // another blank final without an assignment here is a compile error.
    label_next = 2131820777;
    label_pause = 2131820778;
    label_play = 2131820779;
    label_previous = 2131820780;
    notification_channel = 2131820916;
    notification_channel_description = 2131820917;
  }
}
