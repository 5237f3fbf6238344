/*
 * Loads the member list for one extra activity and date, lets the user mark each member present or
 * absent, and posts the marks back to the server. onCreate reads three Intent extras and the
 * user's details from default shared preferences, builds a GetUserData URL from the BaseURL stored
 * in USER_PREF, and starts an ExecutePostRequest with this activity as its callback.
 * onPostRequestSuccess turns each ExternalAttendanceMarking entry into a MyPojo in arrayList, the
 * list handed to the adapter. The btn_calender click turns the adapter's rows into the ADDMEM URL
 * and then calls checkarraylist, which sends it through the Volley queue and opens MainActivity
 * when the server replies.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewOtherAttendace;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class OtherActivityAttendance extends AppCompatActivity implements PostDataExecute {

    static final String REQ_TAG = "VACTIVITY";
    private ArrayList<MyPojo> arrayList = new ArrayList();
    private ProgressBar progressBar;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private OtherRecycleViewOtherAttendace otherRecycleViewAdapter;
    private View loadMoreFooter;
    String SAVE_IsPassChange, UserName, USER_ID, SESSION_ID, USER_TYPE, SAVED_CLASS_ID, SAVED_SECTION_ID, USER_DeviceID_PUT, spinnervalue2;
    String _GET_USER_AUTHENTICATION_ID, saved_json,ADDMEM, dateselectvalue1, datecalander;
    SharedPreferences prefs;
    JSONArray jsonArray, jsonArrayssss;
    String present_students_currently, checkboxvalue, jsonStr, present_studentss, user_array_detailss, absent_studentssss, persmissionss;
    TextView present_students, absent_students;
    public static final String USER_PREF = "USER_PREF";

    public ProgressDialog mProgressDialog;
    private View rootView;
    private Button btn_calender;
    private SwipeRefreshLayout swipeRefreshLayout;
    Button button;
    LinearLayout lnr_no_data;
    ProgressBar progressOther;
    RequestQueue requestQueue;
    TextView total_count;
    TextView count_numberss;
    private String index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_attendance);

        // The activity must be started with these three extras; they become ActivityId,
        // AttendanceDate and UserType1 in the fetch URL built below.
        checkboxvalue = getIntent().getExtras().getString("CheckboxValue");
        dateselectvalue1 = getIntent().getExtras().getString("DateSelected");
        spinnervalue2 = getIntent().getExtras().getString("SpinnerSelect");

        progressOther = (ProgressBar) findViewById(R.id.progressOther);
        total_count = (TextView)findViewById(R.id.present_student);
        present_students = (TextView) findViewById(R.id.present_students);

        // One queue per activity instance; checkarraylist posts through it and onDestroy stops it.
        requestQueue=Volley.newRequestQueue(this);

        // This local button shadows the field of the same name. It is enabled again only after a
        // failed submit.
        Button button = (Button) findViewById(R.id.btn_calender);
        // Preferences are read again on every click, so values saved after onCreate, such as a
        // changed calendar date, are used for the save.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first means a second tap cannot queue a second save while one is
                // running; the error listener in checkarraylist re-enables it.
                button.setEnabled(false);
                Log.e("Json Data", String.valueOf(arrayList));
                jsonArray = new JSONArray();
                SharedPreferences spLoadSelectedDate = PreferenceManager.getDefaultSharedPreferences(OtherActivityAttendance.this);
                spLoadSelectedDate.edit();
                SAVE_IsPassChange = spLoadSelectedDate.getString("SAVE_IsPassChange", "");
                UserName = spLoadSelectedDate.getString("UserName", "");
                USER_ID = spLoadSelectedDate.getString("USER_ID", null);
                datecalander = spLoadSelectedDate.getString("SAVED_CALANDER_DATE", null);
                Log.e("calanders", datecalander);

                SAVED_CLASS_ID = spLoadSelectedDate.getString("SAVED_CLASS_ID", null);
                SAVED_SECTION_ID = spLoadSelectedDate.getString("SAVED_SECTION_ID", null);
                SESSION_ID = spLoadSelectedDate.getString("SESSION_ID", "");
                USER_DeviceID_PUT = spLoadSelectedDate.getString("USER_DeviceID_PUT", null);
                _GET_USER_AUTHENTICATION_ID = spLoadSelectedDate.getString("_GET_USER_AUTHENTICATION_ID", null);
                saved_json = spLoadSelectedDate.getString("SAVED_JSONS", "");
                Log.e("seesionent", saved_json);
                // Each row's getJSONObject gives a pair such as {"Sid":"1043","St":"P"}, so three
                // marked rows give a three-element array in list order.
                for (int i = 0; i < otherRecycleViewAdapter.getItemCount(); i++) {
                    jsonArray.put(((OtherRecycleViewOtherAttendace) otherRecyclerView.getAdapter()).arrayList.get(i).getJSONObject());
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Studentslist", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("json", String.valueOf(jsonArray));
                prefs = PreferenceManager.getDefaultSharedPreferences(OtherActivityAttendance.this);
                SharedPreferences.Editor editor = prefs.edit();
                // The submitted array is also kept under SAVED_JSONS in default preferences; the
                // next click reads it back into saved_json.
                editor.putString("SAVED_JSONS", String.valueOf(jsonArray));
                editor.commit();
                // prefs now points at the separate USER_PREF file, which is where BaseURL is kept,
                // not the default preferences read above.
                prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
                String ServerURl = prefs.getString("BaseURL", null);
                Log.e("BaseURL",ServerURl);
                Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
                Log.e("downloadurlcomes", prefs.getString("C1", ""));
                // All data travels in the query string: the array text is appended as Data, for
                // example Data=[{"Sid":"1043","St":"A"}], and SchoolID and SessionID are sent as
                // -1.
                ADDMEM = ServerURl + "/api/Teacher/SaveStuAttendancejson1?Userid=" + USER_ID + "&ClassID=" + SAVED_CLASS_ID + "&SectionID=" + SAVED_SECTION_ID + "&AttDate=" + datecalander + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&SchoolID=-1&SessionID=-1&Data=" + jsonArray.toString();

                progressOther.setVisibility(View.VISIBLE);

                checkarraylist();
            }
        });
        absent_students = (TextView) findViewById(R.id.absent_students);
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);

        // A span count of 1 lays the rows out as a single-column list.
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences spLoadSelectedDate = PreferenceManager.getDefaultSharedPreferences(this);
        spLoadSelectedDate.edit();
        SAVE_IsPassChange = spLoadSelectedDate.getString("SAVE_IsPassChange", "");
        UserName = spLoadSelectedDate.getString("UserName", "");
        USER_ID = spLoadSelectedDate.getString("USER_ID", null);
        SESSION_ID = spLoadSelectedDate.getString("SESSION_ID", "");
        USER_TYPE = spLoadSelectedDate.getString("USER_TYPE", "");
        datecalander = spLoadSelectedDate.getString("SAVED_CALANDER_DATE", null);
        Log.e("calanders", datecalander);
        SAVED_CLASS_ID = spLoadSelectedDate.getString("SAVED_CLASS_ID", null);
        SAVED_SECTION_ID = spLoadSelectedDate.getString("SAVED_SECTION_ID", null);
        SESSION_ID = spLoadSelectedDate.getString("SESSION_ID", "");
        USER_DeviceID_PUT = spLoadSelectedDate.getString("USER_DeviceID_PUT", null);
        _GET_USER_AUTHENTICATION_ID = spLoadSelectedDate.getString("_GET_USER_AUTHENTICATION_ID", null);
        saved_json = spLoadSelectedDate.getString("SAVED_JSONS", "");

        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String ServerURl = prefs.getString("BaseURL",null);
        Log.e("BaseURL",ServerURl);
        Log.e("SchoolIDComes",prefs.getString("SchoolId",""));
        Log.e("downloadurlcomes",prefs.getString("C1",""));

        // The connectivity check decides between starting the fetch and only showing the offline
        // toast; no fetch is retried later.
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(OtherActivityAttendance.this);

        String url = ServerURl+"/api/ExtraActivities/GetUserData?UserId="+USER_ID+"&DeviceId="+USER_DeviceID_PUT+"&authenticationID="+_GET_USER_AUTHENTICATION_ID+"&ActivityId="+spinnervalue2+"&AttendanceDate="+dateselectvalue1+"&UserType1="+checkboxvalue;
        try {
            otherRecycleViewAdapter = new OtherRecycleViewOtherAttendace(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {
        }
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formEncodingBuilder = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            // Request id 1 and this activity as the PostDataExecute callback; the reply is parsed
            // in onPostRequestSuccess.
            new ExecutePostRequest(OtherActivityAttendance.this, 1, formEncodingBuilder, this, "").execute(url);
        } else {
            Toast tt = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tt.show();

            // With 9000 ms total and 1000 ms ticks, the same toast is shown again roughly every
            // second for nine seconds and once more at the end.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    tt.show();
                }

                public void onFinish() {
                    tt.show();
                }

            }.start();
        }
    }


    @Override
    public void onPostRequestSuccess(int requestId, String response) {
        try {
            JSONObject jrResponse = new JSONObject(response);
            JSONArray jrPropArray = jrResponse.getJSONArray("ExternalAttendanceMarking");
            // getJSONObject(0) throws on an empty array, so an empty reply adds no rows and goes
            // straight to the catch.
            Log.e("hsiadhoihsoiadh", String.valueOf(jrPropArray.getJSONObject(0)));

            for (int i = 0; i < jrPropArray.length(); i++) {
                JSONObject json = jrPropArray.getJSONObject(i);

           MyPojo msAA= new MyPojo(
                        json.getString("StudentName"),
                        json.getString("Status"),
                        json.getString("EnrollmentId"),
                        json.getString("StudentId"),
                        json.getString("User_Type1"),
                        json.getString("ExtEmployeeName"),
                        json.getString("EmployeeName"),
                        json.getString("ExternalEmployeeId"));
                Log.e("StepBind", json.getString("Status"));

                // Normalises the status: "P" stays "P" with AttPos true, and any other code
                // becomes "A", for example "L" turns into "A" with AttPos false.
                if (msAA.getStatus().equals("P")) {
                    msAA.setAttPos(true);

                } else {
                    msAA.setAttPos(false);

                }
                arrayList.add(msAA);
                progressBar.setVisibility(View.GONE);
                // The adapter is refreshed after each row, so rows appear as they are parsed.
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPostRequestFailed(int requestId, String response) {
    }

    /**
     * One row in the list; Status and AttPos are kept in step by setAttPos, and getJSONObject
     * turns a row into the pair sent on submit.
     */
    public class MyPojo {
        public String StudentId;
        private String Status;
        private String EnrollmentId;
        private String StudentName;
        private String Remark;
        private boolean AttPos;
        private String IIhalfStatusVal;
        private String FatherName;
        private String AdmissionNo;
        private String leaveID;
        private String StatusVal;
        private String RollNo;
        private String EmployeeName;
        private String ExtEmployeeName;
        private String Application;
        private String User_Type1;
        private String ExternalEmployeeId;


        /**
         * Only "P" sets AttPos here; any other status leaves AttPos false and Status holding the
         * raw server value until setAttPos is called.
         */
        public MyPojo(String StudentName, String status, String EnrollmentId,String StudentId,String User_Type1,String ExtEmployeeName,String EmployeeName,String ExternalEmployeeId) {

            this.StudentName = StudentName;
            this.Status = status;
            this.EnrollmentId = EnrollmentId;
            this.StudentId = StudentId;
            this.User_Type1 = User_Type1;
            this.ExtEmployeeName = ExtEmployeeName;
            this.EmployeeName = EmployeeName;
            this.ExternalEmployeeId = ExternalEmployeeId;
            if (status.equals("P")) {
                setAttPos(true);

            }

        }

        /**
         * Sends EnrollmentId as Sid and derives St from AttPos, not from Status, so only "P" or
         * "A" is ever sent.
         */
        public JSONObject getJSONObject() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("Sid", EnrollmentId);
                if (AttPos) {
                    obj.put("St", "P");
                } else {
                    obj.put("St", "A");
                }
            } catch (JSONException e) {

            }

            return obj;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String employeeName) {
            EmployeeName = employeeName;
        }

        public String getUser_Type1() {
            return User_Type1;
        }

        public void setUser_Type1(String user_Type1) {
            User_Type1 = user_Type1;
        }

        public String getExtEmployeeName() {
            return ExtEmployeeName;
        }

        public void setExtEmployeeName(String extEmployeeName) {
            ExtEmployeeName = extEmployeeName;
        }

        public String getEnrollmentId() {
            return EnrollmentId;
        }

        public void setEnrollmentId(String enrollmentId) {
            EnrollmentId = enrollmentId;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getStatus() {
            return Status;
        }

        public boolean getAttPos() {
            return AttPos;
        }

        /**
         * Setting the flag overwrites Status with "P" or "A", so a status read after this call
         * always matches the flag.
         */
        public void setAttPos(boolean pos) {
            AttPos = pos;
            if (pos) {
                Status = "P";
            } else {
                Status = "A";
            }
        }

        public String getIIhalfStatusVal() {
            return IIhalfStatusVal;
        }

        public void setIIhalfStatusVal(String status) {
            IIhalfStatusVal = status;
        }

        public String getApplication() {
            return Application;
        }

        public void setApplication(String application) {
            Application = application;
        }

        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String rollNo) {
            RollNo = rollNo;
        }

        public String getFatherName() {
            return FatherName;
        }

        public void setFatherName(String fatherName) {
            FatherName = fatherName;
        }

        public String getAdmissionNo() {
            return AdmissionNo;
        }

        public void setAdmissionNo(String admissionNo) {
            AdmissionNo = admissionNo;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getStatusVal() {
            return StatusVal;
        }

        public void setStatusVal(String status) {
            StatusVal = status;
        }

        public String getLeaveID() {
            return leaveID;
        }

        public void setLeaveID(String leaveID) {
            this.leaveID = leaveID;
        }
    }

    /**
     * Posts ADDMEM, so it must run after the click handler has built that URL. Each call uses
     * the requestQueue field.
     */
    public void checkarraylist() {

        // Connectivity is checked but the request below is queued whatever the result.
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(OtherActivityAttendance.this);
        // Use the activity's RequestQueue.
        RequestQueue queue = requestQueue;

        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {

            }
        });

        // POST to ADDMEM, whose query string already carries every value; the reply is expected to
        // be a JSON object.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ADDMEM,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject s) {
                        progressOther.setVisibility(View.GONE);
                        Log.e("after_succ",String.valueOf(s));

                        Log.e("Volley", "success");
                        try {
                            JSONObject jrResponse = new JSONObject(String.valueOf(s));
                            Log.e("himanshuushs", String.valueOf(jrResponse));

                            // The reply holds a Message array; each entry's Alert text is read in
                            // turn.
                            JSONArray posts = jrResponse.getJSONArray("Message");
                            for (int i = 0; i < posts.length(); i++) {
                                JSONObject post = (JSONObject) posts.get(i);
                                Log.e("Yesssssssssss", post.getString("Alert"));
                                persmissionss = post.getString("Alert");
                                String sss = persmissionss;
                                boolean b = sss.endsWith("_1");
                                System.out.println(b);

                                // Both branches open MainActivity and toast the text before the
                                // first underscore, so an Alert of "Attendance saved_1" shows
                                // "Attendance saved".
                                if(persmissionss.equals("_1"))
                                {
                                    Intent intent = new Intent(OtherActivityAttendance.this, MainActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(getApplicationContext(), sss.split("_")[0].toString(), Toast.LENGTH_LONG).show();

                                }else {
                                    Intent intent = new Intent(OtherActivityAttendance.this, MainActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(getApplicationContext(), sss.split("_")[0].toString(), Toast.LENGTH_LONG).show();

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                // Only NetworkError gets a toast. Other errors are only logged. The button is
                // enabled again so the marks can be resubmitted.
                progressOther.setVisibility(View.GONE);
                findViewById(R.id.btn_calender).setEnabled(true);
                if (error instanceof NetworkError) {

                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Timeout is 50000 ms; retry rethrows the error, so Volley gives up after the first
        // failure and calls the error listener.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        queue.add(jsonObjReq);

    }

    /**
     * Stopping the queue ends its dispatcher threads together with the activity.
     */
    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

}
