/*
 * Shows a student's report card as a list. onCreate reads the user, device, authentication and
 * selected-student IDs from the default preferences, and the base URL and school ID from
 * USER_PREF. It builds a result query URL from them and, when the network is online, starts an
 * ExecutePostRequest that reports back through PostDataExecute. onPostRequestSuccess turns each
 * StudentResult entry into a MyPojo row and appends it to the list the adapter was built over.
 * onPostRequestFailed only hides the spinner and shows a toast. Both bottom navigation items lead
 * to MainActivity.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterMarksReport;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class MarksReport extends AppCompatActivity implements PostDataExecute {
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    String SESSION_ID;
    String SAVE_IsPassChange;
    private ProgressBar progressBar;
    String USER_ID, USER_DeviceID_PUT;
    private GridLayoutManager manager;
    private BottomNavigationView navigation;
    private OtherRecycleViewAdapterMarksReport otherRecycleViewAdapter;
    private RecyclerView otherRecyclerView;
    Toolbar toolbar;
    TextView class_toolbars;
    // swipe refresh layout
    private SwipeRefreshLayout swipeRefreshLayout;
    String NewsId;
    /**
     * Rows shown by the list. The adapter is built over this same instance, and only
     * onPostRequestSuccess adds to it; nothing in this class clears it.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private View loadMoreFooter;
    private View rootView;
    private String index;
    TextView txt_title;
    String UserName;
    String _GET_USER_AUTHENTICATION_ID;
    LinearLayout lnr_no_data;
    String CURRENT_CLID_SELECTEDSS;
    String Student_class;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marks_report);

        // Runs after setContentView because it looks up the bottom navigation view in the inflated
        // layout.
        initComponent();

        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Report Card");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FF435A"));
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A span count of one makes the grid lay rows out as a single vertical column.
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        final SharedPreferences app_preferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = app_preferences.edit();

        // User and session values come from the default preferences store, while the base URL and
        // school ID are read from the separate USER_PREF store below.
        SAVE_IsPassChange = app_preferences.getString("SAVE_IsPassChange", "");
        UserName = app_preferences.getString("UserName", "");
        USER_ID = app_preferences.getString("USER_ID", null);
        SESSION_ID = app_preferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = app_preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        _GET_USER_AUTHENTICATION_ID = app_preferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = app_preferences.getString("USER_DeviceID_PUT", null);
        class_toolbars = (TextView) findViewById(R.id.class_toolbars);

        Boolean isInternetPresent = false;
        isInternetPresent = ConnectionManager.isNetworkOnline(MarksReport.this);
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String PATH = prefs.getString("BaseURL", null);
        Log.e("ptemAct", PATH);
        String SchoolID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolID);
        Log.e("downloadurlcomes", prefs.getString("C1", ""));

        // All IDs travel as query parameters. A preference read with a null default concatenates
        // as the text null, so a missing user ID gives ...&UserId=null in the URL.
        String URL = PATH + "/api/StudentInfo/getStuWiseResult?SchoolId=" + SchoolID
                + "&UserId=" +
                USER_ID + "&DeviceId=" +
                USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentID=" + CURRENT_CLID_SELECTEDSS;

        // log only the endpoint so the authentication id stays out of the log
        Log.e("marksreport", PATH + "/api/StudentInfo/getStuWiseResult");
        try {
            // The adapter wraps arrayList itself, so later additions show up after
            // notifyDataSetChanged without replacing the adapter.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterMarksReport(MarksReport.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }
        if (isInternetPresent) {

            progressBar.setVisibility(View.VISIBLE);
            // The form body carries only fixed fields; everything specific to the student is in
            // the URL.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request code 1 is handed to the callbacks, which do not check it; this activity
            // receives the result as the PostDataExecute listener.
            ExecutePostRequest taskRead = new ExecutePostRequest(MarksReport.this, 1, formBody, MarksReport.this, "");
            taskRead.execute(URL);
        } else {

            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();

            // Re-shows the same toast about once a second for nine seconds, so the offline message
            // stays up longer than a single short toast. No request is made on this path.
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
    public void onPostRequestSuccess(int requestCode, String response) {

        try {

            // Expects an object holding a StudentResult array; a missing key or malformed body
            // goes to the catch block.
            JSONObject jobj = new JSONObject(response);
            JSONArray con = jobj.getJSONArray("StudentResult");
            // An empty array shows the no-data panel, and the loop then does nothing.
            if (con.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < con.length(); i++) {
                JSONObject classObject = con.getJSONObject(i);

                // Each entry needs all three keys, because getString throws when one is missing.
                // With three entries where the third lacks FileURL, the first two stay listed and
                // the no-data panel stays hidden.
                MyPojo person = new MyPojo(classObject.getString("StudentName"),classObject.getString("TitleName"),classObject.getString("FileURL"));
                arrayList.add(person);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The panel appears only if no earlier entry made it into the list.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Hides the spinner after the empty-array case, the filled list and JSON parse failures
        // alike.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Leaves the list untouched, so any rows already shown remain.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load results", Toast.LENGTH_SHORT).show();
    }

    private void initComponent() {
        navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Both handled items open MainActivity. Returning true marks the item selected,
                // while any other item returns false and stays unselected.
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent intent_main = new Intent(MarksReport.this, MainActivity.class);
                        startActivity(intent_main);
                        return true;

                    case R.id.navigation_search:
                        Intent intent_gallery = new Intent(MarksReport.this, MainActivity.class);
                        startActivity(intent_gallery);

                        return true;
                }
                return false;
            }
        });
    }


    /**
     * One report-card row holding the student name, title and file URL from a StudentResult entry.
     * As a non-static inner class, each instance keeps a reference to the enclosing activity.
     */
    public class MyPojo {
        private String StudentName;
        private String TitleName;
        private String FileURL;


        public MyPojo(String StudentName, String TitleName, String FileURL) {
            this.StudentName = StudentName;
            this.TitleName = TitleName;
            this.FileURL = FileURL;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            this.StudentName = studentName;
        }

        public String getTitleName() {
            return TitleName;
        }

        public void setTitleName(String titleName) {
            this.TitleName = titleName;
        }

        public String getFileURL() {
            return FileURL;
        }

        public void setFileURL(String fileURL) {
            this.FileURL = fileURL;
        }
    }
}
