package com.dalterex.news.common.widgets.draggrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 已选频道的格子: 可拖动时长按一项后拖动, 经过别的格子即与之调换位置 (由 {@link DragAdapter#exchange}).
 * 高度按全部内容展开.
 */
public class DragGrid extends OtherGridView {
    private boolean dragAble = true;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DragAdapter adapter = getDragAdapter();
                if (!dragAble || adapter == null || (position == 0 && !adapter.isFirstItemChangeAble())) {
                    return false;
                }
                dragPosition = position;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }

    private DragAdapter getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != AdapterView.INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    DragAdapter adapter = getDragAdapter();
                    if (adapter != null && target != AdapterView.INVALID_POSITION && target != dragPosition
                            && (target != 0 || adapter.isFirstItemChangeAble())) {
                        adapter.exchange(dragPosition, target);
                        dragPosition = target;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = AdapterView.INVALID_POSITION;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setAlpha(1f);
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
