/*
 * Keeps one process-wide SQLite database handle for the behavior log, opened lazily through
 * SqliteDBHelper. UserBehaviorDao fetches the handle on every operation. close() also drops the
 * singleton, so the next getInstance builds a fresh manager with the caller's context.
 */
package app.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalterex.news.db.SqliteDBHelper;

public class BehaviorDbManager {


    /**
     * Static, so every manager instance shares this handle until close() clears it.
     */
    private static SQLiteDatabase database;
    private Context context;
    private static BehaviorDbManager instance;

    /**
     * Only the context from the first getInstance call is kept; later callers' contexts are
     * ignored until close() resets the instance.
     */
    private BehaviorDbManager(Context context) {
        this.context = context;
    }

    public static synchronized BehaviorDbManager getInstance(Context context) {
        if(instance == null) {
            instance = new BehaviorDbManager(context);
        }
        return instance;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
            // Reset only when a database was open; closing an unopened manager keeps the old
            // instance.
            instance = null;
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {

            SqliteDBHelper helper = new SqliteDBHelper(context);
            database = helper.getReadableDatabase();
        }
        return database;
    }

}
