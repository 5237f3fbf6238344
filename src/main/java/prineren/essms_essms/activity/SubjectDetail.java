/*
 * Lists the topics planned for one subject of the selected student, loaded from the school server.
 * onCreate takes the subject id from the Subjetc_ids intent extra and reads user, device,
 * authentication and student values from the default preferences, plus BaseURL and SchoolId from
 * USER_PREF. It builds the query URL, attaches an adapter over arrayList and, when online, starts
 * an ExecutePostRequest with itself as the listener. The reply goes to onPostRequestSuccess, which
 * turns each SubjectTopic object into a MyPojo row. A failure goes to onPostRequestFailed, which
 * shows a toast and, when nothing is listed yet, the no-data panel.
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
import prineren.essms_essms.adapter.OtherRecycleViewSubjectDetail;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class SubjectDetail extends AppCompatActivity implements PostDataExecute {

    public static final String USER_PREF = "USER_PREF";
    private RecyclerView otherRecyclerView;
    SharedPreferences prefs;
    private GridLayoutManager manager;
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewSubjectDetail otherRecycleViewAdapter;
    private String index;
    private ProgressBar progressBar;
    private View rootView;
    private BottomNavigationView navigation;
    String USER_DeviceID_PUT;

    String UserName;
    String USER_ID;
    String SESSION_ID;
    String NewsId;
    String CURRENT_CLID_SELECTEDSS;
    String _GET_USER_AUTHENTICATION_ID;

    String SAVE_IsPassChange,Subjetc_ids;
    TextView txt_title;
    LinearLayout lnr_no_data;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loadMoreFooter;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        // Subject id passed in the launching intent. If the extra is absent, it is null and the
        // URL ends with SubjectID=null.
        Subjetc_ids=getIntent().getStringExtra("Subjetc_ids");
        ImageView img=(ImageView)findViewById(R.id.hambrge_menue_id);
        img.setImageDrawable(getResources().getDrawable(R.drawable.lecturerreport));
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#00BFA3"));
        lnr_no_data=(LinearLayout)findViewById(R.id.lnr_no_datas);

        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Subject");

        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(SubjectDetail.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        // The user, authentication and device ids default to null here, so any missing one appears
        // as the text null in the URL.
        USER_ID = sharedPreferences.getString("USER_ID", null);
        _GET_USER_AUTHENTICATION_ID = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT= sharedPreferences.getString("USER_DeviceID_PUT", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String ptemlink = prefs.getString("BaseURL", null);
        Log.e("ptemAct",ptemlink);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolIDComes);
        String image = prefs.getString("C1", "");
        Log.e("downloadurlcomes",image);
        Boolean isOnline = ConnectionManager.isNetworkOnline(this);
        // For base B, school 3, user 12, device D, authentication A, student 45 and subject 9,
        // this gives
        // B/api/StudentInfo/getSubjectTopic?SchoolId=3&UserId=12&DeviceId=D&authenticationID=A&StudentID=45&SubjectID=9.
        // A slash is added here between the base and a path that starts with lowercase api.
        String request2Url = ptemlink + "/" +"api/StudentInfo/getSubjectTopic" + "?SchoolId=" + SchoolIDComes+"&UserId=" + USER_ID +"&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID +"&StudentID=" +CURRENT_CLID_SELECTEDSS+"&SubjectID="+Subjetc_ids;
        // The adapter is built once the list exists and must be set before the request starts,
        // because onPostRequestSuccess calls notifyDataSetChanged on it.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewSubjectDetail(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }
        catch (Exception e)
        {

        }

        // When online, the progress bar is shown and the request is sent with request code 1 and
        // this activity as the listener, using the same fixed form body of category and page 1.
        if(isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formBody = new FormEncodingBuilder().add("category_name", "noticias")
                    .add("page", String.valueOf(1)).build();
            new ExecutePostRequest(this, 1, formBody, this, "").execute(request2Url);

        }
        else{
            Toast toast=   Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // Keep repeating the toast for a while so the message stays visible
            CountDownTimer countDownTimer = new CountDownTimer(9000, 1000) {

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
     * Expects a JSON object with a SubjectTopic array whose objects each carry SubjectPlanId,
     * PlanFor and Topic as strings. A missing key throws and ends the loop early.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response)  {

            try {

                JSONObject mainObject = new JSONObject(response);

                JSONArray messageArray = mainObject.getJSONArray("SubjectTopic");
                int k = messageArray.length();

                // An empty array shows the no-data panel, and a later success does not hide it.
                if(k==0) {
                    lnr_no_data.setVisibility(View.VISIBLE);

                }

                // Rows are appended without clearing arrayList first, so a second successful reply
                // in the same activity instance adds its topics after the earlier ones.
                for (int j = 0; j < messageArray.length(); j++) {
                    final JSONObject c = messageArray.getJSONObject(j);

                    MyPojo pojo = new MyPojo(
                            c.getString("SubjectPlanId"),
                            c.getString("PlanFor"),
                            c.getString("Topic")

                            );
                    arrayList.add(pojo);
                    progressBar.setVisibility(View.GONE);
                    otherRecycleViewAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure shows the no-data panel only when no row was added before the
                // exception. If some rows parsed, they stay listed and the panel stays hidden.
                if (arrayList.isEmpty()) {
                    lnr_no_data.setVisibility(View.VISIBLE);
                }
            }
            // Hides the bar after both success and parse failure. GONE, rather than INVISIBLE,
            // also gives up its layout space.
            progressBar.setVisibility(View.GONE);




    }

    /**
     * Hides the bar and shows the no-data panel only when no topics are already listed, then tells
     * the user with a short toast. The requestCode and response arguments are not used.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        if (arrayList.isEmpty()) {
            lnr_no_data.setVisibility(View.VISIBLE);
        }
        Toast.makeText(getApplicationContext(), "Unable to load topics", Toast.LENGTH_SHORT).show();

    }


    /**
     * Row model for one topic, filled from the SubjectPlanId, PlanFor and Topic fields in that
     * order. Its getters and setters simply read and write those values.
     */
    public class MyPojo {

        private String SubjectPlanId;
        private String PlanFor;
        private String Topic;

        public MyPojo(String SubjectPlanId, String PlanFor, String Topic ) {
            this.SubjectPlanId= SubjectPlanId;
            this.PlanFor = PlanFor;
            this.Topic = Topic;

        }

        public String getSubjectPlanId() {
            return SubjectPlanId;
        }

        public void setSubjectPlanId(String subjectPlanId) {
            SubjectPlanId = subjectPlanId;
        }

        public String getPlanFor() {
            return PlanFor;
        }

        public void setPlanFor(String planFor) {
            PlanFor = planFor;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }
    }
}
