/*
 * Shows a teacher the students of one class and section for a chosen date, lets each be marked
 * present or absent, and saves the marks. On create, IDs, the date and the base URL are read from
 * shared preferences. A GetStuAttendance call through ExecutePostRequest then comes back in
 * onPostRequestSuccess, which fills the counters and the student list. Each row is a MyPojo whose
 * AttPos flag and Status string are kept in step. Tapping the button turns every row into a Sid/St
 * object and builds the save URL into ADDMEM before calling checkarraylist. That method posts it
 * with the Volley queue created in onCreate and opens MainActivity for each Alert in the reply.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterAttendeceMark;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Passed to ExecutePostRequest as its PostDataExecute in onCreate, together with request code 1;
 * onPostRequestSuccess below is where the load reply is parsed.
 */
public class AttendenceActivity extends AppCompatActivity implements PostDataExecute {
    static final String REQ_TAG = "VACTIVITY";
    private SwipeRefreshLayout swipeRefreshLayout;
    private String index;
    private View rootView;
    /**
     * Name of the private preferences file that holds BaseURL and SchoolId, separate from the
     * default preferences where the user, class, section and date are kept.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    String jsonStr,datecalander;
    LinearLayout lnr_no_data;
    /**
     * These session values are read from default preferences both in onCreate and again on each
     * button tap. ADDMEM holds the save URL, which the click handler must set before
     * checkarraylist posts to it.
     */
    String SAVE_IsPassChange, persmissionss,UserName, USER_DeviceID_PUT, _GET_USER_AUTHENTICATION_ID, USER_ID,ADDMEM, USER_TYPE, SAVED_CLASS_ID, SAVED_SECTION_ID, SESSION_ID, saved_json;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private ProgressBar progressBar;
    /**
     * Rows shown in the list: handed to the adapter in onCreate and appended to by
     * onPostRequestSuccess from Table1, so each append is followed by notifyDataSetChanged.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewAdapterAttendeceMark otherRecycleViewAdapter;
    private View loadMoreFooter;
    JSONArray jsonArray, jsonArrayssss;
    String user_array_detailss,present_studentss,present_students_currently,absent_studentssss;
    TextView present_students,count_numberss,total_count,absent_students;
    ProgressBar progressOther;
    private Button btn_calender;
    RequestQueue requestQueue;
    public ProgressDialog mProgressDialog;
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);
        progressOther=(ProgressBar)findViewById(R.id.progressOther);
        total_count=(TextView)findViewById(R.id.present_student);
        present_students=(TextView)findViewById(R.id.present_students);
        requestQueue=Volley.newRequestQueue(this);
        // Declared final so the anonymous listener can reach it and disable it on tap.
        final Button button = (Button) findViewById(R.id.btn_calender);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled before submitting so a second tap cannot send the same attendance
                // twice. It is enabled again if the save fails.
                button.setEnabled(false);
                Log.e("Json Data", String.valueOf(arrayList));

                    // A fresh array per tap, so a resubmission never carries rows left from an
                    // earlier one.
                    jsonArray = new JSONArray();
                            // Preferences are read again here rather than reused from onCreate, so
                            // the save uses whatever date, class and section are stored at the
                            // moment of the tap.
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AttendenceActivity.this);
                            settings.edit();
                            SAVE_IsPassChange = settings.getString("SAVE_IsPassChange", "");
                            UserName = settings.getString("UserName", "");
                            USER_ID = settings.getString("USER_ID", null);
                            datecalander=settings.getString("SAVED_CALANDER_DATE",null);
                            Log.e("calanders",datecalander);

                    SAVED_CLASS_ID=settings.getString("SAVED_CLASS_ID",null);
                            SAVED_SECTION_ID=settings.getString("SAVED_SECTION_ID", null);
                            SESSION_ID = settings.getString("SESSION_ID", "");
                            USER_DeviceID_PUT = settings.getString("USER_DeviceID_PUT", null);
                            _GET_USER_AUTHENTICATION_ID = settings.getString("_GET_USER_AUTHENTICATION_ID", null);
                            saved_json = settings.getString("SAVED_JSONS", "");
                            Log.e("seesionent", saved_json);

                    // Collect the attendance state of every student shown in the list
                    for (int i = 0; i < otherRecycleViewAdapter.getItemCount(); i++){
                                // Rows are read from the adapter's own arrayList field. Each
                                // becomes {"Sid": id, "St": "P" or "A"}; for example, a student
                                // with id "17" left present gives {"Sid":"17","St":"P"}.
                                jsonArray.put(((OtherRecycleViewAdapterAttendeceMark)otherRecyclerView.getAdapter()).arrayList.get(i).getJSONObject());
                            }
                            JSONObject object = new JSONObject();
                            try {
                                object.put("Studentslist", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("json", String.valueOf(jsonArray));
                            // The submitted array is also stored as SAVED_JSONS in default
                            // preferences; commit writes it synchronously, before the request is
                            // built.
                            prefs = PreferenceManager.getDefaultSharedPreferences(AttendenceActivity.this);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString("SAVED_JSONS", String.valueOf(jsonArray));
                            edit.commit();

                    // Base URL and school data come from the separate USER_PREF file, not from the
                    // default preferences read above.
                    prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

                    String URL = prefs.getString("BaseURL", null);
                    Log.e("BaseURL", URL);
                    String SchoolIDComes = prefs.getString("SchoolId", "");
                    Log.e("SchoolIDComes", SchoolIDComes);
                    String downloadurl = prefs.getString("C1", "");
                    Log.e("downloadurlcomes", downloadurl);
                            // The whole marks array travels in the Data query parameter of the
                            // URL, and no JSON body is given to the request. SchoolID and
                            // SessionID are sent as the fixed value -1. For two students the URL
                            // ends in &Data=[{"Sid":"17","St":"P"},{"Sid":"18","St":"A"}].
                            ADDMEM = URL + "/api/Teacher/SaveStuAttendancejson1?Userid=" + USER_ID + "&ClassID=" + SAVED_CLASS_ID + "&SectionID=" + SAVED_SECTION_ID + "&AttDate=" + datecalander + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&SchoolID=-1" + "&SessionID=-1" + "&Data="+jsonArray.toString();
                    // The spinner stays visible until one of the two Volley listeners in
                    // checkarraylist hides it.
                    progressOther.setVisibility(View.VISIBLE);
                         checkarraylist();
            }
        });

        absent_students=(TextView)findViewById(R.id.absent_students);
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // otherRecycleViewAdapter has not been assigned yet here; the adapter that wraps arrayList
        // is created and attached further down, in the try block.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // Same preference reads as the click handler; these values feed the load URL built below.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        settings.edit();
        SAVE_IsPassChange = settings.getString("SAVE_IsPassChange", "");
        UserName = settings.getString("UserName", "");
        USER_ID = settings.getString("USER_ID", null);
        SESSION_ID = settings.getString("SESSION_ID", "");
        USER_TYPE = settings.getString("USER_TYPE", "");
        datecalander=settings.getString("SAVED_CALANDER_DATE",null);
        Log.e("calanders",datecalander);
        SAVED_CLASS_ID=settings.getString("SAVED_CLASS_ID",null);
        SAVED_SECTION_ID=settings.getString("SAVED_SECTION_ID",null);
        SESSION_ID = settings.getString("SESSION_ID", "");
        USER_DeviceID_PUT = settings.getString("USER_DeviceID_PUT", null);
        _GET_USER_AUTHENTICATION_ID = settings.getString("_GET_USER_AUTHENTICATION_ID", null);
        saved_json = settings.getString("SAVED_JSONS","");
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

        String URL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", URL);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolIDComes);
        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);
        // Checked once on create: when offline, nothing is loaded and the list stays empty until
        // the activity is created again.
        Boolean isConnected = ConnectionManager.isNetworkOnline(this);
        // The load URL mirrors the save URL, with the same IDs and fixed -1 values but an empty
        // Data parameter.
        String EventAPIMAIN = URL + "/api/Teacher/GetStuAttendance?Userid=" + USER_ID+ "&ClassID=" +SAVED_CLASS_ID+"&SectionID=" +SAVED_SECTION_ID+ "&AttDate=" +datecalander+ "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&SchoolID=-1" +"&SessionID=-1" + "&Data=";
        try {
            // The adapter receives the activity's arrayList, which is empty at this point and is
            // filled by onPostRequestSuccess.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterAttendeceMark(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }
        catch (Exception e){

        }

        if (isConnected) {
            progressBar.setVisibility(View.VISIBLE);
            // ExecutePostRequest takes a form body, so a fixed two-field form goes with the load;
            // the attendance filters themselves are in the URL query.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            ExecutePostRequest worker = new ExecutePostRequest(this, 1, formBody, this, "");
            worker.execute(EventAPIMAIN);

        } else {
            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();

            // A short toast vanishes after a few seconds, so it is shown again on every 1000 ms
            // tick for 9000 ms and once more at the end. This keeps the message up for roughly
            // nine seconds.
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

    /**
     * Parses the load reply. The first object of Table decides the case. If it has Column1, the
     * teacher is sent to AttendenceMarkeTeacher and its text is toasted with every "_-1" removed.
     * Otherwise each Table object supplies TotalCount, Present and Absent, and Table1 supplies the
     * students.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String result) {
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("Table");
            // getJSONObject(0) throws JSONException when Table is empty; that lands in the catch
            // below, and only the spinner is hidden.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            Log.e("hsiadhoihsoiadh", String.valueOf(jsonObject));
            if (jsonObject.has("Column1")) {
                Intent intent = new Intent(AttendenceActivity.this, AttendenceMarkeTeacher.class);
                AttendenceActivity.this.startActivity(intent);
                Toast.makeText(getApplicationContext(), jsonObject.getString("Column1").replace("_-1", ""), Toast.LENGTH_LONG).show();

            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject11 = jsonArray.getJSONObject(i);
                    Log.e("hsiadhoihsoiadh", String.valueOf(jsonObject11));


                    present_studentss = jsonObject11.getString("TotalCount");
                    Log.e("sakjdfg", present_studentss);
                    // Counts are shown as received; when Table has several objects, the last one's
                    // values stay on screen.
                    total_count.setText(present_studentss);

                    present_students_currently = jsonObject11.getString("Present");
                    present_students.setText(present_students_currently);

                    absent_studentssss = jsonObject11.getString("Absent");
                    absent_students.setText(absent_studentssss);

                    JSONArray jsonArray_trail = jsonObject1.getJSONArray("Table1");
                    // An empty Table1 shows the no-data panel and adds nothing to the list.
                    if (jsonArray_trail.length() == 0) {
                        lnr_no_data.setVisibility(View.VISIBLE);
                    }

                    for (int j = 0; j < jsonArray_trail.length(); j++) {
                        JSONObject jsonObject_users = jsonArray_trail.getJSONObject(j);
                        // Name, Status, AdmissionNo and StudentId are required. getString throws
                        // for a missing key, which ends the parse at that row and keeps the rows
                        // already added.
                        MyPojo data = new MyPojo(jsonObject_users.getString("Name"),
                                jsonObject_users.getString("Status"),
                                jsonObject_users.getString("AdmissionNo"),
                                jsonObject_users.getString("StudentId"));
                        Log.e("StepBind ",jsonObject_users.getString("Status"));
                        // Only the exact status "P" counts as present. Any other code, such as
                        // "L", is shown and later submitted as "A", because setAttPos(false)
                        // rewrites Status.
                        if (data.getStatus().equals("P")) {
                            data.setAttPos(true);
                        } else {
                            data.setAttPos(false);
                        }
                        arrayList.add(data);
                        progressBar.setVisibility(View.GONE);
                        // Redrawn after each append, so rows appear even if a later row fails to
                        // parse.
                        otherRecycleViewAdapter.notifyDataSetChanged();
                    }

                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Runs after both a successful parse and a JSONException, so the spinner never stays up
        // once a reply has arrived.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPostRequestFailed(int requestCode, String result) {

    }
    /**
     * Writes the present and absent counters from ints; the total counter keeps the value set by
     * the load.
     */
    public void ShowCountValues(int total, int present_count, int absent_count) {
        String present_countt = String.valueOf(present_count);
        String absent_countt = String.valueOf(absent_count);
        present_students.setText(present_countt);
        absent_students.setText(absent_countt);


    }

