/*
 * Lists the school's emergency contacts. onCreate styles the toolbar, reads the base address and
 * school id from USER_PREF, and builds the adapter over arrayList. When online, it posts to the
 * EmergencyDetails endpoint through ExecutePostRequest, with this activity as the callback.
 * onPostRequestSuccess turns each EmergencyDetail item into a MyPojo row and notifies the adapter.
 * onPostRequestFailed hides the spinner and shows a toast.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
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

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.Config.AdapterCallback;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewEmergency;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Also implements AdapterCallback, so the activity itself can be passed to code that expects that
 * callback type.
 */
public class EmergencyContact extends AppCompatActivity implements PostDataExecute, AdapterCallback {
    Toolbar toolbar;
    private View loadMoreFooter;
    TextView txt_title;
    private String index;
    //for user Preference
    public static final String USER_PREF = "USER_PREF";
    String SESSION_ID;
    String UserName;
    String USER_ID;
    String NewsId;
    private RecyclerView otherRecyclerView;
    /**
     * Rows for the contact list. The success handler appends to it and notifies the adapter;
     * nothing clears it.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();
    private GridLayoutManager manager;
    private OtherRecycleViewEmergency otherRecycleViewAdapter;
    private ProgressBar progressBar;
    SharedPreferences prefs;
    String SAVE_IsPassChange;
    private BottomNavigationView navigation;
    String CURRENT_CLID_SELECTEDSS;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout lnr_no_data;
    private View rootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        final ImageView imgHambrge = (ImageView) findViewById(R.id.hambrge_menue_id);
        imgHambrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EmergencyContact.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // Swaps the toolbar's menu icon for the emergency drawable. Its click listener set just
        // above still opens MainActivity.
        imgHambrge.setImageDrawable(getApplication().getResources().getDrawable(R.drawable.emergencynew));
        txt_title = (TextView)findViewById(R.id.notice);
        txt_title.setText("Emergency");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FF6F00"));
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);

        otherRecyclerView = (RecyclerView)findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);

        manager = new GridLayoutManager(this,1);
        otherRecyclerView.setLayoutManager(manager);
        // otherRecycleViewAdapter is still null here. The working adapter is attached once it is
        // constructed further down.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        SAVE_IsPassChange = sharedPref.getString("SAVE_IsPassChange", "");
        UserName = sharedPref.getString("UserName", "");
        USER_ID = sharedPref.getString("USER_ID", null);
        SESSION_ID = sharedPref.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        // check internet connection

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        // The request URL is built only from these USER_PREF values. The user and session values
        // read from the default preferences above do not appear in it.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String BASE_URL_API = prefs.getString("BaseURL", null);
        Log.e("BaseURL", String.valueOf(BASE_URL_API));
        String SAve_SchoolID=prefs.getString("SchoolId","");
        Log.e("SchoolIDComes",SAve_SchoolID);
        String downloadurl=prefs.getString("C1","");
        Log.e("downloadurlcomes",downloadurl);

        // For example, school id "S1" gives EmergencyDetails?SchoolID=S1. The empty default leaves
        // nothing after SchoolID=.
        String urlEve = BASE_URL_API+"/api/StudentInfo/EmergencyDetails?SchoolID="+SAve_SchoolID;
        Log.e("emergency", urlEve);
        // Any exception while building the adapter is swallowed, leaving the field unchanged.
        try {
            otherRecycleViewAdapter = new OtherRecycleViewEmergency(EmergencyContact.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }catch(Exception e){}
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body carries only fixed fields; the school id travels in the URL.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            ExecutePostRequest postTask = new ExecutePostRequest(EmergencyContact.this, 1, formBody, EmergencyContact.this, "");
            postTask.execute(urlEve);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            // Re-shows the offline toast about once a second for nine seconds and once more at the
            // end. No request is made in this branch.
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
    public void onPostRequestSuccess(int requestId, String Details) {
        try {
            String data=Details;
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("EmergencyDetail");
            // With an empty array only the no-data panel is shown here; the spinner is hidden
            // after the try block.
            if(jsonArray.length()==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getString throws JSONException if any of the four keys is missing. That jumps to
                // the catch, and earlier rows stay in the list.
                MyPojo pojo = new MyPojo(object.getString("PersonName"),object.getString("Designation"),object.getString("EmailID"),object.getString("ContactNo"));
                arrayList.add(pojo);
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after either the loop or the catch, so the spinner is hidden on an empty array and
        // on a parse error too. INVISIBLE keeps the spinner's layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPostRequestFailed(int requestId, String Details) {
        // On failure the list is left as it is; only the spinner is hidden and a toast is shown.
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getApplicationContext(), "Unable to load contacts", Toast.LENGTH_SHORT).show();
    }


    /**
     * One contact row holding the four strings exactly as the server sent them. It is a non-static
     * inner class, so each instance is tied to an activity instance.
     */
    public class MyPojo
    {
        private String PersonName;
        private String Designation;
        private String EmailID;
        private String ContactNo;

        /**
         * The parameter order matches the JSON keys read in onPostRequestSuccess. Swapping two
         * String arguments still compiles but stores values under the wrong fields.
         */
        public MyPojo(String personName, String designation, String emailID, String contactNo) {
            PersonName = personName;
            Designation = designation;
            EmailID = emailID;
            ContactNo = contactNo;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String personName) {
            PersonName = personName;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String designation) {
            Designation = designation;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String emailID) {
            EmailID = emailID;
        }

        public String getContactNo() {
            return ContactNo;
        }

        public void setContactNo(String contactNo) {
            ContactNo = contactNo;
        }
    }
    /**
     * The AdapterCallback method has an empty body, so a callback from the adapter causes no
     * action.
     */
    public void onClickCallback(EmergencyContact model) {

    }
}
