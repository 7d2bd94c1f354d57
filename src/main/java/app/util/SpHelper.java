/*
 * Stores and reads typed preference values and JSON-encoded maps in the default SharedPreferences,
 * through one lazily created shared instance. getInstance builds that instance from the
 * application context under a class lock. The put methods write with a synchronous commit, and the
 * runtime class name of the value or default picks the typed call.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SpHelper {

    public static SpHelper instance;

    public SharedPreferences prefs = null;

    public SpHelper(Context con) {
        // A null context leaves prefs unset, and nothing assigns it later.
        if (con == null) return;
        prefs = PreferenceManager.getDefaultSharedPreferences(con);
    }

    public synchronized static SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper(MyApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Map getMap(String key) {
        Map result = new HashMap();

        // A missing key gives an empty HashMap. Otherwise Gson parses the stored JSON, and numbers
        // come back as Double, so 5 reads as 5.0.
        String value = prefs.getString(key, null);
        if (value == null) return result;

        Gson gson = new Gson();
        result = gson.fromJson(value, new TypeToken<Map<Object, Object>>() {
        }.getType());

        return result;
    }

    public Object getValue(String key, Object defValue) {
        // The default decides which type to read, so a null default returns null without reading
        // prefs; an unsupported type such as Double also returns null.
        if (defValue == null) return null;

        String type = defValue.getClass().getSimpleName();

        try {
            if ("String".equals(type)) {
                return prefs.getString(key, (String) defValue);
            } else if ("Integer".equals(type)) {
                return prefs.getInt(key, (Integer) defValue);
            } else if ("Boolean".equals(type)) {
                return prefs.getBoolean(key, (Boolean) defValue);
            } else if ("Float".equals(type)) {
                return prefs.getFloat(key, (Float) defValue);
            } else if ("Long".equals(type)) {
                return prefs.getLong(key, (Long) defValue);
            }

            return null;

        } catch (Exception e) {
            // A key stored under a different type makes the typed getter throw ClassCastException,
            // which ends here as null rather than the default.
            return null;
        }
    }

    public void putMap(String key, Map value) {
        // A null or empty map writes nothing, so an empty map cannot clear a value stored earlier.
        if (value == null || value.isEmpty()) return;

        if (value.size() < 1) return;

        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        String keyValue = gson.toJson(value);
        editor.putString(key, keyValue);

        editor.commit();
    }

    public void putValue(String key, Object value) {
        if (value == null) return;

        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = prefs.edit();

        // An unsupported type such as Double matches no branch, yet commit still runs on an empty
        // edit.
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }

        editor.commit();
    }

}