    /**
     * One student row. AttPos is the present/absent flag, and Status mirrors it as "P" or "A"
     * through setAttPos; the other string fields are only stored and read back.
     */
    public class MyPojo {
        private String Name;
        private String Status;
        private String IIhalfStatus;
        private String IIhalfStatusVal;
        private String Application;
        private String RollNo;
        private String FatherName;
        private String AdmissionNo;
        private String Remark;
        private String StatusVal;
        private String leaveID;
        private boolean AttPos;
        public String StudentId;

        /**
         * status must be non-null because it is compared with "P" here. "P" sets AttPos; any other
         * value leaves AttPos false and keeps Status as given until setAttPos is called.
         */
        public MyPojo(String name, String status, String admissionNo,String StudentId) {
            this.Name = name;
            this.Status = status;
            this.AdmissionNo = admissionNo;
            this.StudentId = StudentId;
            if (Status.equals("P")) {
                setAttPos(true);
            }
        }

        /**
         * Builds the row's submit form, with the student id under Sid and P or A under St. St is
         * taken from AttPos, not from Status, and a JSONException leaves a partly filled object.
         */
        public JSONObject getJSONObject(){

            JSONObject obj = new JSONObject();

            try {
                obj.put("Sid", StudentId);

                if (AttPos){
                    obj.put("St", "P");

                }else{
                    obj.put("St", "A");

            }
        }
        catch (JSONException e)
        {

        }
            return obj;
    }

