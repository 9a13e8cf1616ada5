/*
 * Holds one search hit (text, page number and highlight boxes) and keeps a single shared instance
 * through static get and set.
 */
package com.lm.artifex.mupdfdemo;

import android.graphics.RectF;

public class SearchTaskResult {
	public final String txt;
	public final int pageNumber;
	public final RectF searchBoxes[];
	static private SearchTaskResult singleton;

	SearchTaskResult(final String _txt, final int _pageNumber, final RectF _searchBoxes[]) {
		txt = _txt;
		pageNumber = _pageNumber;
		searchBoxes = _searchBoxes;
	}

	static public SearchTaskResult get() {
		return singleton;
	}

	static public void set(SearchTaskResult r) {
		singleton = r;
	}
}
