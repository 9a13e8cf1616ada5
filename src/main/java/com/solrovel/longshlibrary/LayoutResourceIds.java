/*
 * Holds one layout resource identifier as a compile-time integer constant.
 */
package com.solrovel.longshlibrary;

public final class LayoutResourceIds {
    public static final int layout_tv = 2131493321;
}
