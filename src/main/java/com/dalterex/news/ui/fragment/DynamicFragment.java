package com.dalterex.news.ui.fragment;

import android.os.Bundle;

/** The posts ("discuss" list) of the user bound to a media source. */
public class DynamicFragment extends PersonalFragment {

    public void setUserId(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", userId);
        bundle.putString("type", "discuss");
        setArguments(bundle);
    }
}
