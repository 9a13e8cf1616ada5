package adapters;

import android.widget.BaseAdapter;

/**
 * The rows of one wheel: a plain list adapter whose notifyDataSetChanged makes the wheel measure
 * and draw its rows again.
 */
public abstract class WheelAdapter extends BaseAdapter {
}
