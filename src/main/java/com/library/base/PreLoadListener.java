package com.library.base;

/**
 * Told before a screen starts loading its data.
 */
public interface PreLoadListener {
    void onPreLoad();
}
