/*
 * Shows a small dropdown list of strings in a popup window and reports which row was tapped. The
 * constructor inflates the layout and binds the strings to the list through PopupListAdapter. It
 * then fixes the window at 150 px wide with wrap-content height and measures the content once, so
 * popupWidth and popupHeight are known before the window is shown. The three show methods place
 * the window at absolute screen coordinates worked out from the anchor's on-screen position and
 * those measured sizes. Row taps are passed to the OnItemClick given to setOnItemCellClick.
 */
package com.dalterex.news.common.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import adapter.PopupListAdapter;

import java.util.ArrayList;

public class PopupWindowView extends PopupWindow {

    /**
     * Measured content height in px, filled once by setPopConfig; showUp and showUp2 subtract it
     * so the window sits above the anchor.
     */
    private int popupHeight;
    private int popupWidth;
    private ListView listView;
    private PopupListAdapter popListViewAdapter;
    private View parentView;
    private OnItemClick itemClick;

    /**
     * The order is fixed: initView creates parentView and listView, initData attaches the adapter
     * to listView, and setPopConfig then measures parentView with its rows.
     */
    public PopupWindowView(Context context, ArrayList<String> strings) {
        super(context);
        initView(context);
        initData(context, strings);
        setPopConfig();
    }

    private void initData(Context context, ArrayList<String> strings) {
        popListViewAdapter = new PopupListAdapter(context, strings);
        listView.setAdapter(popListViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // itemClick is called directly, so setOnItemCellClick must be called before any
                // row is tapped.
                itemClick.itemCellClick(position, view);
            }
        });
    }

    private void initView(Context context) {

        parentView = View.inflate(context, R.layout.popup_windown_view, null);
        listView = (ListView) parentView.findViewById(R.id.lv_content);
        setContentView(parentView);
    }

    private void setPopConfig() {
        // Width in raw pixels, not dp; showDown repeats this 150 to line up the window's right
        // edge.
        setWidth(150);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background, here fully transparent, lets the outside-touchable setting
        // dismiss the window when the user touches outside it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        // measure once so the content size is known before showing: at the window's width, and
        // with a height bound, as a ListView measured without one counts only its first row
        parentView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DeviceInfoUtil.getDisplayHeight(parentView.getContext()), View.MeasureSpec.AT_MOST));
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnItemCellClick(OnItemClick click) {
        this.itemClick = click;
    }

    public interface OnItemClick {
        void itemCellClick(int position, View rootView);
    }

    public void showDown(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Right-aligns the window just past the anchor, 25 dp below its top. Example: anchor at x
        // 500, 40 px wide, and 6 dp = 18 px at density 3 give 500 + 40 + 18 - 150 = 408, so the
        // window spans 408 to 558.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() + DeviceInfoUtil.dp2px(getContentView().getContext(), 6) - 150, location[1] + DeviceInfoUtil.dp2px(getContentView().getContext(), 25));
    }

    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centres the window on the anchor's left edge, not its middle, with the window's bottom
        // at the anchor's top.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
    }

    public void showUp2(View v) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centres the window over the anchor's middle. Example: anchor at x 300, 100 px wide,
        // popupWidth 150 gives 300 + 50 - 75 = 275.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }
}
