/*
 * Shows the school's events for one month at a time, with previous and next buttons stepping the
 * month. onCreateView holds a Calendar set to now and one-element arrays that the click listeners
 * update; each step writes the new month into datechanges and calls datavalue. datavalue binds the
 * views, reads the school id and base URL from preferences, builds the event URL with Month in
 * yyyy-MM form and posts it with this fragment as the callback. onPostRequestSuccess rebuilds
 * arrayList from the EventDetails array and toggles the no-data view.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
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
import prineren.essms_essms.adapter.OtherRecycleVieweventmain;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class HolidayCalander extends Fragment implements PostDataExecute {


    String USER_PASSWORD;
    public static final String USER_PREF = "USER_PREF";
    String SAVE_IsPassChange, UserName, USER_ID, SAVE_CHILD_IDS,
            NewsId, TodayStudentpresentsss, TodayStudentAbsentss;
    SharedPreferences prefs;
    FloatingActionButton previous, nextmonth;
    TextView previous_but;
    /**
     * datechanges holds the month sent in the request in yyyy-MM form; previous_but_string1 holds
     * the label shown to the user in MMM-yyyy form.
     */
    String previous_but_string, previous_but_string1, datechanges;

    private GridLayoutManager manager;
    /**
     * Event rows read by the adapter; cleared at the start of every response so only the latest
     * month's events remain.
     */
    private ArrayList<HolidayCalander.MyPojo> arrayList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    String SESSION_ID;


    private ProgressBar progressBar;
    private View rootView;
    private OtherRecycleVieweventmain otherRecycleViewAdapter;
    private String index;
    private RecyclerView otherRecyclerView;
    private View loadMoreFooter;
    LinearLayout lnr_no_data;
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_holiday_calander, container, false);


        Calendar c = Calendar.getInstance();
        // datechanges must be set before datavalue runs, because datavalue puts it into the
        // request URL.
        datechanges = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        datavalue();
        System.out.println("Current time => " + c.getTime());


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat df1 = new SimpleDateFormat("MMM-yyyy");
        // One-element arrays let the anonymous listeners below update these values, since captured
        // locals must be effectively final.
        final String[] formattedDate = {df.format(c.getTime())};
        final String[] formattedDate1 = {df1.format(c.getTime())};
        previous_but.setText(formattedDate[0]);
        previous_but_string = formattedDate[0];
        // Overwrites the yyyy-MM text set two lines above, so the label shows the MMM-yyyy form.
        previous_but.setText(formattedDate1[0]);
        previous_but_string1 = formattedDate1[0];
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add rolls the year as needed, so stepping back from January gives
                // December of the previous year; the listeners share this one Calendar, so steps
                // accumulate.
                c.add(Calendar.MONTH, -1);
                formattedDate[0] = df.format(c.getTime());
                Log.e("PREVIOUSDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate[0]);
              // Updated before datavalue is called so the new request asks for the month just
              // selected.
              datechanges=formattedDate[0];

                previous_but_string1 = formattedDate1[0];
                formattedDate1[0] = df1.format(c.getTime());
                Log.e("PREVIOUSDATE : ", formattedDate1[0]);
                previous_but.setText(formattedDate1[0]);
                previous_but_string1 = formattedDate1[0];
                datavalue();



            }
        });
        nextmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one month to the same shared Calendar; stepping forward from December gives
                // January of the next year.
                c.add(Calendar.MONTH, 1);

                formattedDate[0] = df.format(c.getTime());
                Log.e("NEXTDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate[0]);

                // As with the previous button, the field must change before datavalue builds the
                // URL.
                datechanges=formattedDate[0];

                previous_but_string1 = formattedDate1[0];
                formattedDate1[0] = df1.format(c.getTime());
                Log.e("NEXTDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate1[0]);
                previous_but_string1 = formattedDate1[0];
                datavalue();
            }
        });
        // Resets the request month and label to the Calendar's current value before the final
        // load.
        datechanges=formattedDate[0];
        previous_but_string1 = formattedDate1[0];
        previous_but.setText(previous_but_string1);

        Log.e("saas",datechanges);

        datavalue();
        return rootView;


    }


    /**
     * Called on every month change: rebinds the views, rereads preferences, builds a new adapter
     * over the same arrayList and starts a new request.
     */
    private void datavalue() {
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


        final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mySharedPreferences.edit();

        SAVE_IsPassChange = mySharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = mySharedPreferences.getString("UserName", "");
        USER_ID = mySharedPreferences.getString("USER_ID", null);
        // The selected child id is read into SAVE_CHILD_IDS but the event URL below uses only the
        // school id and the month.
        SAVE_CHILD_IDS = mySharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String baseurls = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseurls);

        String comesschooli = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", comesschooli);

        String comesc1 = prefs.getString("C1", "");
        Log.e("downloadurlcomes", comesc1);

        String staticurlone = "/api/StudentInfo/getEventDetails?SchoolId=";
        String statickurlthree = "&optMode=getEventListing";
        String statickurlwo = "&Month=";

        // For school id 7 and month value m the URL ends in
        // getEventDetails?SchoolId=7&Month=m&optMode=getEventListing.
        String newsurl = (baseurls + staticurlone + comesschooli + statickurlwo + datechanges+statickurlthree);
        Log.e("eventcalender", newsurl);


        try {
            // The new adapter wraps arrayList itself, so the response handler can clear and refill
            // the list and just notify.
            otherRecycleViewAdapter = new OtherRecycleVieweventmain(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // The fragment is the PostDataExecute listener, so the reply arrives in
            // onPostRequestSuccess or onPostRequestFailed below.
            new ExecutePostRequest(getActivity(), 1, requestBody, this, "").execute(
                    newsurl);

        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();

            // Re-shows the offline toast about once a second for nine seconds, plus once on
            // finish.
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
    public void onPostRequestSuccess(int requestId, String results) {
        new ArrayList<>();


        // Cleared before parsing so events from the previously shown month are not mixed in with
        // the new ones.
        arrayList.clear();

        try {
            JSONObject jobj = new JSONObject(results);
            JSONArray Jarray = jobj.getJSONArray("EventDetails");
            int jobjres = Jarray.length();

            // INVISIBLE hides the no-data view but keeps its layout space, unlike GONE.
            if (jobjres == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            } else {

                lnr_no_data.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject jsonObject = Jarray.getJSONObject(i);
                // Each event must have string values for holiday, FromDate and ToDate; a missing
                // key throws and stops the loop, leaving earlier rows in place.
                HolidayCalander.MyPojo pojo = new HolidayCalander.MyPojo(jsonObject.getString("holiday"), jsonObject.getString("FromDate"), jsonObject.getString("ToDate"));

                arrayList.add(pojo);

                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Shows the no-data view only when the parse failed before any row was added.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Runs after both the parse and the catch, so even an empty or broken reply hides the
        // spinner and refreshes the list cleared above.
        progressBar.setVisibility(View.GONE);
        otherRecycleViewAdapter.notifyDataSetChanged();

    }

    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestId, String results) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load holidays", Toast.LENGTH_SHORT).show();
    }

    /**
     * One event row; its name and both dates are kept as the strings the server sent, without date
     * parsing.
     */
    public class MyPojo {
        private String holiday;
        private String FromDate;
        private String ToDate;


        public MyPojo(String holiday, String fromDate, String toDate) {
            this.holiday = holiday;
            FromDate = fromDate;
            ToDate = toDate;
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

        public void setFromDate(String fromDate) {
            FromDate = fromDate;
        }

        public String getToDate() {
            return ToDate;
        }

        public void setToDate(String toDate) {
            ToDate = toDate;
        }
    }

}
