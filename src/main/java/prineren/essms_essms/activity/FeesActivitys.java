/*
 * Shows a list of fee dues in a one-column RecyclerView. onCreate links the menu icon to
 * MainActivity, sets up the list and, when online, shows the progress bar and posts a form body
 * through ExecutePostRequest with request code 1. The result comes back through the
 * PostDataExecute callbacks: onPostRequestSuccess turns each DuesList entry into a MyPojo in
 * arrayList, the same list the adapter holds, then refreshes the adapter. A failed request hides
 * the progress bar and shows a toast. When offline, a No Internet Connection toast is shown again
 * every second for nine seconds.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterNewFee;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Implements PostDataExecute so that ExecutePostRequest can hand its result back to this activity.
 */
public class FeesActivitys extends AppCompatActivity implements PostDataExecute {

    /**
     * The list the adapter displays; items are only appended, so every successful response adds
     * rows after any already shown.
     */
    private ArrayList<MyPojo> arrayList= new ArrayList<>();
    private View rootView;
    private String index;
    String SAVE_IsPassChange, UserName, USER_ID, SESSION_ID, USER_PASSWORD, NewsId;
    private OtherRecycleViewAdapterNewFee otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private RecyclerView otherRecyclerView;
    private View loadMoreFooter;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout lnr_no_data;
    TextView txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_activitys);

        ImageView mnu_id = (ImageView) findViewById(R.id.hambrge_menue_id);
        mnu_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(FeesActivitys.this, MainActivity.class);
                startActivity(i);
            }
        });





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

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);
        // The host comes from the essms.invoice.host system property, or the built-in default when
        // unset; the query values are fixed in this string.
        String url=System.getProperty("essms.invoice.host", "http://app.portal.example") + "/api/eSSMS_Content/GetStuFeeDues?StudentId=10011700272&Userid=jdoe%40mail.example";
        Log.e("EventAPI", url);


        try {
            // The adapter wraps arrayList itself, so rows added later appear after
            // notifyDataSetChanged; any exception while creating it is ignored.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterNewFee(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        } catch (Exception e) {

        }

        if (isInternetPresent) {

            progressBar.setVisibility(View.VISIBLE);

            // The form body carries category_name and page=1; request code 1 is passed back
            // unchanged to onPostRequestSuccess or onPostRequestFailed.
            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            new ExecutePostRequest(FeesActivitys.this, 1, body, this, "").execute(url);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            CountDownTimer toastCountDown;
            // Runs 9000 ms with a tick each 1000 ms; each tick and the finish call show the short
            // toast again, keeping the message up for about nine seconds.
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

            // A missing DuesList or a missing DueDate, InvoiceId or DueAmount throws
            // JSONException; rows added before the bad entry stay in arrayList, but the adapter is
            // not notified.
            JSONObject jo = new JSONObject(result);

            JSONArray EventList = jo.getJSONArray("DuesList");


            Log.e("hkjhfoihas", result);
            int EventListCount = EventList.length();
            for (int k = 0; k < EventList.length(); k++) {

                JSONObject k2 = (JSONObject) EventList.getJSONObject(k);
                MyPojo app = new MyPojo(k2.getString("DueDate"), k2.getString("InvoiceId"), k2.getString("DueAmount"));
                Log.e("hkjhfoihas", k2.getString("InvoiceId"));
                arrayList.add(app);
            }
            progressBar.setVisibility(View.GONE);
            // Notified once after the loop, so the list redraws a single time for the whole
            // response.
            otherRecycleViewAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Unable to load fees", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onPostRequestFailed(int requestCode, String result) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load fees", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds one due row with every value as the string received; being an inner class, each
     * instance keeps a reference to the activity.
     */
    public class MyPojo {
        private String DueDate;

        private String InvoiceId;
        private String DueAmount;

        public MyPojo (String DueDate,String InvoiceId, String DueAmount) {
            this.DueDate = DueDate;
            this.InvoiceId = InvoiceId;
            this.DueAmount = DueAmount;
        }

        public String getDueDate () {
            return DueDate;
        }

        public void setDueDate (String DueDate) {
            this.DueDate = DueDate;
        }
        public String getInvoiceId () {
            return InvoiceId;
        }

        public void setInvoiceId (String InvoiceId) {
            this.InvoiceId = InvoiceId;
        }
        public String getDueAmount () {
            return DueAmount;

        }

        public void setDueAmount (String DueAmount) {
            this.DueAmount= DueAmount;
        }


    }

}
