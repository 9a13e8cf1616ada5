/*
 * Names the columns of the user_behavior table and builds its creation statement. UserBehaviorDao
 * uses the same constants as column keys for inserts and reads.
 */
package app.tracking;

public abstract class BehaviorTable {


    public static final String tableName = "user_behavior";
    public static final String userID = "userID";
    public static final String userToken = "userToken";
    public static final String page = "page";
    public static final String time = "time";
    public static final String eventType = "eventType";
    public static final String obj_id = "obj_id";
    public static final String data = "data";

    /**
     * Yields "create table if not exists user_behavior(id integer auto_increment,userID
     * long,userToken TEXT,page TEXT,time timestamp,eventType TEXT,obj_id TEXT,data TEXT)". Because
     * of "if not exists", the statement can be run on every database open without error.
     */
    public static String createTableSql() {
        StringBuilder createTable = new StringBuilder();
        createTable.append("create table if not exists ").append(tableName).append("(");
        createTable.append("id").append(" integer auto_increment").append(",");
        createTable.append(userID).append(" long").append(",");
        createTable.append(userToken).append(" TEXT").append(",");
        createTable.append(page).append(" TEXT").append(",");
        // Holds the millisecond value EventUploadTask stamps, which deleteEvents also uses to
        // match rows.
        createTable.append(time).append(" timestamp").append(",");
        createTable.append(eventType).append(" TEXT").append(",");
        createTable.append(obj_id).append(" TEXT").append(",");
        createTable.append(data).append(" TEXT").append(")");
        return createTable.toString();
    }
}
