/*
 * Finds the words of a page that fall inside a selection box and streams them, line by line, to a
 * TextProcessor.
 */
package com.lm.artifex.mupdfdemo;

import android.graphics.RectF;

import java.util.ArrayList;

class TextSelector {
	private final TextWord mText[][];
	private final RectF mSelectBox;

	public TextSelector(TextWord text[][], RectF selectBox) {
		mText = text;
		mSelectBox = selectBox;
	}

	public void select(TextProcessor tp) {
		if (mText == null || mSelectBox == null)
			return;

		// Processing all lines
		ArrayList<TextWord[]> hits = new ArrayList<TextWord[]>();
		// A line is chosen when its first word's vertical span overlaps the box.
		for (TextWord[] line:mText) {
			if (line[0].bottom > mSelectBox.top && line[0].top < mSelectBox.bottom) {
				hits.add(line);
			}
		}
		for (TextWord[] line:hits) {
			// A line crossing the box top starts at the box's left edge, and a line crossing its
			// bottom ends at the right edge. A line crossing both uses the smaller and larger of
			// left and right, so a right-to-left drag still selects.
			boolean firstLine = line[0].top < mSelectBox.top;
			boolean lastLine = line[0].bottom > mSelectBox.bottom;
			float start, end;
			if (firstLine && lastLine) {
				start = Math.min(mSelectBox.left,mSelectBox.right);
				end = Math.max(mSelectBox.left,mSelectBox.right);
			} else if (firstLine) {
				start = mSelectBox.left;
				end = Float.POSITIVE_INFINITY;
			} else if (lastLine) {
				start = Float.NEGATIVE_INFINITY;
				end = mSelectBox.right;
			} else {
				start = Float.NEGATIVE_INFINITY;
				end = Float.POSITIVE_INFINITY;
			}

			tp.onStartLine();
			for (TextWord word: line) {
				if (word.right > start && word.left < end)
					tp.onWord(word);
			}
			tp.onEndLine();
		}
	}
}
