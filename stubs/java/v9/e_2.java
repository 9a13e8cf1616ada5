// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the R8 names some callers use: v9.e_2 is ViewPagerHelper (a = bind).
package v9;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class e_2 {

    public static void a(MagicIndicator indicator, ViewPager viewPager) {
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
