/*
 * Lists the visitors logged for the signed-in user on one day, with two buttons that step the day
 * back or forward. onCreate keeps a Calendar starting at today and sets datechanges to it in
 * dd-MM-yyyy form. Each button shifts that Calendar by one day, updates the label and datechanges,
 * and calls methodss. methodss rebinds the views, builds the URL from BaseURL, USER_ID and
 * datechanges, gives a new adapter the shared arrayList and sends one request.
 * onPostRequestSuccess turns each VisitorLog entry into a MyPojo, and both callbacks ignore
 * replies whose code is not latestRequest.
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
import android.support.design.widget.FloatingActionButton;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterVisitorMeeting;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Implements PostDataExecute so that ExecutePostRequest reports back through the two callbacks
 * below.
 */
public class VisitorMeeting extends AppCompatActivity implements PostDataExecute {

    private View rootView;
    Toolbar toolbar;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    /**
     * Shared by every adapter created in methodss. The success callback clears and refills it in
     * place.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();
    /**
     * Code of the newest request. methodss increments it before each send, and the callbacks
     * ignore any other code.
     */
    private int latestRequest = 0;
    private OtherRecycleViewAdapterVisitorMeeting otherRecycleViewAdapter;

    String SAVE_IsPassChange,NewsId;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String CURRENT_CLID_SELECTEDSS;
    TextView previous_but;
    FloatingActionButton previous,nextmonth;
    private BottomNavigationView navigation;

    TextView txt_title;

    private String index;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View loadMoreFooter;

