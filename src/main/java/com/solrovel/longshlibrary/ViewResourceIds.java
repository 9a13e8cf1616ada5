/*
 * Holds three resource identifiers as compile-time integer constants for other code.
 */
package com.solrovel.longshlibrary;

public final class ViewResourceIds {
    public static final int iv_msg = 2131297034;
    public static final int rl_view = 2131297639;
    public static final int tv_content = 2131298015;
}
