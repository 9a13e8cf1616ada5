package app.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import graphics.ColorMath;
import theme.UserManager;

/**
 * Helpers for resolving color attributes and blending colors.
 */
public class ColorUtils {
  /**
   * Scales the existing alpha by alphaScalePercent/255, truncating. For example, alpha 200 with
   * scale 51 gives 200*51/255 = 40.
   */
  public static int withAlphaScale(int color, int alphaScalePercent) {
    int alpha = Color.alpha(color) * alphaScalePercent / 255;
    return ColorMath.setAlpha(color, alpha);
  }

  /**
   * Returns the raw TypedValue data. defaultColor is used only when resolution yields null.
   */
  public static int resolveThemeColor(Context context, int attr, int defaultColor) {
    TypedValue typedValue = UserManager.resolveAttribute(context, attr);
    return typedValue != null ? typedValue.data : defaultColor;
  }

  public static int resolveNamedColor(Context context, int attr, String namespace) {
    return UserManager.resolveColor(context, attr, namespace);
  }

  public static int resolveViewColor(View view, int attr) {
    return UserManager.resolveColor(view, attr);
  }

  public static int resolveViewThemeColor(View view, int attr, int defaultColor) {
    return resolveThemeColor(view.getContext(), attr, defaultColor);
  }

  /**
   * Transparent never counts as light, whatever its luminance. Otherwise luminance must be
   * strictly above 0.5.
   */
  public static boolean isLightColor(int color) {
    return color != Color.TRANSPARENT && ColorMath.luminance(color) > 0.5d;
  }

  public static int compositeColor(int foreground, int background) {
    // ColorMath receives the background first, then the foreground.
    return ColorMath.compositeColors(background, foreground);
  }

  /**
   * amount scales the foreground's own alpha, rounded. For example, alpha 255 at 0.5 gives 128.
   */
  public static int blendColors(int background, int foreground, float amount) {
    int blendedForeground = ColorMath.setAlpha(foreground, Math.round(Color.alpha(foreground) * amount));
    return compositeColor(background, blendedForeground);
  }

  public static int blendViewColors(View view, int backgroundAttr, int foregroundAttr, float amount) {
    return blendColors(resolveViewColor(view, backgroundAttr), resolveViewColor(view, foregroundAttr), amount);
  }
}
