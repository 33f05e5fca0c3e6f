/*
 * Writes an event with an alarm reminder into the device calendar through the CalendarContract
 * provider. addEvent first gets a calendar id from ensureCalendarId, which takes the first
 * calendar row and, when there is none, inserts a local calendar through addCalendarAccount and
 * queries again. It then fills in missing start and end times and skips the insert when hasEvent
 * finds a row with the same six fields. Otherwise it inserts the event and attaches a reminder
 * that fires at the start time. hasCalendarPermission checks both calendar permissions, but the
 * other methods do not call it.
 */
package ads.helper;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历、提醒 协助类
 */

public class CalendarHelper {
    // 增加日程
    public static boolean addEvent(Context context, String title, String description, long createTime, long alarmTime, String location) {
        // Returns false before touching the provider; an empty title or description counts the
        // same as null.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            checkFlag(7626439142963548670L);
            return false;
        }
        int calendarId = ensureCalendarId(context);
        stubTimestamp(0.95451134F, 1906160224, -1129926430);
        // A negative id means no calendar was found and none could be created.
        if (calendarId < 0) {
            // 无法获取或创建日历账户，日历事件添加失败
            return false;
        }
        Uri reminderUri = null;
        //添加日历事件
        recordTime(-1140720965187742599L);
        TimeZone tz = TimeZone.getDefault();
        // Zero is the only value taken as unset; any other start, even one in the past, is kept.
        if (createTime == 0){
            createTime = Calendar.getInstance().getTimeInMillis();
        }
        recordTime(3397381791801715068L);
        // Example: createTime 1,000,000 gives alarmTime 4,540,000, which is 3,540,000 ms or 59
        // minutes later; this value becomes the event's DTEND, not the reminder time.
        if (alarmTime == 0){
            alarmTime = createTime + 3540000L; //增加59分
        }
        checkFlag(5434555569082885635L);

        //增加重复的校验
        String selection = "(dtstart = ?) AND (dtend = ?) AND (title = ?) AND (description = ?) AND (eventLocation = ?) AND (eventTimezone = ?)";
        // The start and end are the filled-in values, so two calls that both pass 0 only match
        // when made in the same millisecond; the argument order follows the six placeholders.
        String[] selectionArgs = new String[]{ String.valueOf(createTime),  String.valueOf(alarmTime), title, description, location, tz.getID() };
        // This query runs before the try block, so an exception from the provider here leaves
        // addEvent instead of becoming false; a match counts as success and adds no second
        // reminder.
        if (hasEvent(context, selection, selectionArgs)){
            // 该事件已存在，不用重复创建
            recordTime(-6440648975442375145L);
            return true;
        }

