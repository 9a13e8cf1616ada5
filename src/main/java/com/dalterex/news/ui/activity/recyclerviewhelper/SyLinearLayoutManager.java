/*
 * LinearLayoutManager that sizes itself from its content. onMeasure measures every adapter item
 * through measureScrapChild, which writes into the shared childSize buffer. It then adds the sizes
 * up along the orientation and takes the first item's size across it.
 */
package com.dalterex.news.ui.activity.recyclerviewhelper;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {
  private int[] childSize = new int[2];



  //取出子View测量其带外边距的宽高

  private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
    // The recycler may create and bind a view for this position. recycleView below returns it
    // after measuring so it is not left detached.
    View view  =recycler.getViewForPosition(position);
    if (view != null) {
      RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

      // The child's height spec comes from the supplied spec minus vertical padding and the
      // child's layout height. The width spec is passed through unchanged.
      int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
        getPaddingTop() + getPaddingBottom(), p.height);
      view.measure(widthSpec, childHeightSpec);
      int height=p.height ;
      measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
      measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
      //测量完成后回收该View
      recycler.recycleView(view);
    }
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);

  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    // The modes and sizes are read before the loop, which reassigns heightSpec for each item, so
    // the final EXACTLY check sees the caller's original spec.
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;
    Log.d("state:", state.toString());

    for (int i = 0; i < getItemCount(); i++) {
      try {
        // UNSPECIFIED mode lets each child take its full desired height rather than one bounded by
        // the parent.
        heightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
        measureScrapChild(recycler, i, widthSpec, heightSpec, childSize);

      } catch (IndexOutOfBoundsException e) {
        // After this exception, childSize still holds the previous item's sizes, and the code
        // below adds those again.
        e.printStackTrace();
      }

      // In a vertical list with items 40, 60 and 50 px tall and a first item 300 px wide, height
      // becomes 150 and width 300. The horizontal case swaps the roles of the axes.
      if (getOrientation() == HORIZONTAL) {
        width = width + childSize[0];
        if (i == 0) {
          height = childSize[1];
        }
      } else {
        height = height + childSize[1];
        if (i == 0) {
          width = childSize[0];
        }
      }


    }
    //按照View.measureSpec.getSize进行设置计算值
    height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
    // An EXACTLY parent keeps its own height; otherwise the summed height is used. The width
    // argument is widthSpec as received.
    setMeasuredDimension(widthSpec, height);
  }

  public SyLinearLayoutManager(Context context) {
    super(context);
  }

  public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }


}
