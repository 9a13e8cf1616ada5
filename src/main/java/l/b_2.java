/*
 * Int constants named after card view colors; the two background fields, set in the static block,
 * are read at run time rather than inlined.
 */
package l;

public final class b_2 {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099718;
    public static final int cardview_shadow_start_color = 2131099719;

    static {
        cardview_dark_background = 2131099716;
        cardview_light_background = 2131099717;
    }
}
