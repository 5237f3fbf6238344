/*
 * Lists PTM entries (agenda, date and time) for the selected student. onCreate builds the toolbar,
 * the bottom navigation and a one-column RecyclerView. It reads session values from the default
 * preferences and the server base URL from USER_PREF. When a connection is reported, it sends a
 * form POST to the GetStuPTM endpoint. The reply arrives in onPostRequestSuccess, which parses
 * PtmList into MyPojo rows held in arrayList and refreshes the adapter, or in onPostRequestFailed.
 * The adapter must exist before a reply arrives, since the success path notifies it.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterPtm;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * The activity is its own PostDataExecute callback, so the request started in onCreate reports
 * back to the two interface methods below.
 */
public class PtmActivity extends AppCompatActivity implements PostDataExecute {
    /**
     * Name of the private preferences file that holds BaseURL, SchoolId and C1. It is separate
     * from the default preferences used for the session keys.
     */
    public static final String USER_PREF = "USER_PREF";

    private String index;
    Toolbar toolbar;
    SharedPreferences prefs;

    TextView txt_title;
    LinearLayout lnr_no_data;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View rootView,loadMoreFooter;
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewAdapterPtm otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private BottomNavigationView navigation;
    private ProgressBar progressBar;

    String SAVE_IsPassChange;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String CURRENT_CLID_SELECTEDSS;
    String NewsId;

