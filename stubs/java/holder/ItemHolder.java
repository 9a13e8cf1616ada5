// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the name some callers use: holder.ItemHolder is Holder.
package holder;

import com.bigkoo.convenientbanner.holder.Holder;

public interface ItemHolder<T> extends Holder<T> {
}
