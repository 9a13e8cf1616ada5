/*
 * Short-lived activity that asks the system for the permissions named in its intent's
 * "permissions" string array, hands the answer to PermissionHelper and then finishes.
 */
package com.library.util.permisson;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.M)
public class ShadowActivity extends Activity {
    private void requestPermissionsFromIntent(Intent intent) {
        requestPermissions(intent.getStringArrayExtra("permissions"), 42);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, so a restored activity does not issue a second request.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        PermissionHelper.getInstance(this).release();
    }

    @Override protected void onNewIntent(Intent intent) {
        // A new intent reaching the running activity starts another request.
        requestPermissionsFromIntent(intent);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded before finish, and so before onDestroy calls release on the same
        // helper.
        PermissionHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
