/*
 * Draws outlines of camera-detected faces on an ImageView. Callers pass Camera.Face results to
 * setFaces or drop them with clearFaces, and both trigger a redraw; onDraw asks the
 * CameraController singleton which way the camera faces, mirrors for the front one, and builds a
 * matrix through MatrixUtil with a 90-degree rotation and the view size before stroking each face
 * rectangle.
 */
package com.torvora.app.sjkh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Face;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvora.app.sjkh.camera.CameraController;
import com.torvora.app.sjkh.util.MatrixUtil;

public class FaceView extends ImageView {

    private Face[] faces;

    private Paint facePaint;

    private Matrix previewMatrix = new Matrix();
    private RectF faceRect = new RectF();

    private Drawable background = null;
    private Context context;

    private Handler handler;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        this.context = context;
    }

    /**
     * Green 5-pixel outline, not filled; setAlpha after setColor makes it partly transparent at
     * 180 of 255.
     */
    private void initPaint() {
        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setColor(Color.GREEN);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(5f);
        facePaint.setAlpha(180);
    }

    public void clearFaces() {
        faces = null;
        invalidate();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setFaces(Face[] faces) {
        this.faces = faces;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no faces the method returns before super.onDraw, so the ImageView's own content is
        // not drawn either.
        if (faces == null || faces.length < 1) {
            return;
        } else {
            boolean mirror = false;
            int facing = CameraController.getInstance().getCameraFacing();
            switch (facing) {
                case Camera.CameraInfo.CAMERA_FACING_FRONT:
                    mirror = true;
                    break;
                case Camera.CameraInfo.CAMERA_FACING_BACK:
                    mirror = false;
                    break;
            }
            // The matrix is rebuilt on every draw from the current facing and view size, so the
            // outlines follow a camera switch or a size change.
            MatrixUtil.prepareMatrix(previewMatrix, mirror, 90, getWidth(), getHeight());
        }

        canvas.save();
        previewMatrix.postRotate(0);
        canvas.rotate(-0);
        for (int i = 0; i < faces.length; i++) {
            // Face.rect is in the camera's -1000 to 1000 driver coordinates; mapping it in place
            // through previewMatrix reuses one RectF for every face.
            faceRect.set(faces[i].rect);
            previewMatrix.mapRect(faceRect);
            canvas.drawRect(faceRect, facePaint);
        }
        canvas.restore();
        // The ImageView's content is drawn after the rectangles, so it lies on top of them.
        super.onDraw(canvas);
    }
}
