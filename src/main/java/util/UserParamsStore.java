package util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.UserParamsBean;

import app.util.GsonUtil;
import app.util.ParamsDbHelper;

/**
 * Keeps each user's UserParamsBean as JSON in the userParamsinfo table of ParamsDbHelper, one row
 * per userId.
 */
public class UserParamsStore {

    public final ParamsDbHelper dbHelper;

    public UserParamsStore(MyApplication app) {
        this.dbHelper = ParamsDbHelper.getInstance(app);
    }

    /**
     * The saved parameters of userId, or a new bean with default values when none are saved.
     */
    public UserParamsBean getUserParams(int userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // If a user has several rows, the one with the highest _id is read.
        Cursor cursor = db.rawQuery(
                "select classtabledata from userParamsinfo where userId = ? order by _id desc limit 1",
                new String[]{String.valueOf(userId)});
        try {
            if (cursor.moveToFirst()) {
                UserParamsBean bean = GsonUtil.injson2(cursor.getString(0), UserParamsBean.class);
                // A null result from injson2 falls through to the default bean.
                if (bean != null) {
                    return bean;
                }
            }
        } finally {
            cursor.close();
        }
        // The default bean is not saved; callers must save it to keep it.
        return new UserParamsBean();
    }

    /**
     * Replaces the row of params.getUserId() with params.
     */
    public void saveUserParams(UserParamsBean params) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] whereArgs = {String.valueOf(params.getUserId())};
        ContentValues values = new ContentValues();
        values.put("classtabledata", GsonUtil.tojson2(params));
        values.put("userId", params.getUserId());
        // Delete and insert commit together; an exception before setTransactionSuccessful rolls
        // back the delete.
        db.beginTransaction();
        try {
            // Removes every row of the user, so after a save at most one remains.
            db.delete("userParamsinfo", "userId = ?", whereArgs);
            db.insert("userParamsinfo", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
