/*
 * Builds JSON object text with org.json's JSONObject, either from key/value pairs passed as
 * arguments (one to five, or seven) or from two parallel arrays. Each overload puts the pairs in
 * argument order and returns the object's toString. A later pair with the same key overwrites an
 * earlier one, so getJsonStr("a", 1, "a", 2) yields an object holding only a:2.
 */
package com.dalterex.news.common.tool.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:Json 工具类
 */

public class JsonUtil {
    public static String getJsonStr(String k1, Object v1) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException, thrown for a null key or a non-finite double, is printed and swallowed.
        // Pairs put before it remain, and that partial object is still returned. A null value
        // stores nothing for its key.
        try {
            jsonObject.put(k1, v1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getJsonStr(String k1, Object v1, String k2, Object v2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(k1, v1);
            jsonObject.put(k2, v2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static String getJsonStr(String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(k1, v1);
            jsonObject.put(k2, v2);
            jsonObject.put(k3, v3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Takes seven pairs. No six-pair overload exists, so six pairs must go through the array form.
     */
    public static String getJsonStr(String k1, Object v1, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5, String k6, Object v6, String k7, Object v7) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(k1, v1);
            jsonObject.put(k2, v2);
            jsonObject.put(k3, v3);
            jsonObject.put(k4, v4);
            jsonObject.put(k5, v5);
            jsonObject.put(k6, v6);
            jsonObject.put(k7, v7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getJsonStr(String k1, Object v1, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(k1, v1);
            jsonObject.put(k2, v2);
            jsonObject.put(k3, v3);
            jsonObject.put(k4, v4);
            jsonObject.put(k5, v5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getJsonStr(String k1, Object v1, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(k1, v1);
            jsonObject.put(k2, v2);
            jsonObject.put(k3, v3);
            jsonObject.put(k4, v4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getJsonStr(String[] key, Object[] values) {
        // Keys and values pair by index, so mismatched lengths return null instead of text; two
        // empty arrays give "{}".
        if (key.length != values.length){
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < key.length; i++) {
                // A failing pair ends the loop, so the pairs after it are missing from the
                // returned text.
                jsonObject.put(key[i], values[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
