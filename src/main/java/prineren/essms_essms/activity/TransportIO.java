/*
 * Shows a student's transport punch records for one day and reloads them whenever the user picks
 * another date. onCreate reads stored login values, sets selecteddate to today in dd-MM-yyyy form
 * and calls punchingrecords. The DatePicker listener rewrites selecteddate and calls
 * punchingrecords again. punchingrecords builds a URL from stored preferences and the date, binds
 * a new adapter over the shared arrayList, and starts an ExecutePostRequest with this activity as
 * the callback. onPostRequestSuccess refills arrayList with one MyPojo per JSON entry, and both
 * callbacks drop replies whose code is not latestRequest.
 */
package prineren.essms_essms.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdaptertransportio;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Implements PostDataExecute so that ExecutePostRequest can hand the reply back through
 * onPostRequestSuccess or onPostRequestFailed.
 */
public class TransportIO extends AppCompatActivity implements  PostDataExecute{
    private View rootView;
    Toolbar toolbar;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    /**
     * Rows shown by the list. The same instance is handed to each new adapter, so clearing or
     * filling it is what changes the screen once notifyDataSetChanged runs.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();
    private OtherRecycleViewAdaptertransportio otherRecycleViewAdapter;

    String SAVE_IsPassChange,NewsId;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String CURRENT_CLID_SELECTEDSS;
    String CURRENT_CLID_SELECTED_LOGIN_TransRFID;
    String USER_DeviceID_PUTSS;
    String _GET_USER_AUTHENTICATION_IDSS;
    DatePicker picker;
    public ProgressDialog mProgressDialog;
    LinearLayout lnr_no_data;

    TextView previous_but;
    FloatingActionButton previous,nextmonth;
    TextView tvw;
    TextView calenderview;
    Button btnGet;
    private Toolbar mToolbar;
    private Calendar calendar;
    private int year, month, day;
    String CURRENT_FatherMob;
    private String index;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BottomNavigationView navigation;
    private View loadMoreFooter;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mRelativeLayout;
    private TextView mTextView;
    private static final String FATHER_TOKEN = "REG_TOKEN";
    private static String FatherMob;
    public static final String FATHER_MOBILE = null;
    String TransRFID;
    String token;

    TextView textViewspunchin, textViewswout;
    int dd,mm,yy;
    /**
     * Date sent as the date query value, in dd-MM-yyyy form with zero-padded day and month.
     * onCreate sets it to today and the picker listener overwrites it on each change.
     */
    String selecteddate;
    /**
     * Code of the most recent request. punchingrecords increments it before each send, and the
     * callbacks compare against it to spot stale replies.
     */
    private int latestRequest = 0;
    TextView txt_title;
    /**
     * Name of the private preferences file that holds BaseURL, the server root that goes in front
     * of the request path.
     */
    public static final String USER_PREF = "USER_PREF";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_transport_io);

        textViewswout=(TextView)findViewById(R.id.textViewswout);

        // Values are read here into the fields, and punchingrecords reads them again, so a change
        // saved elsewhere is picked up on each reload.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransportIO.this);
        SharedPreferences.Editor editor = sp.edit();
        SAVE_IsPassChange = sp.getString("SAVE_IsPassChange","");
        UserName = sp.getString("UserName", "");
        USER_ID = sp.getString("USER_ID", null);
        SESSION_ID = sp.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        USER_DeviceID_PUTSS = sp.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = sp.getString("_GET_USER_AUTHENTICATION_ID", "");


        txt_title = (TextView)findViewById(R.id.notice);
        txt_title.setText("Transport In/out");


        picker = (DatePicker)findViewById(R.id.datePicker1);

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // Today is formatted with the same pattern the picker listener builds by hand, so the
        // first load and later ones send the date the same way.
        selecteddate = df.format(Calendar.getInstance().getTime());
        punchingrecords();
        Log.e("ssasa",selecteddate);

        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());


        // The picker starts on today. The first load does not depend on its listener, because
        // punchingrecords has already been called above.
        picker.init(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), cal.get(java.util.Calendar.DAY_OF_MONTH),new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                // month is zero-based, shown as two digits
                String fomattem =String.format("%02d", monthOfYear + 1);

                // msg uses slashes and is only logged; the request uses selecteddate instead.
                String msg = dayOfMonth + "/" + fomattem + "/" + year;
                Log.d("selectedDate", msg);

                // day-month-year with zero padding, as in the first request
                selecteddate=String.format("%02d", dayOfMonth)+"-"+fomattem+"-"+year;
                // For example, dayOfMonth 7 and monthOfYear 10 give a value starting with 07-11-
                // followed by the year.
                Log.e("asas",selecteddate);
                // The reload starts before arrayList is cleared. onPostRequestSuccess clears the
                // list again before adding rows, so an accepted reply shows only its own day's
                // rows.
                punchingrecords();
                arrayList.clear();


            }

        });


    }










      /**
       * Reloads the list for selecteddate. It finds the views, reads login values and BaseURL from
       * preferences, binds a fresh adapter over arrayList and, when the network check passes,
       * starts one request; otherwise it only warns. Results arrive later in the callbacks, so
       * this method returns before any rows are shown.
       */
      public void punchingrecords() {


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(TransportIO.this);
        String myStringfather = pref.getString("father_id", "");
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);

        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(TransportIO.this, 1);
        otherRecyclerView.setLayoutManager(manager);

        // On the first call otherRecycleViewAdapter is still unset here. The adapter that actually
        // displays rows is the one created and set further down.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransportIO.this);
        SharedPreferences.Editor editor = sp.edit();
        SAVE_IsPassChange = sp.getString("SAVE_IsPassChange", "");
        UserName = sp.getString("UserName", "");
        USER_ID = sp.getString("USER_ID", null);
        Log.e("user_id_home_fragment", USER_ID);
        SESSION_ID = sp.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        CURRENT_FatherMob = sp.getString("CURRENT_CLID_SELECTED_LOGIN_fathermob", "");
        Log.e("CURRENT_FatherMob", CURRENT_FatherMob);

        CURRENT_CLID_SELECTED_LOGIN_TransRFID = sp.getString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "");
        Log.e("CURRETransRFID", CURRENT_CLID_SELECTED_LOGIN_TransRFID);


        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(TransportIO.this);
        _GET_USER_AUTHENTICATION_IDSS = sp.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_DeviceID_PUTSS = sp.getString("USER_DeviceID_PUT", "");

        // BaseURL lives in the USER_PREF file, not in the default preferences read above.
        SharedPreferences prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String Path = prefs.getString("BaseURL", null);
        Log.e("replys",Path);

        // The query carries the user, device, student and authentication ids plus selecteddate.
        // The literal marker &authenticationID= is always part of this string, which the logging
        // substring below relies on.
        String URL = Path+"/api/eSSMS_Content/TransportPunchData?UserId=" + USER_ID+
                "&DeviceId="+USER_DeviceID_PUTSS+"" +
                "&StudentId="+CURRENT_CLID_SELECTEDSS+"" +
                "&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&date="+selecteddate+"";



        // the authentication id is left out of the log
        Log.e("transportios",URL.substring(0, URL.indexOf("&authenticationID=")));



        try {
            // A new adapter is built on every reload over the same arrayList, so rows added by the
            // success callback appear through it.
            otherRecycleViewAdapter = new OtherRecycleViewAdaptertransportio(TransportIO.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {

        }

        // Offline, no request is sent and latestRequest stays unchanged, so a reply still pending
        // for an earlier date is still accepted when it arrives.
        if(isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The date and ids travel in the URL; this form body only carries the two fixed
            // fields.
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Each request gets a new code, and the callbacks ignore replies to older requests.
            latestRequest++;
            ExecutePostRequest executePostRequest = new ExecutePostRequest(
                    TransportIO.this,
                    latestRequest,
                    requestBody,
                    TransportIO.this,
                    "");
            executePostRequest.execute(URL);

        }else {

            Toast tag=Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();

            // Re-shows the same toast about once a second for nine seconds, keeping the message on
            // screen longer than one short toast.
            new CountDownTimer(9000, 1000)
            {
                public void onTick(long millisUntilFinished) {tag.show();}
                public void onFinish() {tag.show();}

            }.start();
        }
    }



    @Override
    public void onPostRequestSuccess(int requestCode, String result) {

        // For example, picking two dates quickly sends codes 1 and 2. If the reply for code 1
        // arrives after code 2 was sent, it returns here and leaves the list alone.
        if (requestCode != latestRequest) {
            return;
        }

        arrayList.clear();

        try {
            JSONObject jsonObject = new JSONObject(result);

            // getJSONArray and getString throw JSONException when a key is missing or has the
            // wrong type. The catch then keeps whatever rows were already added.
            JSONArray otherArray = jsonObject.getJSONArray("TransportPunch");

            // An empty array shows the no-data panel, and any entries hide it again.
            if (otherArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            } else {
                lnr_no_data.setVisibility(View.GONE);
            }

            for (int i = 0; i < otherArray.length(); i++) {

                JSONObject otherObject = otherArray.getJSONObject(i);



                MyPojo myPojo = new MyPojo(otherObject.getString("vehicleName"),
                                                otherObject.getString("FirstPunch"),
                                                otherObject.getString("LastPunch"));

                arrayList.add(myPojo);

                // The spinner is hidden and the adapter refreshed after each added row, not once
                // at the end of the loop.
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether parsing worked, found nothing or failed, so any accepted reply hides the
        // spinner.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Hides the spinner and tells the user that loading failed.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String result) {
        if (requestCode != latestRequest) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Refreshes the adapter to match arrayList as it stands. After a date change that list has
        // already been cleared, so the old day's rows disappear.
        otherRecycleViewAdapter.notifyDataSetChanged();
        Toast.makeText(getApplicationContext(), "Could not load transport records", Toast.LENGTH_SHORT).show();
    }




    /**
     * One row of the transport list: the vehicle name plus the first and last punch strings,
     * exactly as the server sent them. As an inner class, each instance holds a reference to the
     * activity.
     */
    public class MyPojo {


        private String vehicleName,FirstPunch,LastPunch;

        public MyPojo(String vehicleName, String FirstPunch, String LastPunch) {
            this.vehicleName = vehicleName;
            this.FirstPunch = FirstPunch;
            this.LastPunch = LastPunch;

        }


        public String getFirstPunch() {
            return FirstPunch;
        }

        public void setFirstPunch(String FirstPunch) {
            this.FirstPunch = FirstPunch;
        }

        public String getvehicleName() {
            return vehicleName;
        }

        public void setvehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public String getLastPunch() {
            return LastPunch;
        }

        public void setLastPunch(String LastPunch) {
            this.LastPunch = LastPunch;
        }




    }



    }
