/*
 * Lists item requisitions, filtered by a status and a date range. onCreate sets up the toolbar,
 * makes the end toolbar icon open a full-screen filter dialog, and calls maiapi. maiapi reads the
 * user, device and authentication values, builds the status URL, attaches a new adapter over the
 * shared arrayList and starts ExecutePostRequest, which reports back through onPostRequestSuccess
 * because this class implements PostDataExecute. A dialog result stores the new status and dates
 * and calls maiapi again, so each filter change means a new request that refills the same list.
 */
package prineren.essms_essms.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import prineren.essms_essms.Config.Event;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.RecyclerviewItemRequisitionAdapter;
import prineren.essms_essms.fragment.DialogFullscreenFragment;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class ItemRequisition extends AppCompatActivity implements PostDataExecute {

    Toolbar toolbar;
    TextView txt_title;
    private ProgressBar progressBar;
    private RecyclerviewItemRequisitionAdapter otherRecycleViewAdapter;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    private String index;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    String   NewsId, UserName, SAVE_IsPassChange, USER_ID,
            CURRENT_CLID_SELECTEDSS, USER_DeviceID_PUTSS, _GET_USER_AUTHENTICATION_IDSS, SESSION_ID;
    LinearLayout lnr_no_data;
    private BottomNavigationView navigation;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    /**
     * Request code given to the dialog; sendResult acts only on results that carry this code.
     */
    public static final int DIALOG_QUEST_CODE = 300;
    String fromdate , todate;
    /**
     * Every adapter made in maiapi wraps this same list, and onPostRequestSuccess clears and
     * refills it in place, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    /**
     * Status filter for the first request; displayDataResult replaces it with the dialog result's
     * email field.
     */
    String Status = "Pending";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_requisition);


        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Item Requisition");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#4FC3F7"));

        ImageView imgsgopen = (ImageView) findViewById(R.id.hambrge_menue_id);
        int imageeee = R.drawable.itemrequisitions;
        imgsgopen.setImageDrawable(getResources().getDrawable(imageeee));

        ImageView imgsgadd = (ImageView) findViewById(R.id.hambrge_menue_id_end);
        // Tapping the end icon opens the filter dialog, whose result leads to a new request
        // through displayDataResult.
        imgsgadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogFullscreen();
            }
        });

        // The title and toolbar are set a second time; the later setBackgroundColor is the one
        // that stays, so the toolbar ends up #1E88E5, not #4FC3F7.
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Item Requisition");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#1E88E5"));

        maiapi();
    }



    /**
     * The fragment is added over android.R.id.content with a back-stack entry, so Back removes it;
     * the result callback is set after commit, and the fragment calls it once the user submits.
     */
    private void showDialogFullscreen() {
        FragmentManager fm = getSupportFragmentManager();
        DialogFullscreenFragment dialogFullscreenFragment = new DialogFullscreenFragment();
        dialogFullscreenFragment.setRequestCode(DIALOG_QUEST_CODE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, dialogFullscreenFragment).addToBackStack(null).commit();

        dialogFullscreenFragment.setOnCallbackResult(new DialogFullscreenFragment.CallbackResult() {
            @Override
            public void sendResult(int requestCode, Object result) {
                if(requestCode == DIALOG_QUEST_CODE){
                    // The result is cast to Event, so a different result type with this request
                    // code would throw ClassCastException.
                    Event event = (Event) result;
                    displayDataResult(event);
                }
            }
        });
    }

    /**
     * Shows the chosen filter, stores it for the URL and starts a new request.
     */
    private void displayDataResult(Event event){
        TextView tvEmail = (TextView) findViewById(R.id.tv_email);
        tvEmail.setText(event.email);
        TextView tvFrom = (TextView) findViewById(R.id.tv_from);
        tvFrom.setText(event.from);
        TextView tvTo = (TextView) findViewById(R.id.tv_to);
        tvTo.setText(event.to);

        Status = event.email;
        fromdate = event.from;
        todate = event.to;
        // maiapi only starts the request, so this clear runs before the response arrives;
        // onPostRequestSuccess clears the list again before it refills it.
        maiapi();
        arrayList.clear();
    }


    public void maiapi() {

        // Views and the layout manager are looked up again on every call; the setAdapter here
        // attaches the previous adapter, which the try block below replaces.
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(ItemRequisition.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        final SharedPreferences userDetails = PreferenceManager.getDefaultSharedPreferences(ItemRequisition.this);
        SharedPreferences.Editor edit = userDetails.edit();
        SAVE_IsPassChange = userDetails.getString("SAVE_IsPassChange", "");
        UserName = userDetails.getString("UserName", "");
        // A missing USER_ID is read as null and appears as "null" in the URL.
        USER_ID = userDetails.getString("USER_ID", null);
        USER_DeviceID_PUTSS = userDetails.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = userDetails.getString("_GET_USER_AUTHENTICATION_ID", "");
        SESSION_ID = userDetails.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = userDetails.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);

        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String ptemAct = prefs.getString("BaseURL", null);
        Log.e("ptemAct", ptemAct);
        String schoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);
        String download = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download);

        Boolean isOnline = ConnectionManager.isNetworkOnline(this);
        // ToDate and fromDate are the dates set by the dialog ("null" before any filter).
        String urltoTget = ptemAct + "/api/RequisitionAPI/GetReqRequestStatus?Userid=" + USER_ID + "&DeviceId="
                + USER_DeviceID_PUTSS + "&authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&Status=" +Status+ "&ToDate="+todate+"&fromDate="+fromdate;
        Log.e("Itemrequisition", urltoTget);

        try {
            // The new adapter wraps the shared arrayList, so rows added in onPostRequestSuccess
            // appear in it.
            otherRecycleViewAdapter = new RecyclerviewItemRequisitionAdapter(ItemRequisition.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception Exceptione) {
        }
        // When offline no request is sent and the progress bar stays hidden.
        if (isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body has the same fixed fields on every call; the filter travels only in
            // the URL's query string.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request code 1 is passed; the callbacks below do not look at it.
            new ExecutePostRequest(ItemRequisition.this, 1, formBody, ItemRequisition.this, "").execute(urltoTget);
        }  else {
            Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
            // Shows the same toast again on each one-second tick and at the end, keeping the
            // message up for about nine seconds.
            new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    tag.show();
                }
                public void onFinish() {
                    tag.show();
                }
            }.start();
        }

    }

    @Override
    public void onPostRequestSuccess(int requestCode, String result) {

        // Cleared first so repeated requests replace the rows rather than add to them.
        arrayList.clear();

        try {
            JSONObject jsonObject = new JSONObject(result);
            // A response without ReqRequest throws JSONException, which is caught below, so the
            // list stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("ReqRequest");

            // the no-data view is never looked up in this screen
            if (jsonArray.length() == 0 && lnr_no_data != null){
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // The constructor's order puts req_id in Agenda, RequisitionDate in SchDate and
                // RequisitionarName in SchTime.
                MyPojo myPojo = new MyPojo(jsonObject1.getString("req_id"), jsonObject1.getString("RequisitionDate") , jsonObject1.getString("RequisitionarName"));
                arrayList.add(myPojo);
                progressBar.setVisibility(View.GONE);
                // Called once per row as each row is added.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs after an empty array or a parse failure, so the bar never stays up after a
        // successful reply.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPostRequestFailed(int requestCode, String result) {

    }

    /**
     * Row holder read by the adapter; as a non-static inner class, each instance also keeps a
     * reference to the activity.
     */
    public class MyPojo {
        private String Agenda, SchDate, SchTime;

        public MyPojo(String Agenda, String SchDate, String SchTime) {
            this.Agenda = Agenda;
            this.SchDate = SchDate;
            this.SchTime = SchTime;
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
