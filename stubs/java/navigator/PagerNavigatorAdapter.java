// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator) under the name some callers use: navigator.PagerNavigatorAdapter is CommonNavigatorAdapter.
package navigator;

public abstract class PagerNavigatorAdapter extends NavigatorAdapter {
}
