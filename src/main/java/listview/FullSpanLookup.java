/*
 * Gives header and footer positions of the DataSource the full spanSize of a grid row and every
 * other position a single span. For example, with spanSize 3 a header takes 3 spans and each item
 * takes 1.
 */
package listview;

import androidx.recyclerview.widget.GridLayoutManager;

public class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
  private DataSource adapter;
  private int spanSize;

  public FullSpanLookup(DataSource adapter, int spanSize) {
    this.adapter = adapter;
    this.spanSize = spanSize;
  }


  @Override
  public int getSpanSize(int position) {
    boolean isOverridden = adapter.isHeader(position) || adapter.isFooter(position);
    return isOverridden ? spanSize : 1;
  }
}
