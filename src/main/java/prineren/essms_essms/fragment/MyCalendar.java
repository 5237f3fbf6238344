/*
 * Shows a month calendar of a student's attendance by asking the server for one month's records
 * over Volley, sorting each day into status lists and painting those lists with coloured
 * EventDecorators. onCreateView sets month_name to the current month and starts the first fetch.
 * onMonthChanged sets month_name to the displayed month and fetches again, because
 * makeJsonObjectRequest reads that shared field when it builds its URL. The day lists, the adapter
 * and the request queue are fields that persist across fetches, and onDestroy releases the queue.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.Event;
import prineren.essms_essms.adapter.EventDecorator;
import prineren.essms_essms.adapter.MyAdapterCalendar;

public class MyCalendar extends Fragment implements OnMonthChangedListener {
    /**
     * Events per month, keyed by the zero-based Calendar.MONTH value from 0 to 11. Both the
     * response handler and onMonthChanged look it up, and only a non-empty list is passed to the
     * adapter.
     */
    private HashMap<Integer, List<Event>> map = new HashMap<Integer, List<Event>>();

    ListView listView;
    private MyAdapterCalendar adapter;
    MaterialCalendarView calendarView;
    Context context;
    private ProgressBar progressBar;
    /**
     * Name of the private preferences file that holds BaseURL and SchoolId, separate from the
     * default preferences that hold the user and session values.
     */
    public static final String USER_PREF = "USER_PREF";
    String datecalander;
    String month_name;

    SharedPreferences prefs;

    int firstDay;

    private String gridvalue;
    String holiday;
    String offs;

    String Attendance;

    private Calendar cal;

    String UserName;
    String _GET_USER_AUTHENTICATION_ID;
    String USER_ID, SAVED_CLASS_ID, SAVED_SECTION_ID, SESSION_ID, USER_DeviceID_PUT;
    String SAVE_IsPassChange;
    String CURRENT_CLID_SELECTEDSS;



    String access_token;

    private RequestQueue requestQueue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_calendar, container, false);
        getActivity().setTitle("");

        setHasOptionsMenu(true);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);

        calendarView = (MaterialCalendarView) rootView.findViewById(R.id.calendar);

        Calendar anotherCalendar = Calendar.getInstance();
        calendarView.setSelectedDate(anotherCalendar.getTime());

        calendarView.setSelectedDate(anotherCalendar.getTime());

        listView = (ListView) rootView.findViewById(R.id.calenderlist);

        // eventList is declared further down, but field initializers run at construction, so it is
        // already a non-null empty list when the adapter is built.
        adapter = new MyAdapterCalendar(getActivity(), eventList);

        listView.setAdapter(adapter);
        calendarView.setDateTextAppearance(2);

        calendarView.setSelectedDate(anotherCalendar.getTime());
        // Every date tap re-applies R.style.AppTheme as the header text appearance; the widget
        // itself handles the selection.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                calendarView.setHeaderTextAppearance(R.style.AppTheme);
            }
        });

        // With this fragment as the month listener, paging the calendar triggers onMonthChanged
        // and a new fetch.
        calendarView.setOnMonthChangedListener(this);


        // month_name is the current month as a short English name, for
        // example "Mar". It becomes the Month query parameter.
        cal = Calendar.getInstance();


        int month = cal.get(Calendar.MONTH);
        SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
        month_name = month_date.format(cal.getTime());
        Log.e("statmonthprevious", String.valueOf(month_name));

        // The bar is hidden again at the end of a fully parsed response, on a bad date, or when
        // the request fails.
        progressBar.setVisibility(View.VISIBLE);
        makeJsonObjectRequest();

        return rootView;

    }


    /**
     * Day lists per status, filled by the response handler and handed to the EventDecorators. They
     * are only ever appended to, so days from earlier fetches stay in them and are passed to each
     * later set of decorators.
     */
    private List<CalendarDay> caleventsFullDayPresent = new ArrayList<>();
    private List<CalendarDay> caleventsAbsent = new ArrayList<>();
    private List<CalendarDay> caleventsHalfDayPresent = new ArrayList<>();
    private List<CalendarDay> caleventsNotMarked = new ArrayList<>();
    private List<CalendarDay> caleventsoffss = new ArrayList<>();
    private List<Event> eventList = new ArrayList<Event>();

    /**
     * Builds the attendance URL from stored preferences and the month_name field, then queues one
     * GET whose listener parses the response, fills the day lists and adds the decorators. It
     * calls getContext() and getActivity() before queuing, so it must run while the fragment is
     * attached.
     */
    private void makeJsonObjectRequest() {

        // Of the user and session values read here, only CURRENT_CLID_SELECTED_LOGIN goes into the
        // URL; the rest are kept in fields.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        SAVE_IsPassChange = preferences.getString("SAVE_IsPassChange", "");
        UserName = preferences.getString("UserName", "");
        USER_ID = preferences.getString("USER_ID", null);
        SAVED_CLASS_ID = preferences.getString("SAVED_CLASS_ID", null);
        SAVED_SECTION_ID = preferences.getString("SAVED_SECTION_ID", null);
        SESSION_ID = preferences.getString("SESSION_ID", "");
        USER_DeviceID_PUT = preferences.getString("USER_DeviceID_PUT", null);
        _GET_USER_AUTHENTICATION_ID = preferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        CURRENT_CLID_SELECTEDSS = preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        final SimpleDateFormat simpleDateFormat;
        Locale locale = Locale.getDefault();
        // Each Dayss value must begin with a full date, a literal T and a time. A value without
        // the time part makes parse throw ParseException.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);

        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String downloadUrl = prefs.getString("BaseURL", null);
        Log.e("BaseURL", downloadUrl);
        String schoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);
        String CC = prefs.getString("C1", "");
        Log.e("downloadurlcomes", CC);

        // StudentId comes from the stored login selection and Month from month_name, for example
        // Month=Apr. Session, FromDate and ToDate are fixed literals.
        String urlpassing = downloadUrl + "/api/StudentInfo/getAttendanceDetails?StudentId=" + CURRENT_CLID_SELECTEDSS + "&Session=" + "2019" + "&FromDate=" + "1900-01-01" + "&ToDate=" + "1900-01-01" + "&Month=" + month_name;
        Log.e("urlparsing", urlpassing);

        // The fragment keeps one Volley queue, built on first use and stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        final RequestQueue queue = requestQueue;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlpassing,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The body must be a JSON object with a MonthAtt array whose entries
                            // each carry Dayss, holiday, offs and Attendance. A missing key throws
                            // JSONException, which ends the loop and skips every decorator for
                            // this response.
                            JSONObject getAttendanceArray = new JSONObject(response);

                            JSONArray jsonArray = getAttendanceArray.getJSONArray("MonthAtt");
                            int lengthmonth = jsonArray.length();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String  dsitefvbd= jsonObject.getString("Dayss");
                                String male = jsonObject.getString("holiday");
                                // getString coerces non-string values, so a JSON boolean true in
                                // offs compares equal to "true" below.
                                offs = jsonObject.getString("offs");
                                holiday = jsonObject.getString("holiday");
                                Attendance = jsonObject.getString("Attendance");
                                Log.e("Datestarted", dsitefvbd);
                                Log.e("Dateasdasda", Attendance);
                                // One bad date aborts the whole loop. No decorators are added for
                                // that response, and a toast is shown.
                                CalendarDay date = CalendarDay.from(simpleDateFormat.parse(dsitefvbd));
                                // A day is marked off when offs is "true" or holiday is non-empty,
                                // and a day meeting both conditions lands in caleventsoffss twice.
                                // This check is independent of the attendance code, so one day can
                                // sit in two lists.
                                if(offs.equals("true")){
                                    caleventsoffss.add(date);
                                }
                                if(!holiday.equals("")){
                                    caleventsoffss.add(date);
                                }
                                // "0" goes to the absent list, "2" to full day, "1" to half day
                                // and "-1" to not marked. Any other code adds the day to no
                                // attendance list.
                                if (Attendance.equals("0")) {
                                    caleventsAbsent.add(date);
                                }

                                else if (Attendance.equals("2")) {
                                    caleventsFullDayPresent.add(date);
                                } else if (Attendance.equals("1")) {
                                    caleventsHalfDayPresent.add(date);
                                }

                                else if (Attendance.equals("-1")) {
                                    caleventsNotMarked.add(date);
                                }

                            }

                            // Each successful response adds five decorators: blue for half day,
                            // red for absent, green for full day, black for not marked and magenta
                            // for off days.
                            EventDecorator eventDecoratorshalfdayspresent = new EventDecorator(getActivity(), Color.BLUE, caleventsHalfDayPresent);
                            calendarView.addDecorator(eventDecoratorshalfdayspresent);

                            EventDecorator eventDecoratorsAbsent = new EventDecorator(getActivity(), Color.RED, caleventsAbsent);
                            calendarView.addDecorator(eventDecoratorsAbsent);

                            EventDecorator eventDecoratorshfullpresent = new EventDecorator(getActivity(), Color.GREEN, caleventsFullDayPresent);
                            calendarView.addDecorator(eventDecoratorshfullpresent);

                            EventDecorator eventDecoratorsNotapplied = new EventDecorator(getActivity(), Color.BLACK, caleventsNotMarked);
                            calendarView.addDecorator(eventDecoratorsNotapplied);

                            EventDecorator eventDecoratorsoffs = new EventDecorator(getActivity(), Color.MAGENTA, caleventsoffss);
                            calendarView.addDecorator(eventDecoratorsoffs);

                            // month_name is reset to the current month here, replacing any month
                            // set by onMonthChanged. A later fetch started without onMonthChanged
                            // therefore asks for the current month.
                            cal = Calendar.getInstance();
                            int month = cal.get(Calendar.MONTH);
                            SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
                            month_name = month_date.format(cal.getTime());
                            Log.e("statmonthprevious", String.valueOf(month_name));

                            List<Event> events = map.get(month);
                            if (events != null && events.size() > 0) {
                                adapter.addItems(events);
                            }

                            // Setting the adapter again makes the ListView rebuild its rows from
                            // it.
                            listView.setAdapter(adapter);
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Fetch failed!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        } catch (ParseException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Fetch failed!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the bar is hidden and Volley's error text is shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();

            }

        }) {
            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers go with the GET: an Authorization header made of "Bearer " plus
                // access_token, and a form-encoded Content-Type.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + access_token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

//Adding the request to the request queue
        queue.add(stringRequest);
        // Custom retry policy with a 50 second timeout
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                // With zero retries, and with retry rethrowing the error, a timeout or failure
                // reaches the error listener after a single attempt.
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

    }

    /**
     * Stops the queue and drops it, so a fetch after recreation builds a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Handles no items itself and returns the base Fragment's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Turns the displayed month into its zero-based index f and its short English name, which feed
     * the map lookup and a new fetch. For example, paging to April gives f = 3 and month_name
     * "Apr".
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getDate());
        int f = calendar.get(Calendar.MONTH);
        Log.e("statm", String.valueOf(f));
        SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
        month_name = month_date.format(calendar.getTime());
        Log.e("statmonth", String.valueOf(month_name));
        progressBar.setVisibility(View.VISIBLE);
        // The fetch is asynchronous, so the map lookup and invalidateDecorators below run before
        // its response arrives. The response listener adds the new decorators later.
        makeJsonObjectRequest();
        List<Event> events = map.get(f);
        if (events != null && events.size() > 0) {
            adapter.addItems(events);
        }

        widget.invalidateDecorators();
    }

}
