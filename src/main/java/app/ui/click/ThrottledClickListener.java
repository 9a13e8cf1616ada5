package app.ui.click;

import android.view.View;

/**
 * Base click listener that ignores clicks arriving within a second
 * of the last handled one.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
  /**
   * Starting at zero lets the first click through.
   */
  private long lastClickTime = 0L;
  private int minIntervalMillis = 1000;

  public abstract void onThrottledClick(View v);

  @Override
  public void onClick(final View v) {
    long now = System.currentTimeMillis();
    // Strictly greater, so a click exactly 1000 ms later is dropped. Dropped clicks do not move
    // the window.
    if (now - lastClickTime >  minIntervalMillis) {
      lastClickTime = now;
      onThrottledClick(v);
    }

  }
}
