/*
 * Shows one student's punch-in and punch-out times for a day picked on a DatePicker. onCreate
 * reads the session values from the default shared preferences, sets the selected date to today
 * and fetches once; every later date change rebuilds the date string and fetches again.
 * noticedetail builds the request URL from the base URL in the USER_PREF file and the selected
 * student id, then adds a Volley JsonObjectRequest to one queue that is created on the first call
 * and stopped in onDestroy. A response or error changes the two labels only while its date is
 * still the selected one.
 */
package prineren.essms_essms.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.utils.ConnectionManager;

public class InoutRecord extends AppCompatActivity {

    /**
     * Name of the private preferences file read in noticedetail for BaseURL, SchoolId and C1; the
     * user and session values come from the default shared preferences instead.
     */
    public static final String USER_PREF = "USER_PREF";

    TextView txt_title;
    /**
     * Filled in onCreate from the default shared preferences; CURRENT_CLID_SELECTEDSS is the
     * student id sent with every punch-data request.
     */
    String SAVE_IsPassChange, USER_ID,CURRENT_CLID_SELECTEDSS,
            UserName, SESSION_ID;
    TextView textViewspunchin, textViewswout, calenderview;
    private Activity mActivity;
    private TextView mTextView;
    private RelativeLayout mRelativeLayout;
    private ProgressBar progressBar;
    DatePicker picker;
    TextView tvw;
    int mm, dd, yy ;
    SharedPreferences prefs;
    private Context mContext;
    private Toolbar mToolbar;
    private int year, month, day ;
    private Calendar calendar;
    TextView previous_but;
    FloatingActionButton previous, nextmonth;
    Button btnGet;
    public ProgressDialog mProgressDialog;
    /**
     * Null until the first noticedetail call creates it; every later request goes on this same
     * queue.
     */
    private RequestQueue mRequestQueue;
    /**
     * selecteddate is the date placed in the request URL and the value each response is checked
     * against; PunchIn and PunchOut hold the last entry read from a response.
     */
    String selecteddate, PunchIn, PunchOut,NewsId;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_record);

        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        textViewspunchin = (TextView) findViewById(R.id.textViewspunchin);
        textViewswout = (TextView) findViewById(R.id.textViewswout);

        final SharedPreferences userDetails = PreferenceManager.getDefaultSharedPreferences(InoutRecord.this);
        SharedPreferences.Editor edit = userDetails.edit();
        SAVE_IsPassChange = userDetails.getString("SAVE_IsPassChange", "");
        UserName = userDetails.getString("UserName", "");
        USER_ID = userDetails.getString("USER_ID", null);
        SESSION_ID = userDetails.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = userDetails.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("In/out Record");

        picker = (DatePicker) findViewById(R.id.datePicker1);

        // This pattern pads the day but not the month, so day 5 of month 3 becomes "05/3/" plus
        // the year, while the picker listener below builds "5/3/" with no padding.
        selecteddate = new SimpleDateFormat("dd/M/yyyy").format(Calendar.getInstance().getTime());

        progressBar.setVisibility(View.GONE);
        // First fetch, for today; it runs before the picker listener is attached.
        noticedetail();
        Log.e("ssasa",selecteddate);

        // Used only to start the picker on today; init sets the date without calling the listener,
        // so it does not start a second fetch.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());


        // init with current date
        picker.init(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener(){
                    @Override
                    public void onDateChanged(DatePicker view, int year,int monthOfYear,int dayOfMonth) {
                        // DatePicker months are zero-based, so January arrives as 0 and is sent as
                        // 1.
                        int month = monthOfYear + 1;
                        Log.d("selectedDate", dayOfMonth +"/"+month+"/"+year);
                        selecteddate = (dayOfMonth +"/"+month+"/"+year);
                        Log.e("asas",selecteddate);
                        progressBar.setVisibility(View.GONE);
                        // Each change queues a new request while earlier ones may still be
                        // pending; the requestedDate check in noticedetail drops their late
                        // replies.
                        noticedetail();
                    }
                });


    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an activity that never got far enough to create the queue; stop halts the
        // queue's dispatchers.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    public void noticedetail() {

        // The base URL is read again on every call, so a new value saved under BaseURL is used by
        // the next request.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String ptemAct = prefs.getString("BaseURL", null);
        Log.e("ptemAct", ptemAct);
        String schoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);
        String download = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download);


        // With base URL B, student id 12 and date "5/3/yyyy" this gives
        // B/api/eSSMS_Content/StudentPunchData?studentid=12&Date=5/3/yyyy; the slashes in the date
        // are sent as they are.
        String urltoTget = ptemAct + "/api/eSSMS_Content/StudentPunchData?studentid=" + CURRENT_CLID_SELECTEDSS + "&Date=" + selecteddate;
        Log.e("alexx",urltoTget);

        // Read again on every call, but the finished listener below keeps the value from the call
        // that created the queue, because it is registered only then.
        Boolean isInternet = ConnectionManager.isNetworkOnline(this);

        // Each call adds a request to one shared queue, so a quick series of date changes sends
        // independent requests. Their responses can arrive in any order, so a response is used
        // only while its date is still the selected one.
        final String requestedDate = selecteddate;
        RequestQueue requestQueue = mRequestQueue;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
            mRequestQueue = requestQueue;
            // Registered once, when the queue is created, so it runs for every request added
            // later.
            requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
                @Override
                public void onRequestFinished(Request<String> request) {
                    if (mProgressDialog != null && isInternet == true) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.isShowing();
                        }
                    }
                }
            });
        }

        JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.GET, urltoTget, new Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) {


                try {

                    if (!requestedDate.equals(selecteddate)) {
                        return;
                    }
                    // Parses a new object from the response's string form, so the key checks below
                    // work on that copy.
                    JSONObject obj=new JSONObject(String.valueOf(response));
                    // A response with exactly one key counts as "no record" and both labels show
                    // "Not Available"; if that one key is StudentPuchList holding entries, the
                    // loop below still overwrites the labels.
                    int hima=obj.length();
                    Log.e("alexxshs", String.valueOf(hima));
                    if(hima ==1) {
                        textViewspunchin.setText("Not Available");
                        textViewswout.setText("Not Available");
                    }
                            // If StudentPuchList is absent, getJSONArray throws JSONException.
                            // That is caught below, and the labels show "Not Available".
                            JSONArray tasklistArray = obj.getJSONArray("StudentPuchList");
                            // Each entry overwrites both labels, so the last entry in the array is
                            // the one left on screen; an empty array leaves the labels as they
                            // were.
                            for(int i = 0; i < tasklistArray.length(); i++) {
                                JSONObject listObj = (JSONObject) tasklistArray.get(i);
                                PunchIn = listObj.getString("PunchIn");
                                PunchOut = listObj.getString("PunchOut");

                                Log.e("PunchIn",PunchIn);
                                Log.e("PunchOut",PunchOut);

                                // Equal times mean there is no separate punch-out: PunchIn "09:10"
                                // with PunchOut "09:10" shows "09:10" and "  -- ".
                                if(PunchIn.equals(PunchOut)) {
                                    textViewspunchin.setText(PunchIn);
                                    textViewswout.setText("  -- ");
                                } else{
                                    textViewspunchin.setText(PunchIn);
                                    textViewswout.setText(PunchOut);
                                }
                                // The bar is already hidden before each fetch; this only keeps it
                                // hidden.
                                progressBar.setVisibility(View.GONE);

                            }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Also reached when an entry lacks PunchIn or PunchOut, because getString
                    // throws for a missing key.
                    textViewspunchin.setText("Not Available");
                    textViewswout.setText("Not Available");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //This indicates that the reuest has either time out or there is no connection
                Log.e("Volley", "Error");
                // An error for a date that is no longer selected leaves the labels alone, just as
                // a late successful response does.
                if (requestedDate.equals(selecteddate)) {
                    textViewspunchin.setText("Not Available");
                    textViewswout.setText("Not Available");
                }

                // Only network errors show a message. Timeouts and server errors are logged and
                // reset the labels.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(jsonobj);




    }



}
