package com.lm.artifex.mupdfdemo;

import android.graphics.RectF;

/**
 * A word on a page: its text and the box around its characters.
 */
public class TextWord extends RectF {
	public String w;

	public TextWord() {
		super();
		w = "";
	}

	public void Add(TextChar tc) {
		super.union(tc);
		w = w.concat(new String(new char[]{tc.c}));
	}
}
