// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), not served: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
