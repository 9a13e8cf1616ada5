package com.dalterex.news.ui.fragment;

import android.os.Bundle;

/**
 * The fans list of one person, for screens that name the person by id rather than by arguments.
 */
public class FansFragment extends FansListFragment {

    public void setPersonId(String personId) {
        Bundle bundle = new Bundle();
        bundle.putInt("source_id", Integer.parseInt(personId));
        setArguments(bundle);
    }
}
