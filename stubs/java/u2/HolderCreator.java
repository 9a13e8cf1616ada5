// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the name some callers use: u2.HolderCreator is CBViewHolderCreator.
package u2;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public interface HolderCreator<VH> extends CBViewHolderCreator<VH> {
}
