package com.dalterex.news.common.widgets.flowLayout.tagflowlayout;

import android.view.View;

public interface OnTagClickListener {
    void onClick(View view, int position);
}
