/*
 * Marker view interface adding nothing beyond BaseView's load callbacks.
 */
package com.dalterex.mvp.view;

public interface NewsView extends BaseView {
}
