/*
 * Shows one student's attendance summary. onCreate reads the logged-in user and selected student
 * from the default shared preferences and the API base address from USER_PREF, then fills the
 * header. When a network is present it posts to the GetStuAttendance endpoint through
 * ExecutePostRequest, with this activity as the PostDataExecute callback. The reply arrives in
 * onPostRequestSuccess or onPostRequestFailed. On success the AttList array becomes MyPojo rows
 * appended to arrayList, and the last-attendance and today's-status text is copied into the
 * header. The adapter must exist before the request starts, because the success path calls
 * notifyDataSetChanged on it.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterNewsEvent;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class AttendenceOldActivity extends AppCompatActivity implements PostDataExecute{
    Toolbar toolbar;
    private View loadMoreFooter;
    TextView txt_title;
    private String index;
    //for user Preference
    public static final String USER_PREF = "USER_PREF";
    String SESSION_ID;
    String UserName;
    String USER_ID;
    String NewsId;
    private RecyclerView otherRecyclerView;
    /**
     * Rows shown by the list. The list is handed to the adapter in onCreate, and
     * onPostRequestSuccess appends to it and then notifies the adapter. Nothing ever clears it, so
     * a second successful reply would add its rows after the first.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();
    private GridLayoutManager manager;
    private OtherRecycleViewAdapterNewsEvent otherRecycleViewAdapter;
    private ProgressBar progressBar;
    SharedPreferences prefs;
    String SAVE_IsPassChange;
    private BottomNavigationView navigation;
    String CURRENT_CLID_SELECTEDSS;
    TextView student_name_top;
    TextView class_attendece;
    TextView lastatteance;
    TextView status;
    private String Student_name;
    private String Student_class;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout lnr_no_data;
    private View rootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_old);
        // Runs right after setContentView because it looks up the bottom navigation view in the
        // inflated layout. It only wires that view, so it does not depend on anything set below.
        initComponent();
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#208c8c"));
        ImageView imgHambrge = (ImageView) findViewById(R.id.hambrge_menue_id);
        imgHambrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttendenceOldActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        txt_title = (TextView)findViewById(R.id.notice);
        txt_title.setText("Attendance");
        student_name_top=(TextView)findViewById(R.id.student_name_top);
        class_attendece=(TextView)findViewById(R.id.class_attendece);
        lastatteance=(TextView)findViewById(R.id.lastatteance);
        status=(TextView)findViewById(R.id.status);
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);

        otherRecyclerView = (RecyclerView)findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);

        manager = new GridLayoutManager(this,1);
        otherRecyclerView.setLayoutManager(manager);
        // otherRecycleViewAdapter is still null at this point. The adapter that actually shows
        // rows is attached further down, once it has been constructed.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        SAVE_IsPassChange = sharedPref.getString("SAVE_IsPassChange", "");
        UserName = sharedPref.getString("UserName", "");
        // USER_ID defaults to null, and Java string concatenation writes that as the text "null"
        // in the request URL.
        USER_ID = sharedPref.getString("USER_ID", null);
        SESSION_ID = sharedPref.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Student_name=sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName","");
        Student_class=sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN_ClassSec","");

        student_name_top.setText(Student_name);
        class_attendece.setText(Student_class);

        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        // BaseURL also defaults to null, which would turn the start of the request URL into the
        // text "null".
        String BASE_URL_API = prefs.getString("BaseURL", null);
        Log.e("ptemAct", String.valueOf(BASE_URL_API));
        String SAve_SchoolID=prefs.getString("SchoolId","");
        Log.e("SchoolIDComes",SAve_SchoolID);
        String downloadurl=prefs.getString("C1","");
        Log.e("downloadurlcomes",downloadurl);
        // check internet connection

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);
        // The student id and user id travel in the query string. For example, with student "42"
        // and user "7" the address ends in GetStuAttendance?StudentId=42&Userid=7.
        String urlEve = BASE_URL_API+"/api/eSSMS_Content/GetStuAttendance?StudentId="+CURRENT_CLID_SELECTEDSS+"&Userid="+USER_ID;
        Log.e("EventAPI", urlEve);
        // Any exception while building the adapter is swallowed, which leaves the field unchanged.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterNewsEvent(AttendenceOldActivity.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }catch(Exception e){}
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body carries only the fixed fields category_name and page=1. Everything
            // that identifies the student is already in the URL.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request id 1 is echoed back to both callbacks. This activity issues just this one
            // request, so the callbacks ignore the id.
            ExecutePostRequest postTask = new ExecutePostRequest(AttendenceOldActivity.this, 1, formBody, AttendenceOldActivity.this, "");
            postTask.execute(urlEve);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // Ticks about once a second for 9000 ms and re-shows the toast on each tick and once
            // more at the end, so the message stays visible for roughly nine seconds. No request
            // is made in this branch.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    toast.show();
                }

                public void onFinish() {
                    toast.show();
                }

            }.start();
        }
    }

    @Override
    public void onPostRequestSuccess(int requestId, String Details) {
        try {
            String data=Details;
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("AttList");
            // With an empty array the loop below never runs, so the no-data panel is shown and the
            // spinner is hidden here.
            if(jsonArray.length()==0){
                lnr_no_data.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // The header TextViews are overwritten on each pass, so the last row wins. With two
            // rows, the second row's LastAttendance and TodaysAtt are what stays on screen.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getString throws JSONException if any of the eight keys is missing. That jumps
                // to the catch, and rows already added stay in the list.
                MyPojo pojo = new MyPojo(object.getString("TotalDays"),object.getString("LastAttendance"),object.getString("AttPercentage"),object.getString("AbsentDays"),object.getString("PresentDays"),
                        object.getString("TodaysAtt"),object.getString("NotMarked"),object.getString("WeekOff"));

                lastatteance.setText(object.getString("LastAttendance"));
                status.setText(object.getString("TodaysAtt"));
                arrayList.add(pojo);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(AttendenceOldActivity.this, "Unable to read attendance data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPostRequestFailed(int requestId, String Details) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(AttendenceOldActivity.this, "Unable to load attendance", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds one attendance record as the eight strings exactly as the server sent them. It is a
     * non-static inner class, so each instance can only be created from an activity instance and
     * keeps a reference to it.
     */
    public class MyPojo
    {
        private String TotalDays;
        private String LastAttendance;
        private String AttPercentage;
        private String AbsentDays;
        private String PresentDays;
        private String TodaysAtt;
        private String NotMarked;
        private String WeekOff;

        /**
         * The parameter order matches the order of the JSON keys read in onPostRequestSuccess.
         * Swapping two String arguments still compiles but stores values under the wrong fields.
         */
        public MyPojo(String totalDays, String lastAttendance, String attPercentage, String absentDays, String presentDays, String todaysAtt, String notMarked, String weekOff) {
            TotalDays = totalDays;
            LastAttendance = lastAttendance;
            AttPercentage = attPercentage;
            AbsentDays = absentDays;
            PresentDays = presentDays;
            TodaysAtt = todaysAtt;
            NotMarked = notMarked;
            WeekOff = weekOff;
        }

        public String getTotalDays() {
            return TotalDays;
        }

        public void setTotalDays(String totalDays) {
            TotalDays = totalDays;
        }

        public String getLastAttendance() {
            return LastAttendance;
        }

        public void setLastAttendance(String lastAttendance) {
            LastAttendance = lastAttendance;
        }

        public String getAttPercentage() {
            return AttPercentage;
        }

        public void setAttPercentage(String attPercentage) {
            AttPercentage = attPercentage;
        }

        public String getAbsentDays() {
            return AbsentDays;
        }

        public void setAbsentDays(String absentDays) {
            AbsentDays = absentDays;
        }

        public String getPresentDays() {
            return PresentDays;
        }

        public void setPresentDays(String presentDays) {
            PresentDays = presentDays;
        }

        public String getTodaysAtt() {
            return TodaysAtt;
        }

        public void setTodaysAtt(String todaysAtt) {
            TodaysAtt = todaysAtt;
        }

        public String getNotMarked() {
            return NotMarked;
        }

        public void setNotMarked(String notMarked) {
            NotMarked = notMarked;
        }

        public String getWeekOff() {
            return WeekOff;
        }

        public void setWeekOff(String weekOff) {
            WeekOff = weekOff;
        }


    }


    /**
     * Sets up the bottom navigation so that its two known items open MainActivity.
     */
    private void initComponent()
    {
        navigation= (BottomNavigationView)findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                // Returning true marks the tapped item as selected. Any other item id falls
                // through to false, so the bar does not highlight it.
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent i1 = new Intent(AttendenceOldActivity.this, MainActivity.class);
                        startActivity(i1);
                        return true;
                    case R.id.navigation_search:
                        Intent i2 = new Intent(AttendenceOldActivity.this, MainActivity.class);
                        startActivity(i2);
                        return true;
                }
                return false;
            }
        });
    }
}
