package resource;

import android.content.Context;

/**
 * 按名字查本应用的资源 id.
 */
public class ResUtil {
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(Context context, String name, String type) {
        return getIdentifier(context, name, type);
    }

    public static boolean hasId(Context context, String name) {
        return getIdentifier(context, name, "id") != 0;
    }

    public static boolean hasResource(Context context, String name) {
        return hasId(context, name);
    }
}
