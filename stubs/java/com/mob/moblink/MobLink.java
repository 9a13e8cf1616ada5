// Stand-in for MobTech MobSDK/MobLink (com.mob), not served: only the members this app calls.
// No link service here: a new intent restores no scene.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {

    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