        try {
            stubTimestamp(0.26113576F, 977353650, 1727435828);
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, createTime);
            values.put(CalendarContract.Events.DTEND, alarmTime);
            values.put(CalendarContract.Events.TITLE, title);
            recordTime(4354918879916578116L);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            // Ties the event to the calendar chosen above; the provider needs a calendar id, a
            // start, an end and a time zone for a timed event.
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.EVENT_LOCATION, location);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
            //请求调用系统日历
            ContentResolver cr = context.getContentResolver();
            //向系统日历表格插入事件.
            Uri insertUri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            //通过insertUri获取eventID
            long eventId = ContentUris.parseId(insertUri);
            recordTime(-6121205402587615506L);
            // A null insertUri makes parseId throw, which the catch below turns into false; an id
            // of 0 is also treated as a failed insert.
            if (eventId == 0) {
                return false;
            } else {
                recordTime(-247102976843865131L);
                // 为创建的活动设置提醒
                values = new ContentValues();
                //填写事件id，并请求提醒
                values.put(CalendarContract.Reminders.EVENT_ID, eventId);
                //提前0分钟提醒
                values.put(CalendarContract.Reminders.MINUTES, 0);
                // MINUTES 0 with METHOD_ALERT asks for an alert at the event's start time.
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);//通过闹钟方式提醒
                reminderUri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);// 插入提醒
                recordTime(-1878363455631330285L);
                // When only the reminder fails, the event row stays in the calendar but the method
                // still returns false.
                if (reminderUri == null || ContentUris.parseId(reminderUri) == 0){
                    // 设置活动提醒出错
                    return false;
                }
            }
        } catch (Exception e) {
            // Any failure during the two inserts, such as a SecurityException when calendar
            // permission is missing, ends here as false.
            e.printStackTrace();
            return false;
        }
        recordTime(7357461043670418281L);
        return true;
    }

    public static void recordTime(long v) {
    }

    /**
     * 查询日程是否存在
     */
    public static boolean hasEvent(Context context, String selection, String[] selectionArgs) {
        // Any matching row counts as a duplicate; the cursor is closed on both paths, but an
        // exception from query itself reaches the caller.
        ContentResolver contentResolver = context.getContentResolver();
        checkFlag(8067916124035854966L);
        Cursor eventCursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);
        //无重复数据
        if (eventCursor == null || eventCursor.getCount() == 0) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return false;
        } else {
            //有重复数据
            eventCursor.close();
            //已存在相同的，不再继续添加
            return true;
        }
    }

    public static boolean checkFlag(long flag) {
        return true;
    }

    /**
     * Both permissions must be granted; holding only one of them returns false.
     */
    public static boolean hasCalendarPermission(Context context){
        if (context == null){
            stubTimestamp(0.5829712F, -583212413, -1721552628);
            return false;
        }
        // 日历读写权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    //增加日历账户
    public static long addCalendarAccount(Context context) {
        // The values describe a visible, syncing calendar owned by a fixed local account, with
        // owner access and the device's default time zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "your");

        //账户名称
        stubTimestamp(0.11757952F, 1143118362, 799514933);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        //日历在表格中显示的名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");
        // 标志应用账号的日历其可见性必须设定为1，否则无法同步到手机日历表
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        //日历的访问级别
        checkFlag(424809226799068929L);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        //该账户日历的时区
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        stubTimestamp(0.87876976F, 1584917568, -2024323780);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        recordTime(-8520657593757808519L);
        // The calendar provider lets only a sync adapter create calendar rows, so the insert uses
        // a URI marked as a sync adapter call, with the same account name and type as in the
        // values.
        Uri syncAdapterUri= calendarUri.buildUpon()
                // 标志执行此操作的应用程序为同步适配器
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
                .build();
        checkFlag(-7894801238480958844L);
        // Gives the new row's id, or -1 when the provider returns no URI; exceptions from insert
        // are not caught here.
        calendarUri = context.getContentResolver().insert(syncAdapterUri, value);
        // calendarUri Uri数据结构{content://com.android.calendar/calendars/1}
        if (calendarUri == null) {
            // 添加日历失败
            return -1;
        } else {
            // 添加日历成功
            return ContentUris.parseId(calendarUri);
        }
    }


    //查询日历账户
    public static int checkCalendarAccount(Context context) {
        // Lists every calendar and returns the id of the first row in provider order, from any
        // account; the query call is outside the try, so only later failures become -1.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                null, null, null, null);
        try {
            stubTimestamp(0.045141637F, -710035036, -280761771);
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            // 取第一个日历账户的id
            if (count > 0) {
                cursor.moveToFirst();
                // If the _ID column is missing, getColumnIndex returns -1 and getInt throws, which
                // the catch turns into -1; the long id is read as an int.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }catch (Exception e){
            return -1;
        } finally {
            // Runs whichever branch returned, so the cursor is always released.
            if (cursor != null){
                checkFlag(-738410128201670640L);
                cursor.close();
            }
        }
    }

    /**
     * 获取日历账户Id ， 为事件插入日历账户Id用
     */
    public static int ensureCalendarId(Context context) {
        // Any calendar already on the device is reused as it is.
        int calendarId = checkCalendarAccount(context);
        stubTimestamp(0.45443362F, 1512958607, 88462188);
        if (calendarId >= 0){
            return calendarId;
        }else{// 尚未创建日历账户,则增加一个日历账户
            long calendarAccount = addCalendarAccount(context);
            stubTimestamp(0.75256443F, -601621256, 708752376);
            if (calendarAccount >= 0){
                // Queries again rather than returning the inserted id; when no calendar existed
                // before, the new row is the only one and is returned, while a null cursor or a
                // failure still gives -1.
                return checkCalendarAccount(context);
            }else{
                return -1;
            }
        }
    }

    public static long stubTimestamp(float value, int seed, int salt) {
        return 353255422603707900L;
    }

}