    /**
     * Rows behind the list. onPostRequestSuccess appends to it without clearing, so each reply
     * handled adds its entries after any already present.
     */
    private ArrayList<MyPojo> arrayList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptm);
        // Wires the bottom navigation first; it only needs the navigation view from the layout
        // just inflated.
        initComponent ();
        lnr_no_data=(LinearLayout)findViewById(R.id.lnr_no_datas);

        ImageView hambrgr_mene=(ImageView)findViewById(R.id.hambrge_menue_id);
        // Tapping the header icon opens MainActivity as a new activity. This one is not finished,
        // so it stays on the back stack.
        hambrgr_mene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(PtmActivity.this, MainActivity.class);
                PtmActivity.this.startActivity(intent);
            }
        });
        // The same ImageView serves as the screen's PTM icon, replacing whatever drawable the
        // layout gave it.
        hambrgr_mene.setImageDrawable(getApplication().getResources().getDrawable(R.drawable.ptmnew));

        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("PTM");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#1E88E5"));
        progressBar =(ProgressBar) findViewById(R.id.pbHeaderProgress);

        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still null at this point; the adapter is created and attached again
        // once the request URL is built.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // Session values come from the default preferences. When a key is absent, USER_ID defaults
        // to null and the others to an empty string.
        final SharedPreferences prefskk = PreferenceManager.getDefaultSharedPreferences(this);
        prefskk.edit();
        SAVE_IsPassChange= prefskk.getString("SAVE_IsPassChange","");
        UserName=prefskk.getString ("UserName", "");
        USER_ID=prefskk.getString ("USER_ID", null);
        SESSION_ID = prefskk.getString ("SESSION_ID", "");
        // The student id stored under CURRENT_CLID_SELECTED_LOGIN selects whose meetings are
        // requested.
        CURRENT_CLID_SELECTEDSS = prefskk.getString ("CURRENT_CLID_SELECTED_LOGIN", "");

        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        // BaseURL comes from the private USER_PREF file and has no default, so it is null when it
        // was never stored.
        final String baseURl = prefs.getString("BaseURL", null);
        Log.e("ptemAct", baseURl);
        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));

        Boolean isItWorkDevice=ConnectionManager.isNetworkOnline(this);
        // Query values are appended as they are, without URL encoding. For example, StudentId 42
        // and USER_ID 7 give /api/eSSMS_Content/GetStuPTM?StudentId=42&Userid=7 after the base
        // URL.
        String  Notice_URL = baseURl + "/api/eSSMS_Content/GetStuPTM?StudentId="+ CURRENT_CLID_SELECTEDSS+"&Userid="+USER_ID;
        Log.e("ptemAct", Notice_URL);
        try {
            // Creating the adapter over arrayList before any request is sent gives
            // onPostRequestSuccess an adapter to notify. Any exception here is swallowed and
            // leaves the field null.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterPtm(PtmActivity.this,arrayList );
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        }catch (Exception aa){}
        // When the connectivity check fails, no request is made, so the list stays empty and only
        // the offline toast appears.
        if (isItWorkDevice) {

            {
                progressBar.setVisibility(View.VISIBLE);
                // The POST body carries fixed form fields, category_name and page set to 1. The
                // student and user ids travel in the query string instead.
                RequestBody requestBody = new FormEncodingBuilder()
                        .add("category_name", "noticias")
                        .add("page", String.valueOf(1))
                        .build();
                new ExecutePostRequest(this, 1, requestBody, this, "").execute(Notice_URL);

            }

        } else {
            final Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // keep re-showing the toast for nine seconds
            CountDownTimer countDownTimer = new CountDownTimer(9000, 1000) {

                // With a 1000 ms interval over 9000 ms, onTick fires about once a second and
                // re-shows the same Toast object; onFinish shows it a final time.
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
     * Parses the reply as a JSON object whose PtmList array holds objects with Agenda, SchDate and
     * SchTime strings.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        try {

            JSONObject jsonObject=new JSONObject(response);
            JSONArray result_array = jsonObject.getJSONArray("PtmList");
            int iSizesss=result_array.length();
            // An empty array shows the no-data panel. The loop then runs zero times, and the
            // progress bar is hidden after the try.
            if(iSizesss==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < result_array.length(); i++) {
                JSONObject club = result_array.getJSONObject(i);
                // getString throws JSONException if any of the three keys is missing, which ends
                // the loop. Rows added before that entry stay in the list.
                MyPojo data=new MyPojo(club.getString("Agenda"),club.getString("SchDate"),club.getString("SchTime"));
                arrayList.add(data);
                progressBar.setVisibility(View.GONE);
                // Hiding the bar and notifying inside the loop means three entries give three full
                // refreshes.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        }   catch (JSONException e) {
            e.printStackTrace();
            // On a parse error, the no-data panel appears only if nothing was added, so partial
            // results stay visible.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getApplicationContext(), "Unable to load PTM list", Toast.LENGTH_SHORT).show();
        }

        // Runs after both the normal path and the JSONException path, so the bar is hidden even
        // for an empty array.
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load meetings", Toast.LENGTH_SHORT).show();
    }
    /**
     * Both handled menu items open MainActivity. Returning false for any other id tells the view
     * not to show that item as selected.
     */
    private void initComponent ()
    {
        this.navigation = (BottomNavigationView) findViewById (R.id.navigation);
        this.navigation.setOnNavigationItemSelectedListener (new BottomNavigationView.OnNavigationItemSelectedListener ()
        {
            public boolean onNavigationItemSelected (@NonNull MenuItem item)
            {
                switch (item.getItemId ())
                {
                    case R.id.navigation_recent:
                        Intent intent=new Intent(PtmActivity.this, MainActivity.class);
                        PtmActivity.this.startActivity(intent);
                        return true;
                    case R.id.navigation_search:
                        Intent intents=new Intent(PtmActivity.this, MainActivity.class);
                        PtmActivity.this.startActivity(intents);
                        return true;
                }
                return false;
            }
        });
    }
    /**
     * Holds one PTM row as the three raw strings from the server, without formatting. As an inner
     * class, each instance keeps a reference to the enclosing activity.
     */
    public class MyPojo {
        private String Agenda;
        private String SchDate;
        private String SchTime;

        public MyPojo(String agenda, String schDate, String schTime) {
            Agenda = agenda;
            SchDate = schDate;
            SchTime = schTime;
        }

        public String getSchTime() {
            return SchTime;
        }

        public void setSchTime(String schTime) {
            SchTime = schTime;
        }

        public String getAgenda() {
            return Agenda;
        }

        public void setAgenda(String agenda) {
            Agenda = agenda;
        }

        public String getSchDate() {
            return SchDate;
        }

        public void setSchDate(String schDate) {
            SchDate = schDate;
        }
    }
}
