/*
 * Pairs an array of attribute identifiers with named index constants, where each constant gives
 * the position of its attribute within that array.
 */
package com.solrovel.longshlibrary;

public final class PagerSlidingTabStripStyleable {

    /**
     * Indices run from 0 to 10 without gaps, matching the array's eleven entries, so reordering
     * the array without renumbering these breaks every lookup.
     */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
    /**
     * For example, PagerSlidingTabStrip_pstsScrollOffset is 4, which selects the fifth entry here.
     */
    public static final int[] PagerSlidingTabStrip = {
                2130969666, 2130969667,
                2130969668, 2130969669,
                2130969670, 2130969671, 2130969672,
                2130969673, 2130969674,
                2130969675, 2130969676
        };
}
