package com.dalterex.news.ui.fragment;

import android.os.Bundle;

/**
 * The followed list of one person, for screens that name the person by id rather than by arguments.
 */
public class FollowFragment extends FollowListFragment {

    public void setPersonId(String personId) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", Integer.parseInt(personId));
        setArguments(bundle);
    }
}
