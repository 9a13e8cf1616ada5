// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: navigator.PagerTitleView is IPagerTitleView.
package navigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface PagerTitleView extends IPagerTitleView {
}
