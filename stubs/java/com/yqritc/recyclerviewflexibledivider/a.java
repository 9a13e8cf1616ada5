// Stand-in for FlexibleDivider (com.yqritc:recyclerview-flexibledivider), not served: only the members this app calls.
// a / a.a_2 are the names one caller uses for HorizontalDividerItemDecoration and its Builder:
// a(int) color, b(int) size, b() build.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class a {

    public static class a_2 extends HorizontalDividerItemDecoration.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(int color) {
            color(color);
            return this;
        }

        public a_2 b(int size) {
            size(size);
            return this;
        }

        public HorizontalDividerItemDecoration b() {
            return build();
        }
    }
}
