// Stand-in for BigImageViewPager (cc.shinichi.library) under the name most callers use: listener.ImageDownloadListener is OnDownloadClickListener.
package listener;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

public abstract class ImageDownloadListener extends OnDownloadClickListener {
}
