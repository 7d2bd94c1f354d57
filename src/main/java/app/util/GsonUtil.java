/*
 * Wraps Gson so that conversion failures come back as null instead of exceptions. A new Gson
 * instance is built on every call.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public abstract class GsonUtil {
    /**
     * Null for null or empty text, and for any exception thrown while parsing into cls.
     */
    public static <T> T injson2(String json, Class<T> cls) {

        T obj;

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            obj = gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.logDebug("GsonUtil", e.toString());
            obj = null;
        }

        return obj;
    }


    /**
     * Null input returns null without calling Gson.
     */
    public static String tojson2(Object obj) {
        String json;
        //判断是否为空
        if (obj == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            json = gson.toJson(obj);
        } catch (Exception e) {
            LogUtil.logDebug("GsonUtil", e.toString());
            json = null;
        }

        return json;
    }
}
