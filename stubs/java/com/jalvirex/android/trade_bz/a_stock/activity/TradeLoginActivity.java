// Stands for the trade module's account login screen of the broker SDK, which is not in the tree.
// Only TkSdkAgent starts it, and only after registTkAgent, which nothing in the app calls.
package com.jalvirex.android.trade_bz.a_stock.activity;

import android.app.Activity;

public class TradeLoginActivity extends Activity {
}
