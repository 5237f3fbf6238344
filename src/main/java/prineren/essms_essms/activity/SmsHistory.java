/*
 * Shows the selected student's SMS history as a one-column list loaded from the school server.
 * onCreate reads login and student values from the default preferences and BaseURL and SchoolId
 * from USER_PREF, then builds a URL that carries them as query parameters. It attaches an adapter
 * over arrayList and, when the network is up, starts an ExecutePostRequest with itself as the
 * listener; when offline it only repeats a toast. The reply reaches onPostRequestSuccess, which
 * parses the SMSDetails array into MyPojo rows in arrayList and refreshes the adapter, so the
 * adapter has to exist before the request starts.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterInbox;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class SmsHistory extends AppCompatActivity implements PostDataExecute {

    /**
     * Name of the private preference store that holds BaseURL and SchoolId. It is separate from
     * the default preference store that holds the user and student values.
     */
    public static final String USER_PREF = "USER_PREF";
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    /**
     * Given to the adapter in onCreate and refilled in place by onPostRequestSuccess, which clears
     * and adds to this list rather than assigning a new one.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewAdapterInbox otherRecycleViewAdapter;
    private String index;
    private ProgressBar progressBar;
    private View rootView;
    String _GET_USER_AUTHENTICATION_IDSS;
    private String USER_DeviceID_PUTSS;

    String UserName;
    String USER_ID;
    String SESSION_ID;
    String NewsId;
    String CURRENT_CLID_SELECTEDSS;
    String SchoolID,rootview;
    TextView txt_title;
    LinearLayout lnr_no_data;
    Toolbar toolbar;
    String SAVE_IsPassChange;
    SharedPreferences prefs;
    TextView notice;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loadMoreFooter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_history);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#40C4FF"));
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("SMS History");

        lnr_no_data=(LinearLayout)findViewById(R.id.lnr_no_datas);
        ImageView img=(ImageView)findViewById(R.id.hambrge_menue_id);

        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(SmsHistory.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // User and student values come from the default store. A missing USER_ID stays null, and
        // string concatenation then puts the text null into the URL.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");

        // This stored value becomes the StudentId query parameter below.
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        SchoolID = sharedPreferences.getString("SCHOOL_ID", "");
        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        Boolean isOnline = ConnectionManager.isNetworkOnline(this);
        USER_DeviceID_PUTSS = sharedPreferences.getString("USER_DeviceID_PUT", "");

        // The request uses SchoolId from this store, not the SCHOOL_ID value read above.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String ptemlink = prefs.getString("BaseURL", null);
        Log.e("BaseURL",ptemlink);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolIDComes);
        String image = prefs.getString("C1", "");
        Log.e("downloadurlcomes",image);


        // For base B, user 12, device D, school 3, student 45 and authentication id A, this gives
        // B/Api/StudentInfo/StudWiseSms?UserId=12&DeviceId=D&SchoolId=3&StudentId=45&authenticationID=A,
        // with each value inserted exactly as stored.
        String request2Url = ptemlink + "/Api/StudentInfo/StudWiseSms" + "?UserId=" + USER_ID + "&DeviceId="
                + USER_DeviceID_PUTSS + "&SchoolId=" + SchoolIDComes + "&StudentId="+CURRENT_CLID_SELECTEDSS+"&authenticationID="
                + _GET_USER_AUTHENTICATION_IDSS;


        // The adapter is built once the list exists and replaces whatever was set earlier. It must
        // be in place before the request starts, because onPostRequestSuccess calls
        // notifyDataSetChanged on it.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterInbox(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }
        catch (Exception e)
        {

        }

        // When online, the progress bar is shown and the request is sent with request code 1 and
        // this activity as the PostDataExecute listener. The form body carries a fixed category
        // and page 1.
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

                // With a 9000 ms total and a 1000 ms interval, onTick fires about once a second,
                // so the toast is shown again roughly nine times, plus once more in onFinish.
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
     * Expects a JSON object whose SMSDetails array holds one object per message. Every object must
     * supply all six string keys, because getString throws on a missing key and the catch then
     * ends parsing, keeping the rows added so far.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        try {

            JSONObject mainObject = new JSONObject(response);

            JSONArray messageArray = mainObject.getJSONArray("SMSDetails");

            Log.e("contacts", String.valueOf(messageArray));

            int k = messageArray.length();

            // Clearing first keeps a repeated reply from duplicating rows.
            arrayList.clear();

            // An empty array shows the no-data panel, and nothing in this class hides it again.
            if(k==0) {
                lnr_no_data.setVisibility(View.VISIBLE);

            }

            for (int j = 0; j < messageArray.length(); j++) {
                final JSONObject c = messageArray.getJSONObject(j);

                // Arguments follow the constructor order: date, name, text, status description,
                // mobile number, class section.
                MyPojo pojo = new MyPojo(
                        c.getString("SMS_Date"),
                        c.getString("Name"),
                        c.getString("SMS_Text"),
                        c.getString("StatusDiscription"),
                        c.getString("MobileNo"),
                        c.getString("ClassSection"));
                Log.e("smscome",c.getString("SMS_Text"));
                arrayList.add(pojo);
                // The bar is hidden and the adapter refreshed once per row. For an empty array the
                // loop body never runs, so the call after the try block is what hides the bar.
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both success and JSONException, so the bar is hidden even when parsing fails.
        // A reply that is not a JSON object also ends up in the catch.
        progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onPostRequestFailed(int requestCode, String response) {

    }


    /**
     * Row model for one SMS entry, holding the six string fields with plain getters and setters.
     * It is an inner, non-static class, so each instance is created through an SmsHistory
     * instance.
     */
    public class MyPojo {

        private String SMS_Date;
        private String  Name;
        private String SMS_Text;
        private String  StatusDiscription;
        private String MobileNo;
        private String  ClassSection;

        public MyPojo(String SMS_Date, String Name, String SMS_Text, String StatusDiscription,String MobileNo,String ClassSection) {
            this.SMS_Date= SMS_Date;
            this.Name = Name;
            this.SMS_Text = SMS_Text;
            this.StatusDiscription=StatusDiscription;
            this.MobileNo=MobileNo;
            this.ClassSection=ClassSection;


        }

        public String getSMS_Date() {
            return SMS_Date;
        }

        public void setSMS_Date(String SMS_Date) {
            this.SMS_Date = SMS_Date;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSMS_Text() {
            return SMS_Text;
        }

        public void setSMS_Text(String SMS_Text) {
            this.SMS_Text = SMS_Text;
        }

        public String getStatusDiscription() {
            return StatusDiscription;
        }

        public void setStatusDiscription(String statusDiscription) {
            StatusDiscription = statusDiscription;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }

        public String getClassSection() {
            return ClassSection;
        }

        public void setClassSection(String classSection) {
            ClassSection = classSection;
        }
    }
}
