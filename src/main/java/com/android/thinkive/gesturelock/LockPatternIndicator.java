/*
 * Shows a read-only 3x3 grid of circles that mirrors a gesture pattern, with the cells of the
 * pattern drawn in the highlight colour. setPatternPwd decodes a hex string into cell indexes,
 * marks them in mSelectedCell and asks for a redraw. onLayout sizes the cells and renders the two
 * circle bitmaps, and onDraw stamps one of them into each cell. The bitmaps exist only after a
 * layout pass with changed bounds, and clear() recycles them.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.thinkive.gesturelock.util.ByteUtils;

/**
 * 图形密码中的指示器。
 *
 */
public class LockPatternIndicator extends View {
	/**
	 * Minimum size in pixels that onMeasure asks for on both axes when the parent does not fix the
	 * size exactly.
	 */
	private final int MIN_LOCK_INDICATOR_VIEW_WIDTH = 40;
	private int mIndicatorHighLightColor;
	private int mIndicatorDefaultColor;
	private int mSquareWidth;
	private int mSquareHeight;
	private String mPatternPwd;
	private Paint mPaint;
	private Bitmap mIndicatorDefault;
	private Bitmap mIndicatorHighLight;
	private int mIndicatorWidth;
	private int mIndicatorHeight;
	/**
	 * 9个点的选择状态。默认为false，表示未选中。 当mSelectedCell[x][y]=true，表示该点按下。
	 */
	private boolean[][] mSelectedCell = new boolean[3][3]; // 初始为false
	/**
	 * One matrix is reused for all nine cells, and each draw call resets it with setTranslate
	 * before building on it.
	 */
	private Matrix mIndicatorMatrix = new Matrix();
	private static final String TAG = "GestureLock";

