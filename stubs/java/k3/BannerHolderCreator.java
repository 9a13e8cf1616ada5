// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the name some callers use: k3.BannerHolderCreator is CBViewHolderCreator.
// Callers override either createHolder() or create(); each one falls back to the other.
package k3;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public abstract class BannerHolderCreator<VH> implements CBViewHolderCreator<VH> {

    @Override
    public VH createHolder() {
        return create();
    }

    public VH create() {
        return createHolder();
    }
}
