package stack;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的页面栈 (BaseActivity 创建时加入, 结束时移除).
 */
public class ActivityStackUtil {
    private static final ActivityStackUtil instance = new ActivityStackUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackUtil getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized int size() {
        return activities.size();
    }

    public int getActivityCount() {
        return size();
    }

    public synchronized boolean contains(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有页面; keepCurrent 为真时保留 current.
     */
    public synchronized void finishAll(Activity current, boolean keepCurrent) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(keepCurrent && activity == current)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用: 结束所有页面, killProcess 为真时再结束进程.
     */
    public void exitApp(Context context, boolean killProcess) {
        finishAll(null, false);
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isActive(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isActive(activity);
    }

    public static boolean isRunning(Context context, Class<?> clazz) {
        return getInstance().contains(clazz);
    }
}
