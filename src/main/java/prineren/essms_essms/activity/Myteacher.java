/*
 * Shows the selected student's teachers in a one-column list. onCreate reads the student id and
 * server address from two preference stores and builds the teacher-info URL. It then attaches an
 * adapter over the shared arrayList and, when a network is available, starts a POST request with
 * this activity as the callback target. With no network, it keeps a "No Internet Connection" toast
 * on screen instead. onPostRequestSuccess turns the "TeacherInfo" array into MyPojo rows, appends
 * them to arrayList and refreshes the adapter, while onPostRequestFailed only hides the spinner
 * and reports the error.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterMyTeacher;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Implementing PostDataExecute lets ExecutePostRequest call back into the two onPostRequest
 * methods below once the request finishes.
 */
public class Myteacher extends AppCompatActivity implements PostDataExecute {

    private String index;
    LinearLayout lnr_no_data;

    String SAVE_IsPassChange;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String CURRENT_CLID_SELECTEDSS;
    String NewsId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewAdapterMyTeacher otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private View loadMoreFooter;
    private BottomNavigationView navigation;
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    TextView txt_title;
    Toolbar toolbar;
    private View rootView;
    private GridLayoutManager manager;
    /**
     * Backing list handed to the adapter in onCreate; onPostRequestSuccess appends rows to it and
     * nothing clears it, so the adapter shows new entries after notifyDataSetChanged.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteacher);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);

        ImageView imageView = (ImageView) findViewById(R.id.hambrge_menue_id);
        // Tapping the icon starts MainActivity on top of this screen; this activity is not
        // finished, so Back returns here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Myteacher.this, MainActivity.class);
                startActivity(i);
            }
        });

        Drawable drawable = getApplication().getResources().getDrawable(R.drawable.teachernew);
        imageView.setImageDrawable(drawable);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        String color1 = "#B2FF59";
        toolbar.setBackgroundColor(Color.parseColor(color1));
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("My Teacher");
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A single column makes the grid lay out rows like a plain vertical list.
        int noOfColumns = 1;
        manager = new GridLayoutManager(this, noOfColumns);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // Session values come from the default preference store; CURRENT_CLID_SELECTED_LOGIN holds
        // the student id that goes into the request URL below.
        SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref1.edit();
        SAVE_IsPassChange = sharedPref1.getString("SAVE_IsPassChange", "");
        UserName = sharedPref1.getString("UserName", "");
        USER_ID = sharedPref1.getString("USER_ID", null);
        SESSION_ID = sharedPref1.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPref1.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        // The server address is kept in a separate private store named USER_PREF, not in the
        // default store read above.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        final String baseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseURL);
        String schoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolIDComes);
        String downloadurlcomes = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurlcomes);
        // Example: with BaseURL B and student id 42, url becomes B followed by
        // "/api/StudentInfo/StudentProfile?StudentId=42&optMode=GetTeacherInfo".
        String Myteachers_url = "/api/StudentInfo/StudentProfile?StudentId=" + CURRENT_CLID_SELECTEDSS + "&optMode=GetTeacherInfo";
        String url = baseURL + Myteachers_url;
        Log.e("Myteacher", url);

        // The adapter must exist before the request starts, because onPostRequestSuccess calls
        // notifyDataSetChanged on it; it is given arrayList, the same list the success callback
        // appends to.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterMyTeacher(Myteacher.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        if (isInternetPresent) {

            // The spinner stays visible until one of the two callbacks hides it.
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Request code 1 identifies this call; neither callback here reads requestCode, so
            // both treat every response the same way.
            new ExecutePostRequest(Myteacher.this, 1, formBody, Myteacher.this, "").execute(url);
        } else {

            int duration = Toast.LENGTH_SHORT;
            // The toast is final so the timer's callbacks below can show the same instance again.
            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", duration);
            toast.show();
            // Re-show the toast every second so it stays visible for about nine seconds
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
    public void onPostRequestSuccess(int requestCode, String ServerResponse) {

        // The response must be a JSON object holding a "TeacherInfo" array; a missing key or a
        // malformed body goes to the JSONException handler.
        try {

            JSONObject json_Response = new JSONObject(ServerResponse);
            JSONArray simpleView = json_Response.getJSONArray("TeacherInfo");


            // An empty array shows the no-data panel, and the loop below then runs zero times.
            if (simpleView.length() == 0) {

                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < simpleView.length(); i++) {

                // Each entry needs all four string keys. A missing key throws partway through the
                // loop and leaves the earlier rows in place. For example, if the third entry lacks
                // SubjectName, two rows show and the no-data panel stays hidden because the list
                // is not empty.
                JSONObject jsonObject = simpleView.getJSONObject(i);

                MyPojo myPojo=new MyPojo(jsonObject.getString("TeacherName"),jsonObject.getString("SubjectName"),jsonObject.getString("IsClassTeacher"),jsonObject.getString("TeacherImage"));

                arrayList.add(myPojo);
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The panel appears only when no row was added before parsing failed.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getApplicationContext(), "Unable to load teacher list", Toast.LENGTH_SHORT).show();
        }
        // Runs after both the normal path and the catch block, so the spinner is hidden even for
        // an empty array or a parse failure.
        progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String ServerResponse) {
        // The list and the no-data panel are left unchanged, so a failed first load shows an empty
        // list.
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getApplicationContext(), "Unable to load teachers", Toast.LENGTH_SHORT).show();
    }
    /**
     * One list row for the adapter. All four values are kept as the strings received, so
     * IsClassTeacher is text rather than a boolean.
     */
    public class MyPojo {
        private String TeacherName;
        private String SubjectName;
        private String IsClassTeacher;

        public MyPojo(String teacherName, String subjectName, String isClassTeacher, String teacherImage) {
            TeacherName = teacherName;
            SubjectName = subjectName;
            IsClassTeacher = isClassTeacher;
            TeacherImage = teacherImage;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public String getIsClassTeacher() {
            return IsClassTeacher;
        }

        public void setIsClassTeacher(String isClassTeacher) {
            IsClassTeacher = isClassTeacher;
        }

        public String getTeacherImage() {
            return TeacherImage;
        }

        public void setTeacherImage(String teacherImage) {
            TeacherImage = teacherImage;
        }

        /**
         * Declared after the accessors but set in the constructor like the other three fields.
         */
        private String TeacherImage;
    }
}
