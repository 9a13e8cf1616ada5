// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: pager.ViewPagerBinder is ViewPagerHelper.
package pager;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ViewPagerBinder {

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
