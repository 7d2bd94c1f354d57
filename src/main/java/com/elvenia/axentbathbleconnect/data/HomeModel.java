/*
 * Stores the chosen home id as a long in the private SharedPreferences file HomeModel under key
 * currentHomeId. clear and getCurrentHome are static, while checkHomeId and setCurrentHome are
 * called on INSTANCE. 0 doubles as no home, so a cleared key and a stored id of 0 look the same to
 * checkHomeId.
 */
package com.elvenia.axentbathbleconnect.data;

import android.content.Context;
import android.content.SharedPreferences;

public enum HomeModel {
    INSTANCE;
    public static final String CURRENT_HOME_ID = "currentHomeId";
    public static final void clear(Context context){
        SharedPreferences preferences = context.getSharedPreferences("HomeModel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(CURRENT_HOME_ID);
        editor.apply();
    }

    public static final long getCurrentHome(Context context){
        SharedPreferences preferences = context.getSharedPreferences("HomeModel", Context.MODE_PRIVATE);
        return preferences.getLong(CURRENT_HOME_ID,0);
    }
    public final boolean checkHomeId(Context context){
        return getCurrentHome(context)!=0;
    }
    public final void setCurrentHome(Context context,long id){
        SharedPreferences preferences = context.getSharedPreferences("HomeModel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(CURRENT_HOME_ID,id);
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so an immediate getCurrentHome sees the new id.
        editor.apply();
    }
}
