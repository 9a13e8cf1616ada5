// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the name some callers use: l3.BannerItemClickListener is OnItemClickListener.
package l3;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

public interface BannerItemClickListener extends OnItemClickListener {
}