        public String getIIhalfStatus() {
            return IIhalfStatus;
        }

        public void setIIhalfStatus(String IIhalfStatus) {
            this.IIhalfStatus = IIhalfStatus;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

        public String getStatus() {
            return Status;
        }

        public boolean getAttPos() {
            return AttPos;
        }

        /**
         * Keeps Status in step with the flag, so getStatus after a toggle reports the new "P" or
         * "A".
         */
        public void setAttPos(boolean attPos) {
            this.AttPos = attPos;
            if (attPos){
                Status = "P";
            } else{
                Status = "A";

            }
        }

        public String getIIhalfStatusVal() {
            return IIhalfStatusVal;
        }

        public void setIIhalfStatusVal(String IIhalfStatusVal) {
            this.IIhalfStatusVal = IIhalfStatusVal;
        }

        public String getApplication() {
            return Application;
        }

        public void setApplication(String Application) {
            this.Application = Application;
        }

        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String RollNo) {
            this.RollNo = RollNo;
        }

        public String getFatherName() {
            return FatherName;
        }

        public void setFatherName(String FatherName) {
            this.FatherName = FatherName;
        }

        public String getAdmissionNo() {
            return AdmissionNo;
        }

        public void setAdmissionNo(String AdmissionNo) {
            this.AdmissionNo = AdmissionNo;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getStatusVal() {
            return StatusVal;
        }

        public void setStatusVal(String StatusVal) {
            this.StatusVal = StatusVal;
        }

        public String getLeaveID() {
            return leaveID;
        }

        public void setLeaveID(String leaveID) {
            this.leaveID = leaveID;
        }

    }
    /**
     * Stores the current user in default preferences as SAVED_USER_JSON, shaped
     * {"":[{"id":USER_ID,"name":USER_TYPE}]} with an empty outer key. It is declared to throw
     * JSONException because the outer put sits outside the try.
     */
    public void currentuser() throws JSONException {
        JSONObject object_user = new JSONObject();
        try {
            object_user.put("id", USER_ID);
            object_user.put("name", USER_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array_user_details = new JSONArray();
        array_user_details.put(object_user);
        JSONObject mainobject_user = new JSONObject();
        mainobject_user.put("", array_user_details);
        jsonStr = mainobject_user.toString();
        System.out.println("jsonString: " + jsonStr);
        SharedPreferences settings_USER = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings_USER.edit();
        editor.putString("SAVED_USER_JSON", String.valueOf(jsonStr));
        editor.commit();
    }
    /**
     * Posts the save request to ADDMEM, which the click handler must have built first. A reply
     * with a Message array opens MainActivity and toasts the text before the first underscore of
     * each Alert. A parse failure or a Volley error re-enables the submit button instead.
     */
    public void checkarraylist(){

        Boolean isConnecteddd = ConnectionManager.isNetworkOnline(AttendenceActivity.this);

        // Each submission reuses the activity's requestQueue field.
        RequestQueue queue = requestQueue;
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {

            }
        });
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, ADDMEM, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject Load_Data) {
                progressOther.setVisibility(View.GONE);
                Log.e("after_succ", String.valueOf(Load_Data));
                Log.e("Volley", "success");
                try {
                    JSONObject object = new JSONObject(String.valueOf(Load_Data));
                    Log.e("himanshuushs", String.valueOf(object));
                    // Message must be an array of objects that each carry an Alert string;
                    // anything else falls into the catch below, which re-enables the button.
                    JSONArray user_details = object.getJSONArray("Message");
                    for (int i = 0; i < user_details.length(); i++) {
                        JSONObject jsonObject = (JSONObject) user_details.get(i);
                        Log.e("Yesssssssssss", jsonObject.getString("Alert"));
                        String everything = jsonObject.getString("Alert");
                        persmissionss = jsonObject.getString("Alert");
                        boolean b = everything.endsWith("_1");
                        System.out.println(b);
                        // Both branches act the same: an Alert of "Saved_1" splits to "Saved",
                        // which is toasted after MainActivity is started. With several Message
                        // entries this happens once per entry.
                        if (persmissionss.equals("_1")) {
                            Intent intent = new Intent(AttendenceActivity.this, MainActivity.class);
                            AttendenceActivity.this.startActivity(intent);
                            Toast.makeText(getApplicationContext(), everything.split("_")[0].toString(), Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(AttendenceActivity.this, MainActivity.class);
                            AttendenceActivity.this.startActivity(intent);
                            Toast.makeText(getApplicationContext(), everything.split("_")[0].toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    findViewById(R.id.btn_calender).setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                progressOther.setVisibility(View.GONE);
                findViewById(R.id.btn_calender).setEnabled(true);
                // Only a NetworkError gets a toast; timeouts and server errors just hide the
                // spinner and restore the button.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        queue.add(stringRequest);
        // Each attempt may wait up to 50000 ms. retry rethrows the error, so Volley makes no
        // second attempt and the failure goes straight to onErrorResponse.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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


    }

    @Override
    protected void onDestroy() {
        // Stops the dispatch threads of the queue created in onCreate, so queued requests are not
        // sent after the screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}
