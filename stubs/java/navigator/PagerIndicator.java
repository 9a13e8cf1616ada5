// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: navigator.PagerIndicator is IPagerIndicator.
package navigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface PagerIndicator extends IPagerIndicator {
}
