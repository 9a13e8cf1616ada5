/*
 * Holds fixed int identifiers, two of which are set in a static initializer rather than inline.
 */
package app.push.ids;

public final class PushStringIds {
  public static final int hms_bindfaildlg_message = 2131820721;
  public static final int hms_bindfaildlg_title = 2131820722;
  public static final int hms_is_spoof = 2131820746;
  public static final int hms_spoof_hints = 2131820749;
  public static final int hms_confirm = 2131820727;
  public static final int hms_apk_not_installed_hints = 2131820720;
  /**
   * A blank final assigned in the static block, so it is not a compile-time constant.
   */
  public static final int push_cat_body;
  public static final int push_cat_head;

  static {
    push_cat_body = 2131821009;
    push_cat_head = 2131821010;
  }
}
