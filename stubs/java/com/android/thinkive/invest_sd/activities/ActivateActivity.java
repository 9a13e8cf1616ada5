// Stands for the SDK's phone-number activation screen of the Thinkive invest SDK, which is not in
// the tree. Only TkSdkAgent starts it, and only after registTkAgent, which nothing in the app calls.
package com.android.thinkive.invest_sd.activities;

import android.app.Activity;

public class ActivateActivity extends Activity {
}
