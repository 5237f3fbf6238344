/*
 * Static helpers that turn epoch-second timestamps into relative or formatted date strings, check
 * connectivity, build Retrofit ApiInterface clients for two API paths, show a one-button dialog,
 * throttle API calls and test feature bits. The time-window check inTimeRange widens its edges
 * through addMinutesToHHMM and addTime, where Calendar handles hour and day rollover. It then
 * compares the times as HHMM integers. Timestamps passed in are in seconds and are multiplied by
 * 1000 for Android and Java APIs that take milliseconds.
 */
package com.bradatec.carmineschoolbus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils {

    public static String TAG = "UTILS";
    public static long TIMEZONE_SECONDS = 0;
    static final long API_HIT_SYNC_DIFF = 30;

    /**
     * Both arguments are in seconds. The offset is added to the packet time before comparing it
     * with the current millisecond clock. Example: time=1000 and timezone_seconds=3600 give
     * 1000000+3600000=4600000 ms.
     */
    public static String lastCheckInTime(long time, long timezone_seconds) {
        /*
        * If valid time not received, just show NA
        * */

        if (time == 0L) {
            // A zero timestamp means no reading was received, so no relative time is computed.
            return "NA";
        }

        long CurrentTime = System.currentTimeMillis();
        long validPacketTimeStamp = time * 1000;
        Log.d(TAG, "CurrentTime : " + CurrentTime);
        Log.d(TAG, "validPacketTimeStamp : " + validPacketTimeStamp);

        validPacketTimeStamp = validPacketTimeStamp + (timezone_seconds * 1000);
        Log.d(TAG, "After adding timezoneSeconds : " + validPacketTimeStamp);
        String strCheckinTime = Utils.timeSince(validPacketTimeStamp, CurrentTime, 1000);

        return strCheckinTime;

    }

    public static String timeSince(long valid_packet_timeStamp, long current_timeStamp, long Units_Millisec) {

        // The third argument is the minimum resolution in milliseconds; 1000 allows phrasing down
        // to seconds, and a future time yields an "in ..." phrase.
        CharSequence timeAgoString = (DateUtils.getRelativeTimeSpanString(valid_packet_timeStamp, current_timeStamp, Units_Millisec)); //Description
        Log.d(TAG, "Description : " + timeAgoString.toString());

        return timeAgoString.toString();

    }

    public static String getDateTime(long timestamp) {

        String date = "";
        Calendar calendar = Calendar.getInstance(); // creates calendar
        calendar.setTimeInMillis((timestamp * 1000)); // sets calendar time/date
        // Formats in the device's default time zone with a 24-hour clock, e.g. "05-03-2021
        // 14:07:09" style output.
        date = DateFormat.format("dd-MM-yyyy HH:mm:ss", calendar).toString();
        Log.d(TAG, "timestamp:" + timestamp + ",date:" + date);

        return date;
    }

    public static String getReportDate(long timestamp) {

        String date = "";
        Calendar calendar = Calendar.getInstance(); // creates calendar
        calendar.setTimeInMillis((timestamp * 1000)); // sets calendar time/date
        // Same seconds-to-milliseconds step as getDateTime, but keeps only the day part.
        date = DateFormat.format("dd-MM-yyyy", calendar).toString();
        Log.d(TAG, "timestamp:" + timestamp + ",date:" + date);

        return date;
    }


    public static boolean isNetworkAvailable(Activity activity) {

        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Returns false when there is no active network; a network that is still connecting
        // already counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public static ApiInterface getInterfaceService() {
        // A new Retrofit instance is built on each call. The base URL is the bus.server.url system
        // property or the default, followed by "entity/v1/". Retrofit requires a trailing slash,
        // so a property value must end with "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bus.server.url", "http://203.0.113.10/tracking/api/") + "entity/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);
        return service;
    }

    public static ApiInterface getAdminInterfaceService() {
        // Same as getInterfaceService but on the "entity/admin/v1/" path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bus.server.url", "http://203.0.113.10/tracking/api/") + "entity/admin/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);
        return service;
    }

    public static void showDailogMessage(String message, Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton("OK", null);

        // The OK button has a null listener, so pressing it only dismisses the dialog; the context
        // must be able to host a dialog window.
        alertDialogBuilder.show();

    }

    //current time within the range
    public static boolean inTimeRange(String startTime, String endTime, String timeNow) {

        Log.d(TAG, "startTime:" + startTime);
        Log.d(TAG, "endTime:" + endTime);

        // Widens the window: the start moves earlier and the end later by the configured minutes,
        // e.g. margins of 15 would turn 07:30–08:30 into "7:15"–"8:45".
        startTime = addMinutesToHHMM(startTime, -Constants.DEFAULT_ALLOW_MIN_ROUTE_TIME_MINUTES);
        endTime = addMinutesToHHMM(endTime, Constants.DEFAULT_ALLOW_MAX_ROUTE_TIME_MINUTES);

        Log.d(TAG, "updated startTime:" + startTime);
        Log.d(TAG, "updated endTime:" + endTime);

        // Without colons, H:MM strings become integers that sort like clock times ("8:05" becomes
        // 805, "13:40" becomes 1340); input that is not H:MM makes parseInt throw
        // NumberFormatException.
        startTime = startTime.replace(":", "");
        endTime = endTime.replace(":", "");
        timeNow = timeNow.replace(":", "");

        int start = Integer.parseInt(startTime);
        int end = Integer.parseInt(endTime);
        int now = Integer.parseInt(timeNow);

        boolean valid = false;

        // When end is not below start, the window is the half-open range [start, end).
        if (end >= start) {
            valid = (start <= now && now < end);
        } else {
            // Otherwise the window crosses midnight, e.g. start 2330 and end 30 accept 2345 and 15
            // but reject 1200.
            valid = (end > now || now >= start);
        }

        return valid;
    }

    public static String getCurrentTime() {

        long millis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Gives a zero-padded 24-hour "HH:mm" string, the form inTimeRange expects for timeNow.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String str_currentTime = sdf.format(calendar.getTime());
        Log.d(TAG, "current time:" + str_currentTime);

        return str_currentTime;
    }

    public static String addMinutesToHHMM(String inputTime, int minutesToAdd) {

        // input that is not HH:MM is returned unchanged
        String outputTime = inputTime;
        // \d+ also accepts one-digit parts such as "7:5", and matches() requires the whole string
        // to fit the pattern.
        Pattern pattern = Pattern.compile("(\\d+):(\\d+)");
        Matcher matcher = pattern.matcher(inputTime);

        if (matcher.matches()) {
            int HH = Integer.parseInt(matcher.group(1));
            int MM = Integer.parseInt(matcher.group(2));

            // Today's date serves as the base, so the shift rolls across midnight instead of
            // producing negative or overflowing hours.
            outputTime = addTime(new Date(), HH, MM, 0, minutesToAdd);
        }

        return outputTime;
    }

    /**
     * Sets the clock fields on the given date, then adds minutes through Calendar so hours and
     * days carry over: 23:50 plus 20 gives "0:10", and 00:10 minus 15 gives "23:55". The hour is
     * not zero-padded.
     */
    public static String addTime(Date date, int hours, int minutes,
                                 int seconds, int minutesToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, seconds);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.HOUR_OF_DAY, hours);

        cal.add(Calendar.MINUTE, minutesToAdd);

        int tmp_min = cal.get(Calendar.MINUTE);// check for minute logic as String : time is automatically calculate by cal
        // Pads the minutes to two digits, so minute 5 becomes ":05" and minute 0 becomes ":00".
        String str_min = (tmp_min == 0) ? ":00" : (tmp_min < 10) ? ":0" + cal.get(Calendar.MINUTE) : ":" + cal.get(Calendar.MINUTE);

        return cal.get(Calendar.HOUR_OF_DAY) + str_min;

    }


    public static boolean canHitApiRequest(long lastHitApiTime, int heartbeat_interval_seconds) {

        // lastHitApiTime must be epoch seconds. Example: a last hit at 1000, a current time of
        // 1030 and an interval of 30 give a diff of 30, which is allowed; a last hit of 0 passes
        // any realistic interval.
        long currentTime = System.currentTimeMillis() / 1000;
        long diffSeconds = currentTime - lastHitApiTime;
        boolean allowed = (diffSeconds >= heartbeat_interval_seconds);
        Log.d(TAG, "Interval:" + heartbeat_interval_seconds + ",Diff:" + diffSeconds + " Seconds, allowed=" + allowed);

        return allowed;
    }


    public static boolean isFeatureEnabled(long version, long bitMask) {

        // True only when every bit of bitMask is set in version: 0b1011 with mask 0b0011 is true,
        // and with mask 0b0110 it is false; a zero mask always returns true.
        if ((version & bitMask) == bitMask) {
            return true;
        } else {
            return false;
        }

    }
}
