// Stand-in for MobTech MobSDK/MobLink (com.mob), not served: only the members this app calls.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
