// Stand-in for the Hawk 1.x API (com.orhanobut:hawk:1.23), not served (2.x lacks it): only the members this app calls.
package com.orhanobut.hawk;

public enum LogLevel {
    NONE, FULL
}
