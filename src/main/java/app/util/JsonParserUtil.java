/*
 * Parses text into org.json objects and reads string fields, turning failures into null or the
 * empty string.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParserUtil {

    /**
     * Null for null, empty or malformed text; the JSONException is only passed to the log.
     */
    public static JSONObject parseJsonObject(String text) {

        JSONObject json;

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            LogUtil.logDebug("JsonParserUtil", e.toString());
            json = null;
        }

        return json;
    }


    /**
     * Gives "" when the key is missing, holds JSON null, or reading it throws. A null json also
     * gives "", because the NullPointerException is caught.
     */
    public static String getStringOrEmpty(JSONObject json, String name) {

        String value = "";
        try {
            if (json.has(name) && !json.isNull(name)) {
                String retVal = json.getString(name);
                if (retVal != null) {
                    value = retVal;
                }
            }
        } catch (Exception e) {
        }

        return value;
    }
}
