/*
 * Lists the chat groups available to the logged-in user. onCreate reads the login values from the
 * default preferences and the school's BaseURL and SchoolId from USER_PREF, which EssmsUrlScreen
 * writes. It builds a GroupChat/Group URL from these values and, when online, posts through
 * ExecutePostRequest with request code 1. onPostRequestSuccess turns each GroupList entry into a
 * MyPojo in arrayList, the list GroupChatAdapterFirst displays. An empty list or a failed request
 * shows the no-data layout. When offline, a No Internet Connection toast is shown again every
 * second for nine seconds.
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
import prineren.essms_essms.adapter.GroupChatAdapterFirst;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class GroupChat extends AppCompatActivity implements PostDataExecute{
    /**
     * Shared with the adapter and only appended to, so rows from each successful response follow
     * any already shown.
     */
    private ArrayList<MyPojo> arrayList= new ArrayList<>();
    private View rootView;
    private String index;
    LinearLayout lnr_no_data;
    String SAVE_IsPassChange, ImageID, UserName, USER_ID, SESSION_ID, NewsId;
    String CURRENT_CLID_SELECTEDSS,USER_DeviceID_PUTSS,_GET_USER_AUTHENTICATION_IDSS,USER_TYPE;
    private GroupChatAdapterFirst otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private RecyclerView otherRecyclerView;
    private View loadMoreFooter;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_title;
    Toolbar toolbar;
    /**
     * Set in onCreate to the USER_PREF file; inside onCreate the local prefs declared there hides
     * this field.
     */
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        lnr_no_data=(LinearLayout)findViewById(R.id.lnr_no_datas);
        ImageView mnu_id = (ImageView) findViewById(R.id.hambrge_menue_id);
        mnu_id.setImageDrawable(getApplication().getResources().getDrawable(R.drawable.groupchat));


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#075E54"));

        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Group");



        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edits = prefs.edit();
        SAVE_IsPassChange = prefs.getString("SAVE_IsPassChange", "");
        UserName = prefs.getString("UserName", "");
        USER_ID = prefs.getString("USER_ID", null);
        SESSION_ID = prefs.getString("SESSION_ID", "");

        CURRENT_CLID_SELECTEDSS = prefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        // Assigns both sp and the prefs field to the USER_PREF school file, written by
        // EssmsUrlScreen.
        SharedPreferences sp = this.prefs = this.getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String base_url=sp.getString("BaseURL",null);
        Log.e("BaseURL",base_url);
        String school_id=sp.getString("SchoolId","");
        Log.e("SchoolIDComes",school_id);
        String url=sp.getString("C1","");
        Log.e("downloadurlcomes",url);

        // prefs here is the local default-preferences object, not the field just set, so the
        // device id, authentication id, user type and ImageID come from the login store.
        USER_DeviceID_PUTSS = prefs.getString("USER_DeviceID_PUT","");
        Log.e("deviceid",USER_DeviceID_PUTSS);
        _GET_USER_AUTHENTICATION_IDSS = prefs.getString("_GET_USER_AUTHENTICATION_ID","");
        USER_TYPE = prefs.getString("USER_TYPE","");

        USER_TYPE = prefs.getString("USER_TYPE","");
        ImageID = prefs.getString("ImageID", "");

        Log.e("ImageID", ImageID);
        // For Teaching users the UrId parameter takes ImageID instead of
        // CURRENT_CLID_SELECTED_LOGIN; any other user type keeps the class id read earlier.
        if (USER_TYPE.equals("Teaching")) {

            CURRENT_CLID_SELECTEDSS = prefs.getString("ImageID","");
        }

        // Values are joined without URL encoding; for a Teaching user the UrId part is &UrId=
        // followed by that user's ImageID.
        String urls=base_url+"/api/GroupChat/Group?UserId="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&SchoolId="+
                school_id+"&UrId="+CURRENT_CLID_SELECTEDSS+"&UserType="+USER_TYPE+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS;

        Log.e("group_chat", urls);


        try {
            otherRecycleViewAdapter = new GroupChatAdapterFirst(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        } catch (Exception e) {

        }

        if (isInternetPresent) {


            progressBar.setVisibility(View.VISIBLE);

            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            new ExecutePostRequest(this, 1, body, this, "").execute(urls);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            CountDownTimer toastCountDown;
            toastCountDown = new CountDownTimer(9000, 1000 /*Tick duration*/) {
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

        try {

            JSONObject jo = new JSONObject(result);
            JSONArray EventList = jo.getJSONArray("GroupList");

            int EventListCount=EventList.length();
            // An empty GroupList shows the no-data layout; the loop below then adds nothing.
            if(EventListCount == 0){

                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int k = 0; k < EventList.length(); k++) {

                JSONObject k2 = (JSONObject) EventList.getJSONObject(k);
                MyPojo app = new MyPojo(k2.getString("GroupName"), k2.getString("GroupID"), k2.getString("GroupIcon"));
                arrayList.add(app);
                // The bar is hidden and the adapter notified after each added entry, so the list
                // redraws once per group.
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            // Parse failures are only logged; the step below still hides the progress bar.
            e.printStackTrace();
        }
        // Runs after both a normal parse and a JSONException, so the bar never stays visible once
        // a response arrives.
        progressBar.setVisibility(View.INVISIBLE);

    }


    @Override
    public void onPostRequestFailed(int requestCode, String result) {
        progressBar.setVisibility(View.INVISIBLE);
        // A failed request also shows the no-data layout, so the screen is not left blank.
        lnr_no_data.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "Unable to load groups", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds one group's name, id and icon, each stored as the string received from GroupList.
     */
    public class MyPojo {
        private String GroupName;
        private String GroupID;
        private String GroupIcon;

        public MyPojo(String GroupName, String GroupID, String GroupIcon) {
            this.GroupName = GroupName;
            this.GroupID = GroupID;
            this.GroupIcon = GroupIcon;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String NoticeTitle) {
            this.GroupName = NoticeTitle;
        }

        public String getGroupID() {
            return GroupID;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public String getGroupIcon() {
            return GroupIcon;
        }

        public void setGroupIcon(String GroupIcon) {
            this.GroupIcon = GroupIcon;
        }


    }

}
