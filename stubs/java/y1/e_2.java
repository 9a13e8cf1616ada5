// Stand-in for BigImageViewPager (cc.shinichi.library) under the R8 name some callers use: y1.e_2 is OnDownloadClickListener.
package y1;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

public abstract class e_2 extends OnDownloadClickListener {
}
