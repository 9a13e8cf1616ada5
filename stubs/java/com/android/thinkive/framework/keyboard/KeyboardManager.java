// Stands for the Thinkive framework's KeyboardManager (SDK not served). The SDK's own secure
// keyboard is not part of the app, so it is never showing.
package com.android.thinkive.framework.keyboard;

public class KeyboardManager {
    private static final KeyboardManager INSTANCE = new KeyboardManager();

    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
