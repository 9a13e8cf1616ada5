package com.library.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments BaseActivity adds and replaces by class name.
 */
public class BaseFragment extends Fragment {
}
