/*
 * Lists form-widget kinds, with NONE standing for no widget.
 */
package com.lm.artifex.mupdfdemo;

public enum WidgetType {

	NONE,
	/**
	 * PDF_WIDGET_TYPE_TEXT
	 */
	TEXT,

	/**
	 * PDF_WIDGET_TYPE_LISTBOX
	 */
	LISTBOX,

	/**
	 * PDF_WIDGET_TYPE_COMBOBOX
	 */
	COMBOBOX,

	/**
	 * PDF_WIDGET_TYPE_SIGNATURE
	 */
	SIGNATURE
}
