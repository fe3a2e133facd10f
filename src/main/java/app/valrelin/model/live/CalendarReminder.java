/*
 * Manages calendar-provider entries for live-task reminders through ContentResolver calls on the
 * calendars, events and reminders content URIs. addLiveReminder asks for read and write calendar
 * permission, then inserts an event into a chosen calendar, attaches a five-minute alert reminder
 * to it and records the event id against the live id in DatabaseManager. removeCalendarEvent
 * deletes an event by that id. The other two static methods log every event description and insert
 * a local calendar marked as coming from a sync adapter.
 */
package app.valrelin.model.live;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.module.net.LogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarReminder {

    /**
     * Raw string forms of the provider URIs; each one is parsed with Uri.parse where it is used.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    public static void logEventDescriptions(Context context){
        ContentResolver cr = context.getContentResolver();
        Uri event_uri = Uri.parse(eventsUri);
        // With no projection, selection or sort order, the query returns every column of every
        // event the app can read.
        Cursor cursorEvent = cr.query(event_uri, null, null, null, null);
        // A null cursor or an empty result logs nothing; otherwise rows are walked from the first
        // until isAfterLast.
        if (cursorEvent != null && cursorEvent.getCount() > 0) {
            cursorEvent.moveToFirst();
            while (!cursorEvent.isAfterLast()) {
                String descriptionString = cursorEvent.getString(cursorEvent.getColumnIndex("description"));
                LogUtils.debug("DESCRIPTION: " + descriptionString);
                cursorEvent.moveToNext();
            }
        }
    }

    public static void addValrelinCalendar(Context context){
        TimeZone tz = TimeZone.getDefault();
        ContentValues value = new ContentValues();

        value.put(CalendarContract.Calendars.NAME, "valrelin");//起个名字

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "mygmailaddress@gmail.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "valrelin");//这个也是名字，但是我设为和name一样
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, -9206951);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "mygmailaddress@gmail.com");//这个对应上面账户的名称
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);


        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // The provider accepts inserts into Calendars only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER=true plus the same account name and type as the values; without
        // these parameters the insert is refused.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "mygmailaddress@gmail.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.exchange")
                .build();
        // result is the URI of the new calendar row, or null if no row was inserted; it is only
        // logged.
        Uri result = context.getContentResolver().insert(calendarUri, value);

        LogUtils.debug("url = " + result);
    }

    public static int addLiveReminder(final Context context, final LiveTaskBean liveTask) {
        // A one-element array lets the listener write the event id. The method returns whatever
        // the array holds when requestPermissions returns, which stays 0 if no event has been
        // added by then.
        final int[] reminderId = {0};
        new PermissionHelper
                .PermissionBuilder(context)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        String calId = "";
                        ContentResolver cr = context.getContentResolver();

                        // Sorting by access level ascending makes moveToLast pick a calendar with
                        // the highest access level.
                        Cursor userCursor = cr.query(Uri.parse(calendarsUri), null, null, null, "calendar_access_level ASC ");
                        if (userCursor != null) {
                            // With no calendars at all, a toast is shown and nothing is inserted.
                            if (userCursor.getCount() <= 0) {
                                Toast.makeText(context, "没有账户，请先添加账户", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            userCursor.moveToLast();
                            calId = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                            userCursor.close();
                        }

                        ContentValues value = new ContentValues();
                        long id = -1;
                        value.put(CalendarContract.Events.CALENDAR_ID, calId);
                        value.put(CalendarContract.Events.TITLE, liveTask.getLiveTitle());
                        StringBuffer description = new StringBuffer();
                        // The description is a fixed prefix, then the title (empty when the title
                        // is empty), then fixed text saying the live starts in five minutes, then
                        // the AppConfig H5 URL followed by /openGuideApp?liveId= and the live id.
                        description.append("【导购直播提醒】: ").append(StringUtils.isEmpty(liveTask.getLiveTitle()) ? "" : liveTask.getLiveTitle()).append(" 的直播任务将于5分钟后开始 赶快进入吧 ").append(AppConfig.getH5Url() + "/openGuideApp?").append("liveId=" + liveTask.getLiveId());
                        value.put(CalendarContract.Events.DESCRIPTION, description.toString());
                        long start = 0;
                        long end = 0;
                        Date starTime = StringUtils.parseDate(liveTask.getStartTime());
                        Calendar startDate = Calendar.getInstance();
                        // A missing or unparsable start time falls back to the current time, so an
                        // event is still created.
                        startDate.setTime(starTime == null ? new Date() : starTime);
                        start = startDate.getTime().getTime();
                        // The value is added to the minute field, and an empty value gives 60. For
                        // example, a start of 10:00 with liveHour "90" gives an end of 11:30,
                        // because Calendar carries the extra minutes into the hour. A non-numeric
                        // liveHour makes parseInt throw NumberFormatException.
                        int hours = StringUtils.isEmpty(liveTask.getLiveHour()) ? 60 : Integer.parseInt(liveTask.getLiveHour());
                        startDate.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE) + hours);
                        end = startDate.getTime().getTime();
                        value.put(CalendarContract.Events.DTSTART, start);
                        value.put(CalendarContract.Events.DTEND, end);
                        // DURATION is set to null because the provider requires a non-recurring
                        // event to have DTEND and no DURATION.
                        value.put(CalendarContract.Events.DURATION, (byte[]) null);
                        value.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID().toString());
                        value.put(CalendarContract.Events.EVENT_END_TIMEZONE, java.util.TimeZone.getDefault().getID().toString());
                        value.put(CalendarContract.Events.GUESTS_CAN_MODIFY, 1);
                        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), value);
                        // If the insert fails, the method returns without adding a reminder,
                        // showing a toast or saving anything.
                        if (newEvent == null) {
                            return;
                        }

                        // The new event's id is the last path segment of the returned URI; for
                        // example, .../events/42 gives 42.
                        id = Long.parseLong(newEvent.getLastPathSegment());
                        ContentValues alarmValue = new ContentValues();
                        alarmValue.put(CalendarContract.Reminders.EVENT_ID, id);
                        // The alert fires 5 minutes before DTSTART, matching the five minutes
                        // named in the description.
                        alarmValue.put(CalendarContract.Reminders.MINUTES, 5);
                        alarmValue.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        context.getContentResolver().insert(Uri.parse(remindersUri), alarmValue);
                        // The long event id is cast to int both for the return value and for
                        // DatabaseManager; removeCalendarEvent takes it back as a long.
                        reminderId[0] = (int) id;
                        ToastUtils.show(context, "已开启日历提醒");
                        DatabaseManager.getInstance(context).saveLiveShowNotify(liveTask.getLiveId(), (int) id);
                    }

                    @Override
                    public void onPermissionFailure() {
                        ToastUtils.show(context, "日历授权失败");
                    }
                })
                .build()
                .requestPermissions((new String[][]{{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}}));
        return reminderId[0];
    }


    /**
     * Deletes the event row with the given id through the Events content URI. The toast is shown
     * whatever delete returns.
     */
    public static void removeCalendarEvent(Context context, long eventId) {
        Uri deleteUri = null;
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        context.getContentResolver().delete(deleteUri, null, null);
        ToastUtils.show(context, "已关闭日历提醒");
    }
}
