/*
 * Lists the student's syllabus entries, one subject file per row, under a bottom navigation bar
 * that opens MainActivity. onCreate wires the navigation, shows the stored class and section in
 * the toolbar, and builds a GetStuSyllabus URL from the stored student and user ids. When the
 * network is online, it sends that URL through ExecutePostRequest with this activity as the
 * callback. onPostRequestSuccess turns the SubjectLists array into MyPojo rows in arrayList, the
 * list the adapter was built around. onPostRequestFailed only hides the spinner and shows a toast.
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
import prineren.essms_essms.adapter.OtherRecylerviewSyllabous;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class SyllabousActivity extends AppCompatActivity implements PostDataExecute {
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecylerviewSyllabous otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    private BottomNavigationView navigation;
    private View rootView;
    private String index;
    String USER_ID;
    String SESSION_ID;
    String SAVE_IsPassChange;
    String UserName;
    String USER_PASSWORD;
    String CURRENT_CLID_SELECTEDSS;
    String Student_class;
    SharedPreferences prefs;
    TextView class_toolbars;
    TextView txt_title;
    android.support.v7.widget.Toolbar toolbar;
    public static final String USER_PREF = "USER_PREF";
    String NewsId;
    LinearLayout lnr_no_data;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_syllabous);
        // Must follow setContentView, because initComponent looks up the navigation view in the
        // inflated layout.
        initComponent();
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Syllabus            ");
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FFD54F"));
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        // A missing key yields the given default: null for USER_ID and an empty string for the
        // student id, class text and the other values.
        final SharedPreferences shared_prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit_prefs = shared_prefs.edit();
        SAVE_IsPassChange = shared_prefs.getString("SAVE_IsPassChange", "");
        UserName = shared_prefs.getString("UserName", "");
        USER_ID = shared_prefs.getString("USER_ID", null);
        SESSION_ID = shared_prefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = shared_prefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        // The class and section text is read from the same store as the student id and shown in
        // the toolbar; an empty value shows a blank label.
        Student_class = shared_prefs.getString("CURRENT_CLID_SELECTED_LOGIN_ClassSec", "");
        class_toolbars = (TextView) findViewById(R.id.class_toolbars);
        class_toolbars.setText(Student_class);
        class_toolbars.setVisibility(View.VISIBLE);
        // Decides whether the request is sent; when offline, the list stays empty and only the
        // toast loop runs.
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(SyllabousActivity.this);
        prefs = this.getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String baseurlcomes = prefs.getString("BaseURL", null);
        Log.e("ptemAct", baseurlcomes);
        String accessToken = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", accessToken);
        String accessTokens = prefs.getString("C1", "");
        Log.e("downloadurlcomes", accessTokens);
        // Only the student id and user id go into the query; e.g. StudentId 45 and Userid 9 give
        // <BaseURL>/api/eSSMS_Content/GetStuSyllabus?StudentId=45&Userid=9.
        String apiRequest = baseurlcomes + "/api/eSSMS_Content/GetStuSyllabus?StudentId=" + CURRENT_CLID_SELECTEDSS + "&Userid=" + USER_ID;
        Log.e("EventAPI", apiRequest);
        // The adapter wraps arrayList itself, so rows added in onPostRequestSuccess show up after
        // notifyDataSetChanged; an exception during creation is caught and ignored.
        try {
            otherRecycleViewAdapter = new OtherRecylerviewSyllabous(SyllabousActivity.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body is a fixed category and page 1; the student and user are carried only
            // by the query string of apiRequest.
            RequestBody requestBody = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            // Request code 1 comes back to both callbacks, which do not read it; this activity is
            // both the context and the result receiver.
            ExecutePostRequest postRequest = new ExecutePostRequest(SyllabousActivity.this, 1, requestBody, SyllabousActivity.this, "");
            postRequest.execute(apiRequest);
        } else {
            final Toast toastss = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toastss.show();
            // Re-shows the toast each second and once at the end, keeping the offline message up
            // for about nine seconds.
            new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toastss.show();
                }

                public void onFinish() {
                    toastss.show();
                }

            }.start();
        }
    }

    /**
     * Expects a JSON object with a SubjectLists array of objects carrying SubjectName, FileName
     * and FileUrl strings.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {

            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("SubjectLists");

            // An empty array shows the no-data panel; the loop then runs zero times and the
            // spinner is hidden below.
            if (jsonArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A missing key throws JSONException, which ends the loop and keeps the rows
                // already added.
                MyPojo pojo = new MyPojo(jsonObject.getString("SubjectName"), jsonObject.getString("FileName"),
                        jsonObject.getString("FileUrl"));

                // Rows are appended to the existing list, so a repeated successful response would
                // add duplicate entries.
                arrayList.add(pojo);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged(); // Whenever data changes it must be invalidated
                // to fetch new data and update view
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // The panel appears only when no row was added before the error; e.g. a bad second
            // element keeps the first row visible and the panel hidden.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Runs after both the normal and the error path, so the spinner is always hidden once a
        // reply is handled.
        progressBar.setVisibility(View.GONE);

    }


    /**
     * Leaves the list and the no-data panel unchanged, so a failed load shows an empty list with
     * the toast.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load syllabus", Toast.LENGTH_SHORT).show();
    }


    /**
     * Registers the bottom navigation listener; it needs the layout inflated first and is
     * independent of the data request.
     */
    private void initComponent() {
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The recent and search items both start MainActivity on top of this screen and
                // return true so the item is shown as selected; any other item returns false and
                // is not marked.
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent i = new Intent(SyllabousActivity.this, MainActivity.class);
                        startActivity(i);
                        return true;
                    case R.id.navigation_search:
                        Intent is = new Intent(SyllabousActivity.this, MainActivity.class);
                        startActivity(is);
                        return true;

                }
                return false;
            }

        });

    }

    /**
     * One syllabus row: a subject name with its file name and file link, built from the JSON
     * strings and given to the adapter through arrayList.
     */
    public class MyPojo {
        private String SubjectName;
        private String FileName;
        private String FileUrl;


        // The second argument is stored as FileUrl, the third as FileName
        public MyPojo(String subjectName, String fileUrl, String fileName) {
            this.SubjectName = subjectName;
            this.FileName = fileName;
            this.FileUrl = fileUrl;

        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }
    }

}
