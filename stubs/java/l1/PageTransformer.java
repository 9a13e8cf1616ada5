// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the R8 name some callers use: l1.PageTransformer is
// its default page transformer (pages slide plainly, each fully opaque and unscaled).
package l1;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
