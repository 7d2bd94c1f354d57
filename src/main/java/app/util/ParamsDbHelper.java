/*
 * Opens the SQLite file datebase.db at schema version 2 and keeps one shared helper in a static
 * field.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ParamsDbHelper extends SQLiteOpenHelper {
    public static ParamsDbHelper instance = null;
    public String createTableSql = "create table if not exists userParamsinfo(_id integer primary key autoincrement,classtabledata text,userId integer)";

    /**
     * The helper is created on the first call with that context. Later calls return the same
     * helper and ignore their argument.
     */
    public static ParamsDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ParamsDbHelper(context);
        }
        return instance;
    }

    public ParamsDbHelper(Context paramContext) {
        super(paramContext, "datebase.db", null
                , 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createTableSql);
    }

    /**
     * Upgrading reruns the create-if-not-exists statement, so an existing table keeps its rows and
     * nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL(createTableSql);
    }
}
