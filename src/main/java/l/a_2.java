/*
 * Int constants named after card view attributes, with no methods of their own.
 */
package l;

public final class a_2 {
    public static final int cardBackgroundColor = 2130968759;
    public static final int cardCornerRadius = 2130968760;
    public static final int cardElevation = 2130968761;
    public static final int cardMaxElevation = 2130968763;
    public static final int cardPreventCornerOverlap = 2130968764;
    public static final int cardUseCompatPadding = 2130968765;
    /**
     * Assigned in the static block, not inline, so it is not a compile-time constant: other
     * classes read it when a_2 is initialized instead of having the value copied in at compile
     * time.
     */
    public static final int cardViewStyle;
    public static final int contentPadding = 2130968933;
    public static final int contentPaddingBottom = 2130968934;
    public static final int contentPaddingLeft = 2130968936;
    public static final int contentPaddingRight = 2130968937;
    public static final int contentPaddingTop = 2130968939;

    static {
        cardViewStyle = 2130968766;
    }
}
