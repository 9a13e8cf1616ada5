// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: navigator.NavigatorAdapter is CommonNavigatorAdapter.
package navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class NavigatorAdapter extends CommonNavigatorAdapter {

    @Override
    public abstract PagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract PagerIndicator getIndicator(Context context);
}
