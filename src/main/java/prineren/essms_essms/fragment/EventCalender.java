/*
 * Shows a month's school events in a list and lets the user step back or forward one month at a
 * time. onCreateView keeps one Calendar for the shown month. Each arrow button moves that
 * Calendar, stores the new month in datechanges in yyyy-MM form and calls datavalue(). datavalue()
 * binds the views, reads the base URL and school id from preferences and, if ConnectionManager
 * reports a network, sends a request whose Month query is datechanges. The reply arrives in
 * onPostRequestSuccess, which refills arrayList with MyPojo rows and tells the adapter to redraw.
 */
package prineren.essms_essms.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleVieweventCalander;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Implements PostDataExecute so it can pass itself to ExecutePostRequest and receive the reply in
 * the two callbacks at the end of the class.
 */
public class EventCalender extends Fragment implements PostDataExecute {

    /**
     * Name of the private preference file (mode 0 is MODE_PRIVATE) that holds BaseURL and
     * SchoolId.
     */
    public static final String USER_PREF = "USER_PREF";
    String UserName, USER_PASSWORD, SAVE_IsPassChange, SESSION_ID, NewsId, TodayStudentAbsentss, TodayStudentpresentsss, USER_ID, SAVE_CHILD_IDS;
    SharedPreferences prefs;
    LinearLayout lnr_no_data;
    TextView previous_but;
    FloatingActionButton previous, nextmonth;
    /**
     * datechanges is the Month query value in yyyy-MM form, and previous_but_string1 is the label
     * text in MMM-yyyy form.
     */
    String previous_but_string, previous_but_string1, datechanges;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    /**
     * Rows of the latest reply. Every adapter built in datavalue() is given this one list, and it
     * is cleared and refilled on each successful response.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private View loadMoreFooter;
    /**
     * Replaced by a new instance on every datavalue() call.
     */
    private OtherRecycleVieweventCalander otherRecycleViewAdapter;
    private String index;
    private ProgressBar progressBar;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_event_calender, container, false);
        // The single Calendar for the shown month. Both listeners capture it and move it in place,
        // so successive clicks add up.
        final Calendar c = Calendar.getInstance();
        datechanges = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        // Runs before the listeners are set because datavalue() is what looks up previous_but,
        // previous and nextmonth; without it those fields are still null on the next lines. It
        // also requests the current month's events.
        datavalue();
        System.out.println("Current time => " + c.getTime());
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        final SimpleDateFormat df1 = new SimpleDateFormat("MMM-yyyy");
        // Single-element arrays let the anonymous listeners overwrite the formatted strings,
        // because captured locals must be effectively final.
        final String[] formattedDate = {df.format(c.getTime())};
        final String[] formattedDate1 = {df1.format(c.getTime())};
        previous_but.setText(formattedDate[0]);
        previous_but_string = formattedDate[0];
        // This second setText wins, so the label shows the MMM-yyyy form rather than yyyy-MM.
        previous_but.setText(formattedDate1[0]);
        previous_but_string1 = formattedDate1[0];
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar rolls the year when needed: stepping back from month 01 of a year gives
                // month 12 of the year before in yyyy-MM form.
                c.add(Calendar.MONTH, -1);
                formattedDate[0] = df.format(c.getTime());
                Log.e("PREVIOUSDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate[0]);
                // datechanges must be set before datavalue() runs, because datavalue() builds the
                // request URL from it.
                datechanges = formattedDate[0];
                previous_but_string1 = formattedDate1[0];
                formattedDate1[0] = df1.format(c.getTime());
                Log.e("PREVIOUSDATE : ", formattedDate1[0]);
                previous_but.setText(formattedDate1[0]);
                previous_but_string1 = formattedDate1[0];
                // Rebinds the views, creates a new adapter over arrayList and fetches the events
                // for the new month.
                datavalue();
            }
        });
        nextmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the previous button but moving +1; from month 12 the Calendar moves
                // to 01 of the next year.
                c.add(Calendar.MONTH, 1);
                formattedDate[0] = df.format(c.getTime());
                Log.e("NEXTDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate[0]);
                datechanges = formattedDate[0];
                previous_but_string1 = formattedDate1[0];
                formattedDate1[0] = df1.format(c.getTime());
                Log.e("NEXTDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate1[0]);
                previous_but_string1 = formattedDate1[0];
                datavalue();
            }
        });
        // This is the Month value for the request made by the datavalue() call below.
        datechanges = formattedDate[0];
        previous_but_string1 = formattedDate1[0];
        previous_but.setText(previous_but_string1);
        Log.e("saas", datechanges);
        datavalue();
        return rootView;
    }


    private void datavalue() {
        // Every call looks up the views again and installs a fresh layout manager. On the first
        // call otherRecycleViewAdapter is still null, so a usable adapter is attached only in the
        // try block below.
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        previous = (FloatingActionButton) rootView.findViewById(R.id.previous_button);
        nextmonth = (FloatingActionButton) rootView.findViewById(R.id.next_button);

        previous_but = (TextView) rootView.findViewById(R.id.previous_but);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        settings.edit();
        SAVE_IsPassChange = settings.getString("SAVE_IsPassChange", "");
        UserName = settings.getString("UserName", "");
        USER_ID = settings.getString("USER_ID", null);
        SAVE_CHILD_IDS = settings.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Boolean check = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, 0);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String okkk = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", okkk);
        String download_URL = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download_URL);
        // With base URL B, school id S and datechanges M in yyyy-MM form, this builds
        // B/api/StudentInfo/getEventDetails?SchoolId=S&Month=M&optMode=getListing.
        String url = BaseURL + "/api/StudentInfo/getEventDetails?" + "SchoolId=" + okkk + "&Month=" + datechanges + "&optMode=getListing";
        Log.e("eventcalender",url);

        try {
            // A new adapter over the same arrayList. Any exception here is swallowed and the
            // adapter set earlier stays attached.
            otherRecycleViewAdapter = new OtherRecycleVieweventCalander(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }

        if (check) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body is fixed and carries neither the school nor the month; both travel in
            // the URL query.
            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Passes request code 1 and this fragment as the listener. The progress bar shown
            // above is hidden again only in the callbacks below.
            ExecutePostRequest entertainmentTask = new ExecutePostRequest(getActivity(), 1, body, this, "");
            entertainmentTask.execute(url);
        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();

            // Re-shows the same toast about once a second for 9000 ms and once more when the timer
            // ends, so a short toast stays on screen for about nine seconds.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    tag.show();
                }

                public void onFinish() {
                    tag.show();
                }

            }.start();

        }
    }

    @Override
    public void onPostRequestSuccess(int requestCode, String response) {


        ArrayList<String> contact_name_array = new ArrayList<>();
        // The list is cleared before parsing, so if the JSON cannot be read the list stays empty
        // and the final redraw shows no rows.
        arrayList.clear();
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            JSONArray jsonArray = jsonObject1.getJSONArray("EventDetails");
            // An empty EventDetails array shows the no-data panel. Any rows make the panel
            // INVISIBLE, which still keeps its space in the layout.
            if (jsonArray.length() == 0) {
                lnr_no_data.setVisibility(LinearLayout.VISIBLE);
            } else {
                lnr_no_data.setVisibility(LinearLayout.INVISIBLE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry needs holiday, FromDate and ToDate. A missing key throws
                // JSONException, which ends the loop and keeps the rows already added.
                MyPojo s = new MyPojo(jsonObject.getString("holiday"), jsonObject.getString("FromDate"), jsonObject.getString("ToDate"));
                arrayList.add(s);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Repeated after the loop so that an empty array or a parse failure still hides the
        // spinner and redraws the list.
        progressBar.setVisibility(View.GONE);
        otherRecycleViewAdapter.notifyDataSetChanged();
    }

    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load events", Toast.LENGTH_SHORT).show();
    }

    /**
     * One event row whose three strings are taken unchanged from the reply. It is an inner class,
     * so every instance belongs to an enclosing fragment.
     */
    public class MyPojo {
        private String holiday, FromDate, ToDate;

        public MyPojo(String holiday, String FromDate, String ToDate) {
            this.holiday = holiday;
            this.FromDate = FromDate;
            this.ToDate = ToDate;
        }

        public String getholiday() {
            return holiday;
        }

        public void setholiday(String holiday) {
            this.holiday = holiday;
        }

        public String getFromDate() {
            return FromDate;
        }

        public void setFromDate(String FromDate) {
            this.FromDate = FromDate;
        }

        public String getToDate() {
            return ToDate;
        }

        public void setToDate(String ToDate) {
            this.ToDate = ToDate;
        }
    }
}
