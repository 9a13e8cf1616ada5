/*
 * Debug screen that, on every touch, uses reflection on the root ConstraintLayout's superclass
 * (ViewGroup) to log its private child count, its raw children array, hasChildWithZ,
 * isChildrenDrawingOrderEnabled and the list built by buildOrderedChildList. The touch is then
 * dispatched as usual. onCreate inflates the layout and stores the root view that this inspection
 * reads.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TestPlayerActivity extends AppCompatActivity {
    private ConstraintLayout contentLayout;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            Class<?> aClass = contentLayout.getClass();
            // getDeclaredField only sees members declared on the class itself, so the lookup goes
            // to the superclass, where ViewGroup declares these fields.
            Field mChildrenCount = aClass.getSuperclass().getDeclaredField("mChildrenCount");
            Field mChildren = aClass.getSuperclass().getDeclaredField("mChildren");
            mChildrenCount.setAccessible(true);
            mChildren.setAccessible(true);
            DebugLog.logE("视图的长度4--mChildrenCount", mChildrenCount.get(contentLayout) + "");
            View[] mChildrenArray = (View[]) mChildren.get(contentLayout);
            if(mChildrenArray!=null){
                DebugLog.logE("视图的长度7--mChildrenArray", mChildrenArray==null?"0":mChildrenArray.length+"");
                // The children array can hold more slots than mChildrenCount, and unused slots are
                // null, so each entry is checked before it is logged.
                for (View view : mChildrenArray) {
                    if (view == null) {
                        DebugLog.logE("视图的长度7--", "view是null");
                    } else {
                        DebugLog.logE("视图的长度7--", view.getId() + " : " + view.getTag());
                    }
                }
            }
            Method method = aClass.getSuperclass().getDeclaredMethod("hasChildWithZ");
            method.setAccessible(true);
            DebugLog.logE("视图的长度5--hasChildWithZ", method.invoke(contentLayout) + "");
            method = aClass.getSuperclass().getDeclaredMethod("isChildrenDrawingOrderEnabled");
            method.setAccessible(true);

            DebugLog.logE("视图的长度6--isChildrenDrawingOrderEnabled", method.invoke(contentLayout) + "");
            method = aClass.getSuperclass().getDeclaredMethod("buildOrderedChildList");
            method.setAccessible(true);
            // The returned list may be null, so both the size log and the loop check for null.
            ArrayList<View> invoke = (ArrayList<View>) method.invoke(contentLayout);
            DebugLog.logE("视图的长度--PreSortedChildren", invoke==null?"0":invoke.size()+"");
            if (invoke != null) {
                for (View view : invoke) {
                    DebugLog.logE("视图的长度1--", view.getId() + " : " + view.getTag());
                }
            }
        } catch (Exception e) {
            // If any reflective lookup or call fails, only the message and stack trace are logged,
            // and the touch is still dispatched below.
            DebugLog.logE("视图的长度2--", e.getMessage()+"");
            e.printStackTrace();
        }

        // Touch handling is always passed on to the normal dispatch, whatever the logging did.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_player);
        ImageView imageView = findViewById(R.id.test_2);
        LinearLayout traditional = findViewById(R.id.test_link_id);
        contentLayout = findViewById(R.id.root_layout);

        String url = getIntent().getStringExtra("url");

    }

}
