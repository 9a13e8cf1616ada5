package com.jalvirex.aqf.utils;

import org.json.JSONArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds beans from the rows of a quotation answer. Each row is a JSON array; the mapper names a
 * bean field and the column it comes from, or a comma-separated list of columns for a list field.
 */
public class BeanUtils {

    public static <T> ArrayList<T> createBeanList(Map mapper, Class<T> clazz, JSONArray rows) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.optJSONArray(i);
            if (row != null) {
                list.add(createBean(mapper, clazz, row));
            }
        }
        return list;
    }

    public static <T> T createBean(Map mapper, Class<T> clazz, JSONArray row) {
        try {
            T bean = clazz.newInstance();
            for (Object entry : mapper.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                Field field = findField(clazz, String.valueOf(e.getKey()));
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                String columns = String.valueOf(e.getValue());
                if (List.class.isAssignableFrom(field.getType())) {
                    List<String> values = new ArrayList<>();
                    for (String column : columns.split(",")) {
                        values.add(row.optString(Integer.parseInt(column.trim())));
                    }
                    field.set(bean, values);
                } else {
                    field.set(bean, convert(field.getType(), row.optString(Integer.parseInt(columns.trim()))));
                }
            }
            return bean;
        } catch (Exception ex) {
            throw new IllegalArgumentException("cannot build " + clazz.getName(), ex);
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object convert(Class<?> type, String value) {
        if (type == int.class || type == Integer.class) return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        if (type == long.class || type == Long.class) return value.isEmpty() ? 0L : (long) Double.parseDouble(value);
        if (type == double.class || type == Double.class) return value.isEmpty() ? 0d : Double.parseDouble(value);
        if (type == float.class || type == Float.class) return value.isEmpty() ? 0f : Float.parseFloat(value);
        return value;
    }
}
