package com.dalterex.news.ui.fragment;

import android.os.Bundle;

/** The posts ("discuss" list) of the user bound to a media source. */
public class DynamicFragment extends PersonalFragment {

    public void setUserId(long userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", (int) userId);
        bundle.putString("type", "discuss");
        setArguments(bundle);
    }
}
