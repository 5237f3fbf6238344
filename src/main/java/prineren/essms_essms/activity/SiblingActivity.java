/*
 * Lists the students linked to the logged-in user. onCreate sets the toolbar and header icon,
 * reads user, device and authentication values from the default preferences, and reads the base
 * URL from USER_PREF. It then attaches a one-column RecyclerView and, when a connection is
 * reported, POSTs to GetStudentList. onPostRequestSuccess replaces the contents of arrayList with
 * the StudentInfo entries as MyPojo rows and notifies the adapter; onPostRequestFailed takes no
 * action. The adapter must be created before the reply arrives, since the success path calls it.
 */
package prineren.essms_essms.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterDialogbox;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * The activity is its own PostDataExecute callback, so the request from onCreate returns to the
 * two interface methods below.
 */
public class SiblingActivity extends AppCompatActivity implements PostDataExecute {
    /**
     * Same private preferences file name as in PtmActivity; the file holds BaseURL, SchoolId and
     * C1.
     */
    public static final String USER_PREF = "USER_PREF";
    TextView txt_title;
    Toolbar toolbar;
    SharedPreferences prefs;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View rootView, loadMoreFooter;
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewAdapterDialogbox otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private ProgressBar progressBar;
    /**
     * Child id, name and class-section values from the default preferences. The id is read twice,
     * so only the name and class-section keep their first reads.
     */
    String SAVE_CHILD_IDS,SAVE_CHILD_NAME,SAVE_CHILD_ClassSecs;
    String SAVE_IsPassChange;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String USER_TYPE;
    String SchoolID;
    String USER_PASSWORD;
    String CURRENT_CLID_SELECTEDSS;
    String CURRENT_CLID_IMAGE;
    String USER_DeviceID_PUTSS;
    String _GET_USER_AUTHENTICATION_IDSS;

    /**
     * Rows shown by the adapter. onPostRequestSuccess clears it before refilling, so a repeated
     * reply replaces the list rather than appending to it.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private String index;

    LinearLayout lnr_no_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sibling);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Sibling");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView histroy=(ImageView)findViewById(R.id.hambrge_menue_id);
        // The shared header ImageView gets the sibling icon in place of the layout's drawable.
        histroy.setImageDrawable(getResources().getDrawable(R.drawable.sibling));

        toolbar.setBackgroundColor(Color.parseColor("#5C6BC0"));

        // Values are read from the default preferences through the application context. Missing
        // keys give empty strings, except USER_ID, which defaults to null.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPreferences.edit();


        // Overwritten further down by the SAVED_CHILD_ID value, so this first read does not
        // survive onCreate.
        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        SAVE_CHILD_NAME = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", "");
        SAVE_CHILD_ClassSecs = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_ClassSec", "");

        System.out.println("USER_PASSWORD------------------------"+USER_PASSWORD);

        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        // The device id and authentication id read here become the DeviceId and authenticationID
        // query parameters of the request.
        USER_DeviceID_PUTSS = sharedPreferences.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = sharedPreferences.getString("SAVED_CHILD_ID", "");
        SchoolID = sharedPreferences.getString("SCHOOL_ID", "");
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        USER_PASSWORD = sharedPreferences.getString("USER_PASSWORD", "");
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        CURRENT_CLID_IMAGE = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_image", "");

        Log.e("CURRENT_CLID_IMAGE", CURRENT_CLID_IMAGE);





        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still null here; it is created and attached again after the URL is
        // built.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        Boolean isItWorkDevice = ConnectionManager.isNetworkOnline(this);
        prefs = this.getSharedPreferences(USER_PREF, this.MODE_PRIVATE);
        // No default is given, so BaseURL is null if it was never stored in USER_PREF.
        final String baseURl = prefs.getString("BaseURL", null);

        Log.e("BaseURL",baseURl);

        Log.e("SchoolIDComes",prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes",prefs.getString("C1", ""));
        // Values are concatenated without URL encoding. USER_ID 7, device id d1 and authentication
        // id a1 give /api/eSSMS_Content/GetStudentList?Userid=7&DeviceId=d1&authenticationID=a1
        // after the base URL.
        String SiblingURL = baseURl + "/api/eSSMS_Content/GetStudentList?Userid="+USER_ID+
                "&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS;

        // the authentication id is kept out of the log
        Log.e("EventAPI", baseURl + "/api/eSSMS_Content/GetStudentList?Userid=" + USER_ID);
        try {
            // The adapter must exist before the reply, since onPostRequestSuccess notifies it. A
            // constructor exception is swallowed and leaves the field null.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterDialogbox(SiblingActivity.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception aa) {
        }
        // Without a reported connection, nothing is requested; the list stays empty and only the
        // repeating offline toast appears.
        if (isItWorkDevice) {

            {
                progressBar.setVisibility(View.VISIBLE);
                // These fixed form fields are the same as in PtmActivity's request. The user,
                // device and authentication values go in the query string.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("category_name", "noticias")
                        .add("page", String.valueOf(1))
                        .build();
                new ExecutePostRequest(this, 1, requestBody, this, "").execute(SiblingURL);

            }

        } else {
            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // keep re-showing the toast for nine seconds
            CountDownTimer countDownTimer = new CountDownTimer(9000, 1000) {

                // Fires about once a second over the nine seconds, re-showing the same Toast
                // object each time.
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
     * Expects a JSON object whose StudentInfo array holds one object per student, each with nine
     * string fields.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray result_array = jsonObject.getJSONArray("StudentInfo");
            // An empty array shows the no-data panel. The loop then does nothing, and the progress
            // bar is hidden after the try.
            if (result_array.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            // Clearing happens after the empty check, so an empty reply also empties the list
            // while the no-data panel is shown.
            arrayList.clear();
            for (int i = 0; i < result_array.length(); i++) {
                JSONObject club = result_array.getJSONObject(i);
                // Argument order must match the nine-string constructor: StudentId, SessionId,
                // ClassSec, AdmissionNo, StudentName, SchoolId, StudentFileName, FatherMob,
                // TransRFID. A missing key throws JSONException and stops the loop, and earlier
                // rows are kept.
                MyPojo data = new MyPojo(club.getString("StudentId"), club.getString("SessionId"), club.getString("ClassSec"),
                        club.getString("AdmissionNo"),
                        club.getString("StudentName"), club.getString("SchoolId"), club.getString("StudentFileName"),
                        club.getString("FatherMob"), club.getString("TransRFID"));
                arrayList.add(data);
                progressBar.setVisibility(View.GONE);
                // The adapter is notified once per row, so four students give four refreshes.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A parse error is only printed. No toast or no-data panel is shown, and rows added
            // before the bad entry stay.
            e.printStackTrace();
        }


        // Runs after both paths, so the bar is also hidden for an empty array or a parse error.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Takes no action: the progress bar shown in onCreate keeps its visibility and no message
     * appears.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {

    }

    /**
     * One student entry from StudentInfo plus a selection flag. As an inner class, each instance
     * keeps a reference to the enclosing activity.
     */
    public class MyPojo {
        private String StudentId;
        private String SessionId;
        private String ClassSec;
        private String AdmissionNo;
        private String StudentName;
        private String SchoolId;
        private String StudentFileName;
        private String FatherMob;
        private String TransRFID;
        /**
         * Selection flag read and written through getChecked and setChecked; it is not part of the
         * server reply.
         */
        private boolean isChecked;


