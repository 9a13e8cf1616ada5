package com.torvora.app.sjkh.util;

import android.graphics.Matrix;

/**
 * Maps camera face coordinates (-1000..1000 on both axes) onto a view.
 */
public class MatrixUtil {
    public static void prepareMatrix(Matrix matrix, boolean mirror, int displayOrientation, int viewWidth, int viewHeight) {
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
