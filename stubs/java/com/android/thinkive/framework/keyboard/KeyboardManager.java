// Stands for the Thinkive framework's KeyboardManager (SDK not served). The SDK's own secure
// keyboard is not part of the app, so it is never showing.
package com.android.thinkive.framework.keyboard;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

    /** Told when the user finishes the input (the edit text's done action stands for the SDK key). */
    public interface OnInputCompleteListener {
        void onInputComplete();
    }

    private boolean mIsKeyboardAddedToWindow;
    private short mTheme;
    private OnInputCompleteListener mInputCompleteListener;

    public KeyboardManager() {
    }

    /** A keyboard for the edit text, in theme 1 (dark) or 2 (light). */
    public KeyboardManager(Context context, EditText editText, short theme) {
        mTheme = theme;
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && mInputCompleteListener != null) {
                mInputCompleteListener.onInputComplete();
                return true;
            }
            return false;
        });
    }

    public void setTheme(short theme) {
        mTheme = theme;
    }

    /** The SDK keyboard is not part of the app, so there is nothing to add to the window. */
    public void show() {
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        mInputCompleteListener = listener;
    }
}
