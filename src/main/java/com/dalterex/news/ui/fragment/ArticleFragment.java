package com.dalterex.news.ui.fragment;

import android.os.Bundle;

/** The articles ("news" list) of one media source, shown on its access page. */
public class ArticleFragment extends PersonalFragment {

    public void setSourceId(int sourceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", sourceId);
        bundle.putString("type", "news");
        setArguments(bundle);
    }
}