        /**
         * Leaves every String field null and isChecked false.
         */
        public MyPojo() {

        }


        /**
         * Used by onPostRequestSuccess; isChecked keeps its default false with this constructor.
         */
        public MyPojo(String studentId, String sessionId, String classSec, String admissionNo, String studentName, String schoolId, String studentFileName, String fatherMob, String transRFID) {
            StudentId = studentId;
            SessionId = sessionId;
            ClassSec = classSec;
            AdmissionNo = admissionNo;
            StudentName = studentName;
            SchoolId = schoolId;
            StudentFileName = studentFileName;
            this.isChecked = isChecked;
            FatherMob = fatherMob;
            TransRFID = transRFID;
        }

        /**
         * Same as the nine-string constructor, but also takes the initial selection state, placed
         * between StudentFileName and FatherMob.
         */
        public MyPojo(String studentId, String sessionId, String classSec, String admissionNo, String studentName, String schoolId, String studentFileName, boolean isChecked, String fatherMob, String transRFID) {
            StudentId = studentId;
            SessionId = sessionId;
            ClassSec = classSec;
            AdmissionNo = admissionNo;
            StudentName = studentName;
            SchoolId = schoolId;
            StudentFileName = studentFileName;
            this.isChecked = isChecked;
            this.FatherMob = fatherMob;
            this.TransRFID = transRFID;
        }

        public boolean getChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String sessionId) {
            SessionId = sessionId;
        }

        public String getClassSec() {
            return ClassSec;
        }

        public void setClassSec(String classSec) {
            ClassSec = classSec;
        }

        public String getAdmissionNo() {
            return AdmissionNo;
        }

        public void setAdmissionNo(String admissionNo) {
            AdmissionNo = admissionNo;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public String getStudentFileName() {
            return StudentFileName;
        }

        public void setStudentFileName(String studentFileName) {
            StudentFileName = studentFileName;
        }

        public String getFatherMob() {
            return FatherMob;
        }

        public void setFatherMob(String fatherMob) {
            FatherMob = fatherMob;
        }

        public String getTransRFID() {
            return TransRFID;
        }

        public void setTransRFID(String transRFID) {
            TransRFID = transRFID;
        }
    }
}
