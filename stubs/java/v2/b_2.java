// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the R8 name some callers use: v2.b_2 is OnItemClickListener.
package v2;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

public interface b_2 extends OnItemClickListener {
}
