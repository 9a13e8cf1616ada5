/*
 * Static helpers that convert between dp, px and sp using display density, and that read screen
 * width and height in pixels. Most dp overloads delegate to dipTopx so they round the same way.
 */
package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
  /**
   * 根据手机分辨率从 dp 的单位 转成 px
   */
  public static int dipTopx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Rounds half away from zero: at density 2, 1.3 dp gives 2.6 + 0.5 = 3.1, so 3, and -1.3 dp
    // gives -2.6 - 0.5 = -3.1, so -3, where adding 0.5 alone would truncate to -2.
    return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
  }

  public static int dp2px(float dp) {
    // Uses the system display metrics, so it needs no Context, and always adds 0.5, which rounds
    // negative values toward zero.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static int dipToPx(Context context, float dpValue) {
    return dipTopx(context, dpValue);
  }

  public static int dip2px(Context context, float dpValue) {
    return dipTopx(context, dpValue);
  }

  public static int dp2px(Context context, float dpValue) {
    return dipTopx(context, dpValue);
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static int px2sp(float pxValue, float scaledDensity) {
    return (int) (pxValue / scaledDensity + 0.5f);
  }

  /**
   * The double value is narrowed to float before converting, so rounding matches the float
   * overload.
   */
  public static int dipToPx(Context context, double dpValue) {
    return dipTopx(context, (float) dpValue);
  }

  public static int dp2px(Context context, double dpValue) {
    return dipTopx(context, (float) dpValue);
  }
}
