// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the R8 names some callers use: y9.a_2 is CommonNavigatorAdapter (a = getCount, b = getIndicator, c = getTitleView).
package y9;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class a_2 extends CommonNavigatorAdapter {

    public abstract int a();

    public abstract c_2 b(Context context);

    public abstract d_2 c(Context context, int index);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public c_2 getIndicator(Context context) {
        return b(context);
    }

    @Override
    public d_2 getTitleView(Context context, int index) {
        return c(context, index);
    }
}
