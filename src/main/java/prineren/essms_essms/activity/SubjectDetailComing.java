/*
 * Shows the topic details of one subject plan in a single-column list. onCreate reads the
 * SubjectPlanId intent extra and the stored user, device and school values from two preference
 * stores. It builds a query-string URL from them and, when the network is online, hands it to
 * ExecutePostRequest with this activity as the callback. The reply arrives in
 * onPostRequestSuccess, which parses the TopicDetails array into MyPojo rows in arrayList, the
 * list the adapter wraps. A failure goes to onPostRequestFailed, which only hides the progress bar
 * and shows a toast.
 */
package prineren.essms_essms.activity;

import android.content.Context;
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
import prineren.essms_essms.adapter.OtherRecycleViewSubjectDetailComing;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class SubjectDetailComing extends AppCompatActivity implements PostDataExecute {
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewSubjectDetailComing otherRecycleViewAdapter;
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
    String CURRENT_CLID_SELECTEDSS;
    String _GET_USER_AUTHENTICATION_ID;
    String USER_DeviceID_PUT;
    SharedPreferences prefs;
    TextView txt_title;
    android.support.v7.widget.Toolbar toolbar;
    public static final String USER_PREF = "USER_PREF";
    String SubjectPlanId;
    String NewsId;
    Context context;
    LinearLayout lnr_no_data;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * The adapter is created and attached before the request is started, so the success callback
     * has an adapter to notify when it adds rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_coming);
        ImageView hambergerId = (ImageView) findViewById(R.id.hambrge_menue_id);
        SubjectPlanId = getIntent().getStringExtra("SubjectPlanId");
        hambergerId.setImageDrawable(getResources().getDrawable(R.drawable.lecturerreport));
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#00BFA3"));
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Subject");
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        // When a key is missing, getString returns the given default, so USER_ID, the
        // authentication id and the device id fall back to null and the other values to an empty
        // string.
        final SharedPreferences shared_prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit_prefs = shared_prefs.edit();
        SAVE_IsPassChange = shared_prefs.getString("SAVE_IsPassChange", "");
        UserName = shared_prefs.getString("UserName", "");
        USER_ID = shared_prefs.getString("USER_ID", null);
        SESSION_ID = shared_prefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = shared_prefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        _GET_USER_AUTHENTICATION_ID = shared_prefs.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = shared_prefs.getString("USER_DeviceID_PUT", null);
        prefs = this.getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String baseurlcomes = prefs.getString("BaseURL", null);
        Log.e("ptemAct", baseurlcomes);
        String accessToken = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", accessToken);
        String accessTokens = prefs.getString("C1", "");
        Log.e("downloadurlcomes", accessTokens);
        // The request is sent only if this check reports a connection; otherwise the offline toast
        // branch runs and the list stays empty.
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(SubjectDetailComing.this);
        // Every value is appended as it stands; e.g. SchoolId 12, UserId 5 and SubjectPlanId 7
        // give <BaseURL>/api/StudentInfo/getTopicDetails?SchoolId=12&UserId=5&...&SubjectPlanID=7.
        String apiRequest = baseurlcomes + "/api/StudentInfo/getTopicDetails?SchoolId=" + accessToken + "&UserId=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentID=" + CURRENT_CLID_SELECTEDSS + "&SubjectPlanID=" + SubjectPlanId;
        Log.e("grouptopic", apiRequest);
        // The adapter wraps arrayList itself, so rows appended later appear after
        // notifyDataSetChanged without building a new adapter; an exception here is caught and
        // ignored.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewSubjectDetailComing(SubjectDetailComing.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body is fixed (category_name and page 1) and does not depend on the subject
            // plan; the plan is selected only by the query string of apiRequest.
            RequestBody requestBody = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            // Request code 1 is passed back to both callbacks, which do not read it; this activity
            // serves as both the context and the PostDataExecute receiver.
            ExecutePostRequest postRequest = new ExecutePostRequest(SubjectDetailComing.this, 1, requestBody, SubjectDetailComing.this, "");
            postRequest.execute(apiRequest);
        } else {

            final Toast toastss = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toastss.show();
            // Re-shows the same toast on each one-second tick and once more at the end, keeping
            // the offline message on screen for about nine seconds.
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
     * Expects a JSON object whose TopicDetails array holds objects with ResourseType, Topic and
     * ResourceOutcomes strings; a missing key makes getString throw, which ends the loop and jumps
     * to the catch block.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {

            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("TopicDetails");
            // An empty array shows the no-data panel; the loop then runs zero times and the bar is
            // hidden at the end.
            if (jsonArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MyPojo pojo = new MyPojo(jsonObject.getString("ResourseType"), jsonObject.getString("Topic"),
                        jsonObject.getString("ResourceOutcomes"));

                // Rows are appended, not replaced, so a second successful response would add to
                // the rows already shown.
                arrayList.add(pojo);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged(); // Whenever data changes it must be invalidated
                // to fetch new data and update view
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // The panel appears only if no row was added before the error; e.g. a bad third
            // element leaves the first two rows visible and the panel hidden.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every path, including an empty array and a parse error, so the spinner never
        // stays visible after a successful reply.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Leaves arrayList and the no-data panel unchanged, so the screen shows an empty list with the
     * toast.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load topics", Toast.LENGTH_SHORT).show();
    }

    /**
     * One list row holding a topic's resource type, topic text and outcomes text, copied unchanged
     * from the JSON strings and handed to the adapter through arrayList.
     */
    public class MyPojo {
        private String ResourseType;
        private String Topic;
        private String ResourceOutcomes;

        public MyPojo(String resourseType, String topic, String resourceOutcomes) {
            this.ResourseType = resourseType;
            this.Topic = topic;
            this.ResourceOutcomes = resourceOutcomes;
        }


        public String getResourseType() {
            return ResourseType;
        }

        public void setResourseType(String resourseType) {
            ResourseType = resourseType;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public String getResourceOutcomes() {
            return ResourceOutcomes;
        }

        public void setResourceOutcomes(String resourceOutcomes) {
            ResourceOutcomes = resourceOutcomes;
        }
    }

}
