// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the R8 names some callers use: y9.d_2 is IPagerTitleView.
package y9;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface d_2 extends IPagerTitleView {
}
