/*
 * Int constants named after font, alpha, elevation and drawer style attributes, with no behavior
 * of their own.
 */
package l0;

public final class a_2 {
    public static final int alpha = 2130968637;
    /**
     * Set in the static block, unlike the rest, so users read it when a_2 is initialized instead
     * of having it inlined at compile time.
     */
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130969037;
    public static final int font = 2130969136;
    public static final int fontProviderAuthority = 2130969138;
    public static final int fontProviderCerts = 2130969139;
    public static final int fontProviderFetchStrategy = 2130969140;
    public static final int fontProviderFetchTimeout = 2130969141;
    public static final int fontProviderPackage = 2130969142;
    public static final int fontProviderQuery = 2130969143;
    public static final int fontStyle = 2130969145;
    public static final int fontVariationSettings = 2130969146;
    public static final int fontWeight = 2130969147;
    public static final int ttcIndex = 2130970081;

    static {
        drawerLayoutStyle = 2130969028;
    }
}
