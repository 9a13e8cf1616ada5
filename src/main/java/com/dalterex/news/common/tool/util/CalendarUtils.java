/*
 * Adds and removes reminder events in the Android Calendar provider through a ContentResolver.
 * Each add call first gets a calendar id from checkAndAddCalendarAccounts, which picks the
 * calendar with the highest access level and creates a local one only when none is listed. It then
 * inserts an event, or in the non-recurring overload reuses a matching one found by
 * queryCalendarEvent, and finally inserts an alert reminder for that event. Results go to the
 * optional onCalendarRemindListener, whose Status tells which step failed. Deletion scans all
 * events and removes those matching title, description and start time.
 */
package com.dalterex.news.common.tool.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * Values written into the calendar row created by addCalendarAccount; ACCOUNT_NAME and
     * ACCOUNT_TYPE are also sent there as URI query parameters, so both places must stay in
     * agreement.
     */
    private static String CALENDARS_NAME = "smartTime";
    private static String CALENDARS_ACCOUNT_NAME = "account@calendar.example";// 用户
    private static String CALENDARS_ACCOUNT_TYPE = "com.zg.smartTime";// 包名
    private static String CALENDARS_DISPLAY_NAME = "smartTime账号";

    /**
     * Provider URIs for the calendars, events and reminders tables, parsed anew at every use.
     */
    private static String calanderURL = "content://com.android.calendar/calendars";
    private static String calanderEventURL = "content://com.android.calendar/events";
    private static String calanderRemiderURL = "content://com.android.calendar/reminders";

    /**
     * Callback for the add and delete methods; each add call reports exactly once when a listener
     * is given, while deletion reports once per matching event and not at all when nothing matches
     * or the query returns no cursor.
     */
    public interface onCalendarRemindListener {
        void onSuccess();
        void onFailed(Status status);

        /**
         * Names the failed step: resolving or creating a calendar, inserting the event, or
         * inserting the reminder; deletion failures also use _REMIND_ERROR.
         */
        enum Status {
            _CALENDAR_ERROR, _EVENT_ERROR, _REMIND_ERROR
        }

    }

    /**
     * Creates a one-off event from dtStart to dtEnd (epoch millis) with an alert minutes before
     * its start. A matching existing event is reused, so repeated calls with the same arguments do
     * not duplicate the event, but each call still inserts another reminder row for it.
     */
    public static void addCalendarEventRemind(Context context, String title, String description,
                                              long dtStart, long dtEnd, int minutes, onCalendarRemindListener callBack) {
        // A negative id means no calendar could be found or created, so nothing else is attempted.
        long checkId = checkAndAddCalendarAccounts(context);
        if (checkId < 0) {
            if (callBack != null) {
                callBack.onFailed(onCalendarRemindListener.Status._CALENDAR_ERROR);
            }
            return;
        }

        // An empty result means no instance in the window [dtStart, dtEnd] has the same title,
        // description, calendar and start time.
        String eventId = queryCalendarEvent(context, checkId, title, description, dtStart, dtEnd);
        if (TextUtils.isEmpty(eventId)) {
            Uri uriEvent = insertCalendarEvent(context, checkId, title, description, dtStart, dtEnd);
            if (uriEvent == null) {
                if (callBack != null) {
                    callBack.onFailed(onCalendarRemindListener.Status._EVENT_ERROR);
                }
                return;
            }
            // The new row id is the last path segment of the returned URI, e.g. .../events/42
            // gives "42".
            eventId = "" + ContentUris.parseId(uriEvent);
        }

        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, eventId);
        values.put(Reminders.MINUTES, minutes);
        // METHOD_ALERT asks for an on-device alert; MINUTES is counted back from the event start.
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);

        Uri uriRemind = context.getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
        if (uriRemind == null) {
            if (callBack != null) {
                callBack.onFailed(onCalendarRemindListener.Status._REMIND_ERROR);
            }
        } else {
            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * Recurring variant: RRule is stored as the event's recurrence rule, and no lookup for an
     * existing event is made, so every call inserts a new event and a new reminder.
     */
    public static void addCalendarEventRemind(Context context, String title, String description,
                                              long dtStart, long dtEnd, int minutes, String RRule, onCalendarRemindListener callBack) {
        long checkId = checkAndAddCalendarAccounts(context);
        if (checkId < 0) {
            if (callBack != null) {
                callBack.onFailed(onCalendarRemindListener.Status._CALENDAR_ERROR);
            }
            return;
        }

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", checkId);
        event.put("rrule", RRule);
        event.put(Events.DTSTART, dtStart);
        event.put(Events.DTEND, dtEnd);
        // HAS_ALARM marks the event as having reminders, matching the reminder row inserted after
        // it.
        event.put(Events.HAS_ALARM, 1);
        // The event time zone is the device default at call time; dtStart and dtEnd themselves are
        // epoch millis.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri uriEvent = context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
        if (uriEvent == null) {
            if (callBack != null) {
                callBack.onFailed(onCalendarRemindListener.Status._EVENT_ERROR);
            }
            return;
        }
        String eventId = "" + ContentUris.parseId(uriEvent);

        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, eventId);
        values.put(Reminders.MINUTES, minutes);
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);

        Uri uriRemind = context.getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
        if (uriRemind == null) {
            if (callBack != null) {
                callBack.onFailed(onCalendarRemindListener.Status._REMIND_ERROR);
            }
        } else {
            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * 删除日历提醒
     */
    public static void deleteCalendarEventRemind(Context context, String title,
                                                 String description, long dtStart, onCalendarRemindListener callBack) {
        // 根据标题、内容和开始时间定位日程,进行删除
        ContentResolver cr = context.getContentResolver();
        Uri url = Uri.parse(calanderEventURL);
        // The query has no selection, so every event the provider exposes is read and filtered
        // here in Java.
        Cursor cur = cr.query(url, null, null, null, null);
        if (cur == null) {
            if (cur != null) {
                cur.close();
            }
            return;
        }
        try {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String strTitle = cur.getString(cur.getColumnIndex(Events.TITLE));
                    String strContent = cur.getString(cur.getColumnIndex(Events.DESCRIPTION));
                    long startTime = cur.getLong(cur.getColumnIndex(Events.DTSTART));

                    // A row matches only when title and description are both non-empty and equal
                    // and the start millis are identical; an empty title or description therefore
                    // never deletes anything.
                    if (!TextUtils.isEmpty(title) && title.equals(strTitle)
                            && !TextUtils.isEmpty(description) && description.equals(strContent)
                            && startTime == dtStart) {
                        // Calendars._ID and Events._ID name the same _id column, so this reads the
                        // event's own id.
                        int id = cur.getInt(cur.getColumnIndex(Calendars._ID));
                        // 删除指定Id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(calanderEventURL), id);
                        int row = context.getContentResolver().delete(deleteUri, null, null);
                        // Each match is deleted and reported on its own, so onSuccess can fire
                        // several times; a result of -1 stops the scan and reports _REMIND_ERROR.
                        if (row == -1) {
                            if (callBack != null) {
                                callBack.onFailed(onCalendarRemindListener.Status._REMIND_ERROR);
                            }
                            return;
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }
                    }
                    cur.moveToNext();
                }
            }
        } finally {
            cur.close();
        }
    }

    /**
     * Creates a visible, synced local calendar with owner access in the default time zone; returns
     * its row id, or -1 when the provider rejects the insert.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calanderURL);
        // The Calendar provider accepts inserts into the calendars table only from a sync adapter,
        // so the URI declares the caller as one for the same account name and type written in the
        // values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Builds epoch millis in the default time zone with seconds and milliseconds zeroed. Calendar
     * is lenient by default, so month 13 rolls into January of the next year and minute 60 into
     * the next hour.
     */
    public static long remindTimeCalculator(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here; month - 1 gives Calendar's 0-based value, e.g. 1 becomes
        // Calendar.JANUARY (0).
        calendar.set(year, month - 1, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns a usable calendar id, creating one only if the provider lists no calendars at all;
     * after a successful add it re-queries instead of using the new id, so the result is whichever
     * calendar ranks highest by access level.
     */
    public static int checkAndAddCalendarAccounts(Context context) {
        int checkId = checkCalendarAccounts(context);
        if (checkId >= 0) {
            return checkId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccounts(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Sorted ascending by access level, the last row is the calendar with the highest level; its
     * _id is returned, or -1 when the cursor is null or empty.
     */
    private static int checkCalendarAccounts(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC ");
        if (null == cursor) {
            if(cursor != null) cursor.close();
            return -1;
        }

        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToLast();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }finally {
            cursor.close();
        }
    }

    /**
     * Inserts one non-recurring event into calendar calID and returns its URI, or null if the
     * provider rejects it.
     */
    private static Uri insertCalendarEvent(Context context, long calID, String title,
                                           String description, long dtStart, long dtEnd) {
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calID);
        event.put(Events.DTSTART, dtStart);
        event.put(Events.DTEND, dtEnd);
        event.put(Events.HAS_ALARM, 1);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        return context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
    }

    /**
     * @param title       标题
     * @param description 内容
     * @param dtStart     开始时间
     */
    public static String queryCalendarEvent(Context context, long calID, String title,
                                            String description, long dtStart, long dtEnd) {
        // The Instances URI takes begin and end millis as path segments and yields every
        // occurrence overlapping that window, recurring ones included; its rows also carry the
        // event columns read below.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, dtStart);
        ContentUris.appendId(builder, dtEnd);
        Cursor eventCursor = context.getContentResolver().query(builder.build(), null, null, null,
                null);
        if (eventCursor == null) {
            return "";
        }
        try {
            if (eventCursor.moveToFirst()) {
                do {
                    String eventTitle = eventCursor
                            .getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    String eventDescribe = eventCursor
                            .getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    long eventCalId = eventCursor
                            .getLong(eventCursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID));
                    long eventDtStart = eventCursor
                            .getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                    // TextUtils.equals treats two nulls as equal; dtEnd only bounds the window and
                    // is never compared.
                    if (TextUtils.equals(title, eventTitle)
                            && TextUtils.equals(description, eventDescribe) && calID == eventCalId) {
                        if (eventDtStart == dtStart) {
                            // Returns the EVENT_ID of the first match as a string; "" means no
                            // match or a null cursor.
                            return eventCursor.getString(
                                    eventCursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));
                        }
                    }
                } while (eventCursor.moveToNext());
            }
        } finally {
            eventCursor.close();
        }
        return "";
    }
}
