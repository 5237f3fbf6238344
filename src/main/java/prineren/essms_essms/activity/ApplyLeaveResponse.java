/*
 * Shows the signed-in user's applied leave requests in a single-column list, with buttons that
 * open the leave application screen or the main screen. On creation it reads session values from
 * the default shared preferences and the server base URL from USER_PREF. It builds the
 * getAppliedLeave URL with the user id as a query parameter and binds an adapter to arrayList.
 * When the network is reported online it starts a post request with this activity as the callback.
 * onPostRequestSuccess turns the "LeaveDetail" array into MyPojo rows, appends them to that same
 * list and notifies the adapter, so the adapter must exist before the response arrives.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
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
import prineren.essms_essms.adapter.OtherRecycleViewApplyLeaveRespoonse;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Serves as the PostDataExecute callback for its own request, so all response handling lives in
 * onPostRequestSuccess and onPostRequestFailed.
 */
public class ApplyLeaveResponse extends AppCompatActivity implements PostDataExecute {
    /**
     * Name of the private preference file that holds BaseURL, SchoolId and C1, kept apart from the
     * default preferences that hold session values.
     */
    public static final String USER_PREF = "USER_PREF";
    private RecyclerView otherRecyclerView;
    private View rootView;
    private ProgressBar progressBar;
    private OtherRecycleViewApplyLeaveRespoonse otherRecycleViewAdapter;
    /**
     * Backing list shared with the adapter; rows are appended in place and the adapter is
     * notified, so this must remain the same list instance.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private String index;
    LinearLayout lnr_no_data;
    private View loadMoreFooter;
    private BottomNavigationView navigation;
    String SAVE_IsPassChange;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager manager;
    TextView txt_title;
    Toolbar toolbar;
    SharedPreferences prefs;
    String UserName,NewsId,SESSION_ID,CURRENT_CLID_SELECTEDSS,USER_ID;
    FloatingActionButton floatingActionButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_response);
        // The button opens ApplyLeave on top of this screen without finishing it.
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_add);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ApplyLeaveResponse.this,ApplyLeave.class);
                startActivity(intent);
            }
        });
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        ImageView ll_hambrgur_icone=(ImageView)findViewById(R.id.hambrge_menue_id);
        ll_hambrgur_icone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyLeaveResponse.this, MainActivity.class);
                startActivity(intent);
            }
        });
        ll_hambrgur_icone.setImageDrawable(getApplication().getResources().getDrawable(R.drawable.leavenewo));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#B388FF"));
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Apply Leave");
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a plain vertical list.
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
       SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPrefs.edit();
        SAVE_IsPassChange=defaultPrefs.getString("SAVE_IsPassChange","");
        UserName=defaultPrefs.getString("UserName","");
        // Unlike the other keys read here, USER_ID falls back to null rather than an empty string.
        USER_ID=defaultPrefs.getString("USER_ID",null);
        SESSION_ID = defaultPrefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = defaultPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
   String  BaseURL = prefs.getString("BaseURL", null);
        // String.valueOf lets the log call run even when BaseURL is absent.
        Log.e("BaseURL",String.valueOf(BaseURL));
        String SchoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolId);
        String downurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes",downurl);
        // For example, BaseURL "B" and USER_ID "42" give
        // "B/api/StudentInfo/getAppliedLeave?UserId=42".
        String Eventapi = BaseURL+"/api/StudentInfo/getAppliedLeave?UserId="+USER_ID;
        Log.e("EventAPI",Eventapi);
        try {
            // The adapter wraps arrayList itself, so rows added later show up after
            // notifyDataSetChanged.
            otherRecycleViewAdapter = new OtherRecycleViewApplyLeaveRespoonse(ApplyLeaveResponse.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }
        if (isInternetPresent) {
            // The spinner stays visible until onPostRequestSuccess hides it.
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request code 1 is passed to the request and handed back to the callbacks, which do
            // not branch on it here.
            new ExecutePostRequest(ApplyLeaveResponse.this, 1, formBody, this, "").execute(Eventapi);
        } else {
            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // Re-show the toast every second so it stays visible for about nine seconds
            CountDownTimer toastCountDown;
            // Runs for 9000 ms in total and ticks every 1000 ms.
            toastCountDown = new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toast.show();
                }

                public void onFinish() {
                    toast.show();
                }
            };
            toastCountDown.start();
        }
    }

    @Override
    public void onPostRequestSuccess(int requestCode, String result) {
        JSONObject jsonObject = null; //json object
        JSONArray jsarray = null; //Json array

            JSONObject jsonObject1 = null;
        try {
            // The body must be a JSON object holding a "LeaveDetail" array; a parse error or a
            // missing key jumps to the catch, and any rows already added stay in the list.
            jsonObject1 = new JSONObject(result);
            jsarray = jsonObject1.getJSONArray("LeaveDetail");
            // An empty array reveals the no-data panel, and nothing in this class hides it again.
            if(jsarray.length()==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            // Each element needs fromDate, toDate, ApplicationRemark, Status and Name; getString
            // throws JSONException on a missing key, which ends the loop early.
            for (int i = 0; i < jsarray.length(); i++) {
                jsonObject = jsarray.getJSONObject(i);
          String  FromDates=jsonObject.getString("fromDate");
          String  ToDates=jsonObject.getString("toDate");
          String  ApplicationRemarks=jsonObject.getString("ApplicationRemark");
          String  Status=jsonObject.getString("Status");
            String  Name=jsonObject.getString("Name");

            // Arguments follow the constructor's order: from date, to date, remark, status, name.
            MyPojo noticeTitle = new MyPojo(FromDates,ToDates,ApplicationRemarks,Status,Name);
             arrayList.add(noticeTitle);
                progressBar.setVisibility(View.GONE);
                // Notifying inside the loop refreshes the list once per parsed row.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        }catch (JSONException e) {
                e.printStackTrace();
            }
        // Runs after both success and JSONException, so the spinner is hidden for empty, partial
        // and failed parses alike.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onPostRequestFailed(int requestCode, String result) {
    }
    /**
     * Row model with one instance per LeaveDetail entry; as a non-static inner class, each
     * instance keeps a reference to the enclosing activity.
     */
    public class MyPojo {
        private String fromDate;

        private String Name;
        private String Status;
        private String ApplicationRemark;
        private String toDate;

        /**
         * Parameter order differs from the field order, so callers pass both dates first, then
         * remark, status and name.
         */
        public MyPojo(String fromDate, String toDate, String Applicationremark,String status,String names) {
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.ApplicationRemark=Applicationremark;
            this.Status=status;
            this.Name=names;


        }

        public String getApplicationRemark() {
            return ApplicationRemark;
        }

        public void setApplicationRemark(String applicationRemark) {
            ApplicationRemark = applicationRemark;
        }


        public String getfromDate() {
            return fromDate;
        }
        public void setfromDate(String fromDate) {
            this.fromDate = fromDate;
        }
        public String gettoDate() {
            return toDate;
        }
        public void settoDate(String toDate) {
            this.toDate = toDate;
        }
        public String getStatus() {
            return Status;
        }
        public void setStatus(String status) {
            Status = status;
        }
        public String getName() {
            return Name;
        }
        public void setName(String names) {
            Name = names;
        }

    }

}
