/*
 * A character paired with its bounding rectangle, held in the inherited RectF edges.
 */
package com.lm.artifex.mupdfdemo;

import android.graphics.RectF;

public class TextChar extends RectF {
	public char c;

	public TextChar(float x0, float y0, float x1, float y1, char c) {
		super(x0, y0, x1, y1);
		this.c = c;
	}
}
