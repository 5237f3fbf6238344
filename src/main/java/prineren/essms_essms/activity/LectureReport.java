/*
 * Shows the lesson-plan subjects for the selected student. All the setup happens in onCreate:
 * toolbar and icon, session values from the default shared preferences, the base URL and school id
 * from the USER_PREF file, then the getLecturePlan URL. A new adapter over arrayList is attached
 * and ExecutePostRequest is started, which calls back into onPostRequestSuccess because this class
 * implements PostDataExecute. That method turns each LecturePlan entry into a MyPojo row and
 * refreshes the adapter, so one request is made each time the activity is created.
 */
package prineren.essms_essms.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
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
import prineren.essms_essms.adapter.OtherRecycleViewLecturePlan;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class LectureReport extends AppCompatActivity implements PostDataExecute {

    Toolbar toolbar;
    TextView txt_title;
    private ProgressBar progressBar;
    private OtherRecycleViewLecturePlan otherRecycleViewAdapter;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    private String index;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    String   NewsId, UserName, SAVE_IsPassChange, USER_ID, _GET_USER_AUTHENTICATION_ID, USER_DeviceID_PUT,
            CURRENT_CLID_SELECTEDSS, SESSION_ID;
    LinearLayout lnr_no_data;
    private BottomNavigationView navigation;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;

    /**
     * Filled only by onPostRequestSuccess and never cleared, so a second success callback would
     * add its rows to the first ones.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_report);
        ImageView imgsgopen = (ImageView) findViewById(R.id.hambrge_menue_id);
        int imageeee = R.drawable.lecturerreport;
        imgsgopen.setImageDrawable(getResources().getDrawable(imageeee));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#00BFA3"));

        // Looked up here so that an empty LecturePlan array can show the no-data view.
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Lesson Plan");
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(LectureReport.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still null at this point; the try block below creates it and
        // attaches it.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        final SharedPreferences userDetails = PreferenceManager.getDefaultSharedPreferences(LectureReport.this);
        SharedPreferences.Editor edit = userDetails.edit();
        SAVE_IsPassChange = userDetails.getString("SAVE_IsPassChange", "");
        UserName = userDetails.getString("UserName", "");
        // A missing user id, authentication id or device id is read as null and appears as "null"
        // in the URL.
        USER_ID = userDetails.getString("USER_ID", null);
        _GET_USER_AUTHENTICATION_ID = userDetails.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = userDetails.getString("USER_DeviceID_PUT", null);
        SESSION_ID = userDetails.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = userDetails.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);

        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String ptemAct = prefs.getString("BaseURL", null);
        Log.e("ptemAct", ptemAct);
        String schoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);
        String download = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download);

        Boolean isOnline = ConnectionManager.isNetworkOnline(this);
        // With school 7, user 3, device D, authentication A and student 12 this gives
        // /api/StudentInfo/getLecturePlan?SchoolId=7&UserId=3&DeviceId=D&authenticationID=A&StudentID=12
        // after the base URL.
        String urltoTget = ptemAct + "/api/StudentInfo/getLecturePlan?SchoolId=" + schoolId + "&UserId=" +USER_ID + "&DeviceId="
                + USER_DeviceID_PUT + "&authenticationID=" +_GET_USER_AUTHENTICATION_ID+ "&StudentID="+CURRENT_CLID_SELECTEDSS ;
        Log.e("ptemAct", urltoTget);

        try {
            otherRecycleViewAdapter = new OtherRecycleViewLecturePlan(LectureReport.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception Exceptione) {
        }
        // When offline no request is sent, and the same toast repeats each second for about nine
        // seconds.
        if (isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request code 1 is passed, but the callbacks below ignore it.
            new ExecutePostRequest(LectureReport.this, 1, formBody, LectureReport.this, "").execute(urltoTget);
        }  else {
            Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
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
    public void onPostRequestSuccess(int requestCode, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("LecturePlan");

            // An empty array shows the no-data view, and nothing here hides it again.
            if (jsonArray.length() == 0 ){
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Each row keeps only SubjectId and SubjectName; a missing key throws
                // JSONException, which stops the loop and keeps the rows added so far.
                MyPojo myPojo = new MyPojo(jsonObject1.getString("SubjectId"), jsonObject1.getString("SubjectName"));
                arrayList.add(myPojo);

                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hides the bar even after an empty array or a parse failure.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPostRequestFailed(int requestCode, String result) {

    }


    /**
     * Row holder read by the adapter; as a non-static inner class, each instance also keeps a
     * reference to the activity.
     */
    public class MyPojo {
        private String SubjectId, SubjectName;

        public MyPojo(String SubjectId, String SubjectName) {
            this.SubjectId = SubjectId;
            this.SubjectName = SubjectName;
        }

        public String getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(String subjectId) {
            SubjectId = subjectId;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }
    }

}
