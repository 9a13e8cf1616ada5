/*
 * Holds two resource identifiers as compile-time integer constants for other code.
 */
package com.solrovel.longshlibrary;

public final class MiscResourceIds {
    public static final int background_tab = 2131230810;
    public static final int ic_dot = 2131231002;
}
