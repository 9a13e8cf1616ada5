// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), not served: only the members this app calls.
// Its default page transformer (pages slide plainly, each fully opaque and unscaled).
package com.bigkoo.convenientbanner.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
