/*
 * Wraps the user_behavior table as a singleton with insert, count, read-all and delete-by-time
 * operations. Each operation fetches the shared handle from BehaviorDbManager. All operations are
 * synchronized on the instance, so calls from different pool threads run one at a time.
 */
package app.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalterex.news.db.EventBean;

import java.util.ArrayList;
import java.util.List;

public class UserBehaviorDao {

    private Context context;
    private static UserBehaviorDao instance;
    /**
     * Keeps the context of the first caller only. Later contexts passed to getInstance are
     * ignored.
     */
    private UserBehaviorDao(Context context) {
        this.context = context;
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static UserBehaviorDao getInstance(Context context) {
        if (instance == null) {
            synchronized (UserBehaviorDao.class) {
                if (instance == null) {
                    instance = new UserBehaviorDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty list does nothing. Each event deletes every row whose time equals its own,
     * so another stored event with the same millisecond value is removed too.
     */
    public synchronized void deleteEvents(List<EventBean> eventBeans) {
        if(eventBeans != null && eventBeans.size() > 0) {
            SQLiteDatabase database = BehaviorDbManager.getInstance(context).getDatabase();
            for (EventBean eventBean : eventBeans) {
                String deleteSql = "delete from " + BehaviorTable.tableName + " where time = " + eventBean.getTime();

                database.execSQL(deleteSql);

            }
        }
    }

    /**
     * A null event is ignored. No id value is supplied, and the column keys come from
     * BehaviorTable so they match the schema.
     */
    public synchronized void insert(EventBean eventBean) {

        if(eventBean == null)
            return;

        SQLiteDatabase database = BehaviorDbManager.getInstance(context).getDatabase();

        ContentValues values = new ContentValues();
        values.put(BehaviorTable.userID, eventBean.getUserID());
        values.put(BehaviorTable.userToken, eventBean.getUserToken());
        values.put(BehaviorTable.page, eventBean.getPage());
        values.put(BehaviorTable.time, eventBean.getTime());
        values.put(BehaviorTable.eventType, eventBean.getEventType());
        values.put(BehaviorTable.obj_id, eventBean.getObj_id());
        values.put(BehaviorTable.data, eventBean.getData());
        database.insert(BehaviorTable.tableName, null, values);

    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds and an empty table returns
     * 0.
     */
    public synchronized int count2() {
        SQLiteDatabase database = BehaviorDbManager.getInstance(context).getDatabase();
        String sql = "select count(*) from " + BehaviorTable.tableName;
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Returns null, not an empty list, both when the table is empty and when reading throws, so
     * callers must check for null. The finally block closes the cursor in every case.
     */
    public synchronized ArrayList<EventBean> queryAll() {
        SQLiteDatabase database = BehaviorDbManager.getInstance(context).getDatabase();
        ArrayList<EventBean> eventBeanList = null;
        String sql = "select * from " + BehaviorTable.tableName;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            if(cursor != null && cursor.getCount() > 0) {
                // 全部读取成功后才作为结果返回
                ArrayList<EventBean> list = new ArrayList<>();
                while(cursor.moveToNext()) {
                    EventBean eventBean = new EventBean();
                    // Columns are looked up by name, so their order in the schema does not matter.
                    long userID = cursor.getLong(cursor.getColumnIndex(BehaviorTable.userID));
                    eventBean.setUserID(userID);
                    String userToken = cursor.getString(cursor.getColumnIndex(BehaviorTable.userToken));
                    eventBean.setUserToken(userToken);
                    String page = cursor.getString(cursor.getColumnIndex(BehaviorTable.page));
                    eventBean.setPage(page);
                    long time = cursor.getLong(cursor.getColumnIndex(BehaviorTable.time));
                    eventBean.setTime(time);
                    String eventType = cursor.getString(cursor.getColumnIndex(BehaviorTable.eventType));
                    eventBean.setEventType(eventType);
                    String obj_id = cursor.getString(cursor.getColumnIndex(BehaviorTable.obj_id));
                    eventBean.setObj_id(obj_id);
                    String data = cursor.getString(cursor.getColumnIndex(BehaviorTable.data));
                    eventBean.setData(data);

                    list.add(eventBean);
                }
                eventBeanList = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return eventBeanList;
    }
}
