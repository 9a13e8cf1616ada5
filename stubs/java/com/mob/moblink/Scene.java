// Stand-in for MobTech MobSDK/MobLink (com.mob), not served: only the members this app calls.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params = new HashMap<>();
}
