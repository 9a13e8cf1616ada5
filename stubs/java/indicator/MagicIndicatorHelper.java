// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: indicator.MagicIndicatorHelper is ViewPagerHelper.
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MagicIndicatorHelper {

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
