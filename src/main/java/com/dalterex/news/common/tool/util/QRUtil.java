package com.dalterex.news.common.tool.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片 (ZXing), 可在中间盖一个 logo.
 */
public class QRUtil {

    /**
     * @param characterSet         内容的编码, 如 "UTF-8"
     * @param errorCorrectionLevel 容错级别 "L" "M" "Q" "H"
     * @param margin               白边宽度 (模块数)
     * @param logoPercent          logo 宽度占二维码宽度的比例 (0-1)
     * @return 内容为空、尺寸不合法或编码失败时为 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBitmap != null) {
            addLogo(bitmap, logoBitmap, logoPercent);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        if (logoPercent <= 0 || logoPercent > 1 || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return;
        }
        float scale = src.getWidth() * logoPercent / logo.getWidth();
        Canvas canvas = new Canvas(src);
        canvas.save();
        canvas.scale(scale, scale, src.getWidth() / 2f, src.getHeight() / 2f);
        canvas.drawBitmap(logo, (src.getWidth() - logo.getWidth()) / 2f, (src.getHeight() - logo.getHeight()) / 2f, null);
        canvas.restore();
    }
}
