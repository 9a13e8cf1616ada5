// Stand-in for FlexibleDivider (com.yqritc:recyclerview-flexibledivider), not served: only the members this app calls.
// a_2 / a_3 are the names some callers use for HorizontalDividerItemDecoration and its Builder.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class a_2 extends HorizontalDividerItemDecoration {

    a_2(Builder builder) {
        super(builder);
    }

    public static class a_3 extends HorizontalDividerItemDecoration.Builder {
        public a_3(Context context) {
            super(context);
        }
    }
}
