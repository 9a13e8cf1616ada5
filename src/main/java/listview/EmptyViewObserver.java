/*
 * Watches a RecyclerView adapter and turns the XRefreshView's empty view on when the DataSource
 * reports no items and off when items appear. Every range event is passed to onChanged, which
 * calls enableEmptyView only when that state flips. setup must be called before events have any
 * effect; until then onChanged returns at once.
 */
package listview;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;

public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
  private XRefreshView emptyView;
  private DataSource adapter;
  private boolean suppressed;
  /**
   * True means the next empty result turns the empty view on. The flag then flips to false and
   * returns to true once items come back.
   */
  private boolean emptyShown = true;

  public EmptyViewObserver() {
  }

  private void setEmptyViewVisible(boolean visible) {
    if (null != emptyView) {
      emptyView.enableEmptyView(visible);
    }
  }

  @Override
  public void onChanged() {
    if (null == adapter) {
      return;
    }

    if (adapter.isEmpty()) {
      if (emptyShown) {
        setEmptyViewVisible(true);
        emptyShown = false;
      }
    } else {
      if (!emptyShown) {
        setEmptyViewVisible(false);
        emptyShown = true;
      }
    }
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    onChanged();
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    onChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    onChanged();
  }

  public void suppress() {
    suppressed = true;
  }

  public boolean isSuppressed() {
    return suppressed;
  }

  public void setup(DataSource adapter, XRefreshView refreshView) {
    this.adapter = adapter;
    emptyView = refreshView;
  }
}
