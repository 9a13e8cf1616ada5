package com.library.widget.slidehelper;

/**
 * The edge a screen is dragged away from.
 */
public enum SlidrPosition {
    LEFT
}
