package y7;

/**
 * 字号换算: 像素转 sp (四舍五入).
 */
public class TextSizeUtil {

    public static int px2sp(float px, float scaledDensity) {
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int pxToSp(float px, float scaledDensity) {
        return px2sp(px, scaledDensity);
    }
}
