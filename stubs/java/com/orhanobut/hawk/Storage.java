// Stand-in for the Hawk 1.x API (com.orhanobut:hawk:1.23), not served (2.x lacks it): only the members this app calls.
package com.orhanobut.hawk;

public interface Storage {
    boolean put(String key, String value);

    String get(String key);

    boolean remove(String key);
}
