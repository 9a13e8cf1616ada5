package toast;

import android.widget.Toast;

import com.dalterex.news.app.NewsApplication;

public class ToastUtil {
    public static void show(String msg) {
        if (msg == null) return;
        Toast.makeText(NewsApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(NewsApplication.getAppContext().getString(resId));
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
