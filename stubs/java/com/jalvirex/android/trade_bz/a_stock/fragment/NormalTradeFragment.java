// Stands for the trade module's trade page of the broker SDK, which is not in the tree. The SDK's
// message handler (Message50101) only checks whether a module is this page; nothing registers it.
package com.jalvirex.android.trade_bz.a_stock.fragment;

import androidx.fragment.app.Fragment;

public class NormalTradeFragment extends Fragment {
}
