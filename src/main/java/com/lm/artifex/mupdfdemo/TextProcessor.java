/*
 * Callbacks that receive selected words grouped line by line.
 */
package com.lm.artifex.mupdfdemo;

interface TextProcessor {
	void onStartLine();
	void onWord(TextWord word);
	void onEndLine();
}
