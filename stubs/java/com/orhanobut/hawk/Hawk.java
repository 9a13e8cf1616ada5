// Stand-in for the Hawk 1.x API (com.orhanobut:hawk:1.23), not served (2.x lacks it): only the members this app calls.
// Values are kept for real: each is stored as its kind (object, list or set), its (element) class and its
// Gson JSON, and read back as that type.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

public class Hawk {
    private static final Gson GSON = new Gson();
    static volatile Storage storage;

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static boolean isBuilt() {
        return storage != null;
    }

    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        String kind = "O";
        Class<?> type = value.getClass();
        if (value instanceof Collection) {
            kind = value instanceof Set ? "S" : "L";
            type = Object.class;
            for (Object item : (Collection<?>) value) {
                if (item != null) {
                    type = item.getClass();
                    break;
                }
            }
        }
        return storage.put(key, kind + "|" + type.getName() + "|" + GSON.toJson(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        String[] parts = stored.split("\\|", 3);
        try {
            Class<?> type = Class.forName(parts[1], false, Hawk.class.getClassLoader());
            Type target = type;
            if ("L".equals(parts[0])) {
                target = TypeToken.getParameterized(ArrayList.class, type).getType();
            } else if ("S".equals(parts[0])) {
                target = TypeToken.getParameterized(HashSet.class, type).getType();
            }
            return (T) GSON.fromJson(parts[2], target);
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }

    // Raw, as the callers chain it both with and without a type argument.
    @SuppressWarnings("rawtypes")
    public static Observable getObservable(final String key) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                return get(key);
            }
        });
    }

    public static <T> Observable<Boolean> putObservable(final String key, final T value) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return put(key, value);
            }
        });
    }
}
