// Stand-in for the PullToRefresh fork the app was built with (com.github.chrisbanes.pulltorefresh 2.1.1 is served only as an apklib): only the members this app calls.
// setTextType is the fork's label style switch; this stand-in has one style.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        return !list.canScrollVertically(-1);
    }

    public void setTextType(int type) {
    }
}
