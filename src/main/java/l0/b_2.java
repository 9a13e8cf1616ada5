/*
 * Int constants named after dimensions for compat buttons, notifications and drawer elevation; the
 * class holds only these fields.
 */
package l0;

public final class b_2 {
    /**
     * Values rise in the same order as the field names, including def_drawer_elevation between the
     * compat_ and notification_ groups.
     */
    public static final int compat_button_inset_horizontal_material = 2131165278;
    public static final int compat_button_inset_vertical_material = 2131165279;
    public static final int compat_button_padding_horizontal_material = 2131165280;
    public static final int compat_button_padding_vertical_material = 2131165281;
    public static final int compat_control_corner_material = 2131165282;
    public static final int compat_notification_large_icon_max_height = 2131165283;
    public static final int compat_notification_large_icon_max_width = 2131165284;
    /**
     * Set in the static block, not inline, so it is not a compile-time constant and callers read
     * it when b_2 is initialized.
     */
    public static final int def_drawer_elevation;
    /**
     * The notification_ fields are inline constants, so the compiler may copy their values into
     * classes that use them; changing one here means rebuilding those classes.
     */
    public static final int notification_action_icon_size = 2131165781;
    public static final int notification_action_text_size = 2131165782;
    public static final int notification_big_circle_margin = 2131165783;
    public static final int notification_content_margin_start = 2131165784;
    public static final int notification_large_icon_height = 2131165785;
    public static final int notification_large_icon_width = 2131165786;
    public static final int notification_main_column_padding_top = 2131165787;
    public static final int notification_media_narrow_margin = 2131165788;
    public static final int notification_right_icon_size = 2131165789;
    public static final int notification_right_side_padding_top = 2131165790;
    public static final int notification_small_icon_background_padding = 2131165791;
    public static final int notification_small_icon_size_as_large = 2131165792;
    public static final int notification_subtext_size = 2131165793;
    public static final int notification_top_pad = 2131165794;
    public static final int notification_top_pad_large_text = 2131165795;

    static {
        def_drawer_elevation = 2131165286;
    }
}
