// Stands for the broker SDK's TradeFlags (not in the tree): which trade accounts are logged in.
// No trade login exists in the app, so no flag is ever set.
package com.jalvirex.android.trade_bz.others.tools;

public class TradeFlags {
    public static boolean check(int flag) {
        return false;
    }
}
