/*
 * Loads the visitor log for one school and lists it in a single-column RecyclerView. onCreate
 * reads the base URL and school id from USER_PREF, builds the GetINVisitors URL and, if the
 * network is up, posts a form request whose result comes back through the PostDataExecute
 * callbacks. onPostRequestSuccess turns each VisitorLog entry into a MyPojo, appends it to
 * arrayList and refreshes the adapter, which was built on that same list. onPostRequestFailed
 * hides the progress bar and shows a toast.
 */
package prineren.essms_essms.admin;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewVisitorAdmin;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class VistorAdmin extends AppCompatActivity  implements PostDataExecute {
    private String SAVE_USER_ID;
    String SAVE_IsPassChange;
    String SESSION_ID;
    String USER_ID;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences sp;
    public ProgressDialog mProgressDialog;
    private OtherRecycleViewVisitorAdmin otherRecycleViewAdapter;
    String detail_currentId;
    LinearLayout lnr_no_data;
    private ProgressBar progressBar;
    String UserName, USER_PASSWORD;
    String NewsId;
    private String index;
    TextView clicktoexit;
    TextView txt_title;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loadMoreFooter;
    private BottomNavigationView navigation;
    private View rootView;
    String review;
    RelativeLayout rel_dpiti;
    private EditText et_search;
    /**
     * The adapter holds this same list, so rows added here appear after notifyDataSetChanged
     * without handing a new list over.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistor_admin);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        txt_title=(TextView) findViewById(R.id.notice);
        txt_title.setText("Visitor Records");

        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // The connection state is read once, before the request, and decides between sending the
        // request and showing the offline toast.
        Boolean check = ConnectionManager.isNetworkOnline(this);

        sp = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        // A missing BaseURL or SchoolId comes back as null, and string concatenation then puts the
        // text "null" into the URL.
        String baseUri=sp.getString("BaseURL",null);
        String schoolid= sp.getString("SchoolId",null);

        sp = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        SAVE_USER_ID = sp.getString("USER_ID", "");
        Log.e("SAVE_USER_ID_main", SAVE_USER_ID);
        String getMainUrl= baseUri+"/api/VisitorManagement/GetINVisitors?schoolId="+schoolid;

        Log.e("InVisitor",getMainUrl);

        try {
            // The adapter is created before any request is sent, so the success callback always
            // finds the adapter already attached to the view.
            otherRecycleViewAdapter = new OtherRecycleViewVisitorAdmin(VistorAdmin.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {

        }
        if (check) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody formBody2 = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // This activity is passed both as the Context and as the PostDataExecute listener, so
            // the response lands in onPostRequestSuccess or onPostRequestFailed below.
            ExecutePostRequest obj2 = new ExecutePostRequest(VistorAdmin.this, 1, formBody2, VistorAdmin.this, "");

            obj2.execute(getMainUrl);
        } else {
            final Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
            // onTick fires about once a second for 9000 ms and re-shows the same toast, keeping
            // the short message on screen for roughly nine seconds; onFinish shows it once more.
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
    public void onPostRequestSuccess(final int requestId, String result) {

        try {

            // The response must be a JSON object holding a VisitorLog array; non-JSON text or a
            // missing key throws JSONException and goes to the catch.
            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("VisitorLog");
            // With an empty array the loop does not run, so only the no-data panel is shown before
            // the adapter refresh.
            if (jsonArray.length()==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject subObject = jsonArray.getJSONObject(i);
                // getString throws if any of the six keys is missing. For example, if the third
                // entry lacks MobileNo, the first two rows stay in arrayList, the catch runs, and
                // the adapter refresh below is skipped.
                MyPojo myPojo=new  MyPojo(
                        subObject.getString("RecordId"),
                        subObject.getString("EntryDateTime"),
                        subObject.getString("Visitor_Name"),
                        subObject.getString("VisitorPhotoID"),
                        subObject.getString("Emp_Name"),
                        subObject.getString("MobileNo"));

                Log.e("assa",subObject.getString("Visitor_Name"));

                // Rows are appended without clearing the list, so a later response adds to the
                // rows already shown.
                arrayList.add(myPojo);

                progressBar.setVisibility(View.GONE);
            }
            if (otherRecycleViewAdapter != null) {
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The no-data panel appears only when parsing failed before any row was added; rows
            // added before the failure keep it hidden.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // This runs after both the normal and the JSONException path, so the progress bar never
        // stays visible once a response has arrived.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Failures hide the progress bar and tell the user.
     */
    @Override
    public void onPostRequestFailed(final int requestId, String result) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Unable to load visitors", Toast.LENGTH_SHORT).show();
    }
    private void initComponentsearch() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only the search action is handled: it closes the keyboard and returns true to consume
        // the event, while other actions return false and get the default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                } else
                    return false;

            }
        });
    }


    private void hideKeyboard() {
        // The window token comes from the focused view, so when nothing has focus there is no
        // token and the keyboard is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Holds one visitor log row for the adapter; being an inner class, each instance is tied to
     * the VistorAdmin that created it.
     */
    public class MyPojo
    {
        private String ImageURL;
        private String MobileNo;

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }

        public String getEmp_Name() {
            return Emp_Name;
        }

        public void setEmp_Name(String emp_Name) {
            Emp_Name = emp_Name;
        }

        public String getImageUrl() {
            return ImageURL;
        }

        public void setImageUrl(String imageUrl) {
            this.ImageURL = imageUrl;
        }

        private String Emp_Name;

        /**
         * Parameter order matches the parse above, and ImageURL receives the VisitorPhotoID field
         * from the response.
         */
        public MyPojo(String RecordId, String EntryDateTime, String Visitor_Name, String ImageURL, String Emp_Name, String MobileNo)
        {
            this.RecordId = RecordId;
            this.EntryDateTime = EntryDateTime;
            this.Visitor_Name = Visitor_Name;
            this.ImageURL = ImageURL;
            this.Emp_Name = Emp_Name;
            this.MobileNo = MobileNo;
        }
        private String RecordId;

        public String getRecordId() {
            return RecordId;
        }

        public void setRecordId(String recordId) {
            RecordId = recordId;
        }

        public String getEntryDateTime() {
            return EntryDateTime;
        }

        public void setEntryDateTime(String entryDateTime) {
            EntryDateTime = entryDateTime;
        }

        public String getVisitor_Name() {
            return Visitor_Name;
        }

        public void setVisitor_Name(String visitor_Name) {
            Visitor_Name = visitor_Name;
        }

        private String EntryDateTime;
        private String Visitor_Name;
    }
}
