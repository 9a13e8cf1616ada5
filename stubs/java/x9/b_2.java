// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the R8 names some callers use: x9.b_2 is UIUtil (a = dip2px).
package x9;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class b_2 {

    public static int a(Context context, double dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
