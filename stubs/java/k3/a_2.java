// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the R8 name some callers use: k3.a_2 is CBViewHolderCreator (a = createHolder).
package k3;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public abstract class a_2<VH> implements CBViewHolderCreator<VH> {

    public abstract VH a();

    @Override
    public VH createHolder() {
        return a();
    }
}