  	public LockPatternIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}
  	
	public LockPatternIndicator(Context context) {
		super(context);
		initData();
	}

	/**
	 * Rejects cell coordinates outside 0-2. A byte of 9 gives row 3 and throws, and a byte of -1
	 * gives row 0 and column -1, which also throws.
	 */
	private void checkRange(int row, int column) {
		if (row < 0 || row > 2) {
			throw new IllegalArgumentException("row must be in range 0-" + 2);
		}
		if (column < 0 || column > 2) {
			throw new IllegalArgumentException(
					"column must be in range 0-" + 2);
		}
	}

	/**
	 * Centres the bitmap in the cell whose top-left corner is (startx, starty). With a 30px cell
	 * and a 24px indicator, dx is (30-24)/2 = 3. The scale ratio uses integer division, so 30/24
	 * gives 1 and the bitmap is drawn at full size.
	 */
	private void drawCricleIndicator(Canvas canvas, int startx, int starty,
			boolean highLight) {
		Bitmap drawBitMap = highLight ? mIndicatorHighLight : mIndicatorDefault;

		int width = mIndicatorWidth;
		int height = mIndicatorHeight;

		float availableWidth = mSquareWidth;
		float availableHeight = mSquareHeight;

		float sx = Math.min(mSquareWidth / mIndicatorWidth, 1.0f);
		float sy = Math.min(mSquareHeight / mIndicatorHeight, 1.0f);

		float dx = (int) ((availableWidth - width) / 2f);
		float dy = (int) ((availableHeight - height) / 2f);

		mIndicatorMatrix.setTranslate(startx + dx, starty + dy);
		// The pre-operations run in reverse order on each point: shift by minus half the size,
		// scale, shift back, then move to the cell. The scale therefore happens around the
		// bitmap's centre.
		mIndicatorMatrix.preTranslate(mIndicatorWidth / 2, mIndicatorHeight / 2);
		mIndicatorMatrix.preScale(sx, sy);
		mIndicatorMatrix.preTranslate(-mIndicatorWidth / 2, -mIndicatorHeight / 2);
		
		canvas.drawBitmap(drawBitMap, mIndicatorMatrix, mPaint);
	}

	/**
	 * Fills the whole bitmap with one anti-aliased circle in the default colour, with a diameter
	 * equal to the indicator width. It stores the bitmap in its field and also returns it.
	 */
	private Bitmap drawIndicatorDefault() {
		mIndicatorDefault = Bitmap.createBitmap(mIndicatorWidth,
				mIndicatorHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(mIndicatorDefault);
		Paint paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(mIndicatorDefaultColor);
		canvas.drawCircle(mIndicatorWidth / 2, mIndicatorHeight / 2,
				mIndicatorWidth / 2, paint);
		return mIndicatorDefault;
	}
	
	/**
	 * Same as the default circle, but painted in the highlight colour.
	 */
	private Bitmap drawIndicatorHighLight() {
		mIndicatorHighLight = Bitmap.createBitmap(mIndicatorWidth, mIndicatorHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(mIndicatorHighLight);
		Paint paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(mIndicatorHighLightColor);
		canvas.drawCircle(mIndicatorWidth / 2, mIndicatorWidth / 2,
				mIndicatorHeight / 2, paint);
		return mIndicatorHighLight;
	}

	/**
	 * Initialize Bitmap
	 */
	private void initBitmap() {
		// Colours are read only here, so setting a colour takes effect only on the next layout
		// whose bounds change.
		mIndicatorDefault = drawIndicatorDefault();
		mIndicatorHighLight = drawIndicatorHighLight();
	}

	private void initData() {
		mIndicatorDefaultColor = Color.GRAY;
		mIndicatorHighLightColor = Color.BLUE;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	/**
	 * Returns the size for one axis. UNSPECIFIED returns the desired 40. AT_MOST 100 returns
	 * max(100, 40) = 100. EXACTLY, or any other mode, returns the spec size.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int result = 0;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			result = desired;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.max(specSize, desired);
			break;
		case MeasureSpec.EXACTLY:
		default:
			result = specSize;
		}
		return result;
	}

	/**
	 * Set the selected cell for drawing indicator.
	 * 
	 * @param patternPwd
	 *            PatternPassword.
	 */
	private void setSelectedCell(String patternPwd) {
		// Each decoded byte is a row-major cell index 0-8, so 5 gives row 1, column 2. Cells are
		// only ever set to true here, which is why setPatternPwd clears the grid first.
		byte[] bytes = ByteUtils.hexString2ByteArray(patternPwd);
		Log.e(TAG, "bytes length = " + bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			byte selectedCell = bytes[i];
			int row = selectedCell / 3;
			int column = selectedCell % 3;
			checkRange(row, column);
			mSelectedCell[row][column] = true;
		}
	}

	/**
	 * Recycles both bitmaps and nulls the fields, so calling it a second time does nothing.
	 */
	public void clear() {
		if (mIndicatorDefault != null) {
			mIndicatorDefault.recycle();
			mIndicatorDefault = null;
		}
		
		if (mIndicatorHighLight != null) {
			mIndicatorHighLight.recycle();
			mIndicatorHighLight = null;
		}
	}

	/**
	 * Resets all nine cells but does not trigger a redraw itself.
	 */
	public void clearLockPatternIndicator() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mSelectedCell[i][j] = false;
			}
		}
	}

	public int getIndicatorDefaultColor() {
		return mIndicatorDefaultColor;
	}

	public int getIndicatorHighLightColor() {
		return mIndicatorHighLightColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		int squareStartY = getPaddingTop();
		int squareStartX = getPaddingLeft();

		// Row i and column j are offset from the padding by multiples of mSquareWidth, which is
		// used for both axes.
		for (int i = 0; i < 3; i++) {
			float topY = squareStartY + i * mSquareWidth;

			for (int j = 0; j < 3; j++) {
				float leftX = squareStartX + j * mSquareWidth;
				drawCricleIndicator(canvas, (int) leftX, (int) topY,
						mSelectedCell[i][j]);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cell sizes and bitmaps are recomputed only when the bounds change. For a 90x90 view each
		// cell is 30 and the indicator is (int)(30*0.8) = 24.
		if (changed) {
			// 获得正方形的边长
			mSquareWidth = getWidth() / 3;
			mSquareHeight = getHeight() / 3;

			// 获得指示器的边长
			int paddingXY = (int) (Math.min(mSquareWidth, mSquareHeight) * 0.8);
			mIndicatorWidth = paddingXY;
			mIndicatorHeight = paddingXY;
			// 初始化bitmap
			initBitmap();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Resolve each dimension against the minimum indicator size.

		int finalWidth = this.resolveMeasured(widthMeasureSpec,
				MIN_LOCK_INDICATOR_VIEW_WIDTH);
		int finalHeight = this.resolveMeasured(heightMeasureSpec,
				MIN_LOCK_INDICATOR_VIEW_WIDTH);
		setMeasuredDimension(finalWidth, finalHeight);
	}

	/**
	 * Set the Color of default Indicator.
	 */
	public void setIndicatorDefaultColor(int color) {
		mIndicatorDefaultColor = color;
	}

	public void setIndicatorHighLightColor(int color) {
		mIndicatorHighLightColor = color;
	}
	/**
	 * Set the password pattern to Draw the Indicator View.
	 * 
	 * @param patternPwd
	 *            PatternPassword.
	 */
	public void setPatternPwd(String patternPwd) {
		// The order matters: clear the old marks, set the new ones, then postInvalidate, which may
		// be called from any thread.
		mPatternPwd = patternPwd;
		clearLockPatternIndicator();
		setSelectedCell(patternPwd);
		postInvalidate();
	}
}