    /**
     * Private preferences file that holds BaseURL, SchoolId and C1.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    LinearLayout lnr_no_data;
    /**
     * Uses the pattern dd-MM-yyyy, and the same formatter produces both the label text and the
     * date sent to the server.
     */
    SimpleDateFormat df;
    /**
     * Date sent with each request. It is set before every call to methodss, which reads it when
     * building the URL.
     */
    String datechanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visitor_meeting);

        previous = (FloatingActionButton)findViewById(R.id.previous_button);
        nextmonth = (FloatingActionButton)findViewById(R.id.next_button);

        previous_but = (TextView)findViewById(R.id.previous_but);

        // Both listeners capture this one Calendar, so clicks add up. For example, two previous
        // clicks and then one next leave it one day before today.
        final Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());

        df = new SimpleDateFormat("dd-MM-yyyy");
        // One-element arrays let the anonymous listeners replace the string, because captured
        // locals must be effectively final. Both arrays are always given the same value.
        final String[] formattedDate = {df.format(c.getTime())};

        final String[] formattedDates = {df.format(c.getTime())};


        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls across month and year ends, so going back from the first of a
                // month gives the last day of the previous month.
                c.add(Calendar.DATE, -1);
                formattedDate[0] = df.format(c.getTime());
                formattedDates[0] = df.format(c.getTime());

                Log.e("PREVIOUSDATE : ", formattedDate[0]);

                previous_but.setText(formattedDate[0]);
                datechanges = formattedDates[0];
                methodss();





            }
        });

        nextmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moving forward has no upper limit, so days after today can be requested too.
                c.add(Calendar.DATE, 1);
                formattedDate[0] = df.format(c.getTime());
                formattedDates[0] = df.format(c.getTime());
                Log.e("NEXTDATE : ", formattedDate[0]);
                previous_but.setText(formattedDate[0]);

                datechanges = formattedDates[0];
                methodss();




            }
        });

        // The first load uses today; the buttons take over only after the first click.
        datechanges = formattedDates[0];

        previous_but.setText(datechanges);
        Log.e("saas",datechanges);
        methodss();



    }

    /**
     * Reloads the list for datechanges. On every call it repeats the view lookups, listener setup,
     * title and toolbar styling, then reads login values and BaseURL, builds the URL, binds a
     * fresh adapter over arrayList and, when online, sends one request. Rows arrive later through
     * the callbacks.
     */
    public void methodss(){

        initComponent();

        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);


        ImageView imageView = (ImageView)findViewById(R.id.hambrge_menue_id);

        imageView.setImageResource(R.drawable.visitor);

        // Tapping the header image starts MainActivity on top of this screen without finishing
        // this activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(VisitorMeeting.this, MainActivity.class);
                startActivity(mIntent);

            }
        });



        txt_title = (TextView)findViewById(R.id.notice) ;
        txt_title.setText("Visitor's");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FBC02D"));
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);



        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(VisitorMeeting.this, 1);
        otherRecyclerView.setLayoutManager(manager);

        // On the first call the adapter field is still unset here. The adapter set further down is
        // the one that displays rows.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(VisitorMeeting.this);
        SharedPreferences.Editor editor = sp.edit();
        SAVE_IsPassChange = sp.getString("SAVE_IsPassChange", "");
        UserName = sp.getString("UserName", "");
        USER_ID = sp.getString("USER_ID", null);

        SESSION_ID = sp.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(VisitorMeeting.this);
        // Kept in the prefs field, so the USER_PREF preferences stay available after this call.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String Path = prefs.getString("BaseURL", null);


        Log.e("ptemAct", Path);

        // SchoolId and C1 are only logged; the request itself uses only BaseURL, USER_ID and
        // datechanges.
        String sc_id = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",sc_id);
        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes",downloadurl);


        // Only the user id and the day go into this URL; no device or authentication values are
        // added here.
        String URL = Path+"/api/VisitorManagement/GetVisEmployeeWise?UserID="+USER_ID+"&date="+datechanges+"";
        Log.e("VisitorMeeting",URL);



        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterVisitorMeeting(VisitorMeeting.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {

        }

        // Offline, nothing is sent and arrayList is not cleared, so the rows from the previous
        // reply stay listed under the new date label.
        if(isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // The date and user id travel in the URL; this form body only carries the two fixed
            // fields.
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Each request gets a new code, and the callbacks ignore replies to older requests.
            latestRequest++;
            ExecutePostRequest executePostRequest = new ExecutePostRequest(
                    VisitorMeeting.this,
                    latestRequest,
                    requestBody,
                    VisitorMeeting.this,
                    "");
            executePostRequest.execute(URL);

        }else {

            Toast tag=Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();

            // Re-shows the same toast about once a second for nine seconds, so the warning stays
            // visible longer than one short toast.
            new CountDownTimer(9000, 1000)
            {
                public void onTick(long millisUntilFinished) {tag.show();}
                public void onFinish() {tag.show();}

            }.start();
        }

    }
    @Override
    public void onPostRequestSuccess(int requestCode, String result) {
        // For example, clicking previous twice sends two codes in a row. A late reply to the first
        // stops here, so it cannot overwrite the later day's rows.
        if (requestCode != latestRequest) {
            return;
        }


        try {

            // The list is cleared inside the try, before parsing, so even a reply that cannot be
            // parsed empties it.
            arrayList.clear();
            JSONObject jsonObject = new JSONObject(result);

            // Each entry needs VisitorPhotoID, Visitor_Name, Address, Purpose_Name and
            // EntryDateTime. getString throws JSONException on the first missing key, and the loop
            // then stops with the rows added so far.
            JSONArray otherArray = jsonObject.getJSONArray("VisitorLog");

            if (otherArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            } else {
                lnr_no_data.setVisibility(View.GONE);
            }

            for (int i = 0; i < otherArray.length(); i++) {

                JSONObject otherObject = otherArray.getJSONObject(i);



                MyPojo myPojo = new MyPojo(otherObject.getString("VisitorPhotoID"),
                                                otherObject.getString("Visitor_Name"),
                                                otherObject.getString("Address"),
                                                otherObject.getString("Purpose_Name"),
                        otherObject.getString("EntryDateTime"));

                        arrayList.add(myPojo);


                // The spinner is hidden and the adapter refreshed after each added row.
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.GONE);
        // Refreshes once more after the loop, so an empty array or a failed parse also clears the
        // rows on screen.
        otherRecycleViewAdapter.notifyDataSetChanged();

    }

    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestCode, String result) {
        if (requestCode != latestRequest) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Unlike the success path, this leaves arrayList as it was and does not refresh the
        // adapter.
        Toast.makeText(getApplicationContext(), "Unable to load visitors", Toast.LENGTH_SHORT).show();
    }


    /**
     * Sets the bottom navigation listener. Both handled items start MainActivity and return true
     * so the item shows as selected, and any other item returns false. methodss calls this on
     * every reload, replacing the listener each time.
     */
    private void initComponent() {

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.navigation_recent:

                        Intent mIntent = new Intent(VisitorMeeting.this,MainActivity.class);
                        startActivity(mIntent);

                        return true;
                    case R.id.navigation_search:

                        Intent mIntentss = new Intent(VisitorMeeting.this,MainActivity.class);
                        startActivity(mIntentss);
                        return true;

                }
                return false;
            }
        });

    }



    /**
     * One visitor row, holding the five server strings unchanged, with the entry time kept as
     * text. The adapter reads these values through the getters.
     */
    public class MyPojo {


        private String VisitorPhotoID,Visitor_Name,Address, Purpose_Name,EntryDateTime;

        public MyPojo(String VisitorPhotoID, String Visitor_Name, String Address, String Purpose_Name, String EntryDateTime) {
            this.VisitorPhotoID = VisitorPhotoID;
            this.Visitor_Name = Visitor_Name;
            this.Address = Address;
            this.Purpose_Name = Purpose_Name;
            this.EntryDateTime = EntryDateTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getVisitorPhotoID() {
            return VisitorPhotoID;
        }

        public void setVisitorPhotoID(String VisitorPhotoID) {
            this.VisitorPhotoID = VisitorPhotoID;
        }

        public String getVisitor_Name() {
            return Visitor_Name;
        }

        public void setVisitor_Name(String Visitor_Name) {
            this.Visitor_Name = Visitor_Name;
        }

        public String getPurpose_Name() {
            return Purpose_Name;
        }

        public void setPurpose_Name(String Purpose_Name) {
            this.Purpose_Name = Purpose_Name;
        }


        public String getEntryDateTime() {
            return EntryDateTime;
        }

        public void setEntryDateTime(String EntryDateTime) {
            this.EntryDateTime = EntryDateTime;
        }




    }



}
