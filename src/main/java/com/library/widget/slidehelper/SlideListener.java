package com.library.widget.slidehelper;

/**
 * Told about a swipe-to-close drag: its state, how far it went, and whether it closed the screen
 * or fell back.
 */
public interface SlideListener {
    void onSlideStateChanged(int state);

    void onSlideChange(float percent);

    void onSlideOpened();

    void onSlideClosed();
}
