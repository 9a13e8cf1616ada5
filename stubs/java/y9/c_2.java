// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the R8 names some callers use: y9.c_2 is IPagerIndicator.
package y9;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface c_2 extends IPagerIndicator {
}
