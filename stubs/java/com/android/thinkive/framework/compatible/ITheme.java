// Stands for the Thinkive framework's ITheme (SDK not served): a screen that applies the current
// theme to its views.
package com.android.thinkive.framework.compatible;

public interface ITheme {
    void setTheme();
}
