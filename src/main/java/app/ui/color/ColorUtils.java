/*
 * Static helpers that turn theme attributes into colors and mix colors using the androidx and
 * Material color utilities. One resolver falls back to a caller default when the attribute does
 * not resolve. Blending fades the foreground's alpha and then composites it over the background.
 * blendViewColors chains the steps: it resolves both attributes against a view, then blends them.
 */
package app.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Helpers for resolving color attributes and blending colors.
 */
public class ColorUtils {
  public static int withAlphaScale(int color, int alphaScalePercent) {
    // The scale runs over 0–255, and integer division floors the result. For example, alpha 200
    // with 128 gives 25600/255 = 100. A result above 255 makes setAlphaComponent throw.
    int alpha = Color.alpha(color) * alphaScalePercent / 255;
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
  }

  public static int resolveThemeColor(Context context, int attr, int defaultColor) {
    TypedValue typedValue = MaterialAttributes.resolve(context, attr);
    // MaterialAttributes.resolve yields null when the attribute is not found, and then the
    // caller's default is returned.
    return typedValue != null ? typedValue.data : defaultColor;
  }

  public static int resolveNamedColor(Context context, int attr, String namespace) {
    return MaterialColors.getColor(context, attr, namespace);
  }

  public static int resolveViewColor(View view, int attr) {
    return MaterialColors.getColor(view, attr);
  }

  public static int resolveViewThemeColor(View view, int attr, int defaultColor) {
    return resolveThemeColor(view.getContext(), attr, defaultColor);
  }

  public static boolean isLightColor(int color) {
    // A color counts as light when its relative luminance exceeds 0.5. Transparent is always
    // reported as not light.
    return color != Color.TRANSPARENT && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
  }

  public static int compositeColor(int foreground, int background) {
    // compositeColors takes (top, bottom), so this draws the second argument over the first.
    return androidx.core.graphics.ColorUtils.compositeColors(background, foreground);
  }

  public static int blendColors(int background, int foreground, float amount) {
    // The amount multiplies the foreground alpha. An opaque foreground with amount 0.25 gets alpha
    // round(63.75) = 64. Amounts outside 0 to 1 push alpha out of 0–255.
    int blendedForeground = androidx.core.graphics.ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * amount));
    // The background is the first argument, so the faded foreground is drawn over it.
    return compositeColor(background, blendedForeground);
  }

  public static int blendViewColors(View view, int backgroundAttr, int foregroundAttr, float amount) {
    return blendColors(resolveViewColor(view, backgroundAttr), resolveViewColor(view, foregroundAttr), amount);
  }
}
