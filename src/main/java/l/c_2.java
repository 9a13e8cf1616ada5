/*
 * Int constants named after card view styles; CardView, set in the static block, is not inlined
 * into users.
 */
package l;

public final class c_2 {
    public static final int Base_CardView = 2131886102;
    public static final int CardView;
    public static final int CardView_Dark = 2131886365;
    public static final int CardView_Light = 2131886366;

    static {
        CardView = 2131886364;
    }
}
