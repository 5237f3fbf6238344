/*
 * Shows one assignment, picked by the "AssignmentId" intent extra, with its details and a list of
 * its attachments. onCreate first calls downloadList. downloadList binds the attachment
 * RecyclerView to an adapter over arrayList and, when online, posts to the AssignmentsDetailedView
 * endpoint through ExecutePostRequest. onPostRequestSuccess then fills arrayList from the reply's
 * "attachlist". After that, onCreate sends a Volley GET to the same URL and writes the
 * "assignmentlist" fields into the text views. Both requests build their URL from the same shared
 * fields: user, device, authentication and selected-student IDs from default preferences, plus
 * BaseURL from the "USER_PREF" file.
 */
package prineren.essms_essms.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.AssignmentDetailAdapter;
import prineren.essms_essms.beans.BaseUrl;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Passed to ExecutePostRequest as its PostDataExecute argument in downloadList, so the attachment
 * reply is handled in onPostRequestSuccess.
 */
public class AssignmentActivityDetail extends AppCompatActivity implements PostDataExecute {
    private RecyclerView otherRecyclerView;
    private AssignmentDetailAdapter otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private String index;
    private String name;
    private BottomNavigationView navigation;
    Bundle newsBundle;

    String CURRENT_CLID_SELECTED_LOGIN,CURRENT_CLID_SELECTEDSS;

    TextView textView, textView1, textadobetxt, texttopheading;
    RelativeLayout relativeLayout;
    RelativeLayout rt;
    TextView notice,idtextsss;
    View idviewssss;
    /**
     * detail_currentId holds the "AssignmentId" intent extra; it is read in both downloadList and
     * onCreate and sent as the AssignmentID query parameter.
     */
    String UserName,notice_refred_bysting,newsids,USER_TYPE,notice_refredsss,uploaded_dates,detail_currentId;
    String STUDENT_ID,_GET_USER_AUTHENTICATION_ID,USER_DeviceID_PUT,USER_ID;
    LinearLayout lnr_no_data,download_layout;
    private ProgressBar progressBar;

    ImageView imageViewimageadobe, imageView;
    FloatingActionButton floatingActionButton;
    View headerView;
    SharedPreferences prefs;
    ImageView img_back;
    Toolbar toolbar;
    public View view_product;
    TextView notice_refred;
    DownloadManager downloadManager;
    public CardView cardviewsss;

    public ProgressDialog mProgressDialog;
   public static final String USER_PREF = "USER_PREF";
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

    String strHeaderTitle, strTitle, strImgUrl;

    private long downloadReference;
    String  departmentname;
    TextView  download_file_name,notice_refred_by,student_name;
    ImageView downloadbutton;
    TextView results,short_descrp,text_department,text_details,text_srt_dec,texttextprincipalsssss;
    TextView txt_siims_title, txt_title, txt_download, txt_user_ids;
    TextView textView_date, textView_prize, textView_productDescription;

    TextView textdetails, textparent,uploaded_datess,EmpRefered;
    TextView detailtxt, textprincipla;

    /**
     * SESSION_ID ends up as the student ID sent as StudentId, taken from the
     * CURRENT_CLID_SELECTED_LOGIN preference, or "-1" when that is empty or absent.
     */
    String SESSION_ID, SAVE_IsPassChange;
    TextView attachmentss,descriptionss;
    String urljpg_image;
    String headingtop, descriptionss_string,download_file_namesss;
    String value, currentapinewsid, data, dates, myUrl;
    String GET_NOTICE_NAME,Description,IsRead, IsPassChange;
    String Details,ShortText,NewsId,GET_NewsId,User_name,files_name_notice;
    String Attachment,Attachmentvisibilty,DownloadAttachment;


    String getDeviceId, getSectionNAme,getUserName, getUserId,getUserPassword, getUserSessionID;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View rootView, loadMoreFooter;

    String datas = "";
    String TAG = "hello";
    String _RT_DOMAIN = BaseUrl.DOWNLOAD_URL;
    String _RT_STUDENT_CONTROLLER_CLOUD = "DocsUpload";
    String _RT_CONTROLLER = "VersionCircularNoticeDetail";
    String _GT_POP_UP = "HomeworkUpload";
    String _RT_STUDENT_DETAIL = BaseUrl.DOWNLOAD_URL_COLLGEID;
    String _RT_LOCAL_DOMAIN = "10.0.0.121";
    String _RT_SRI_SIIM_STUDENT_APP = "Campus_Student_App";
    String _RT_NEW_ID = "NewId";
    String USERID = "UserId";
    String API = "API";
    String HTTP = "http";
    String IS_READ = "false";
    String IS_ATTACHMENT = "All";
    /**
     * Backing list of the attachment adapter, which is built over this same list object;
     * onPostRequestSuccess only appends to it, in response order.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_assignment_detail);
       // Runs before the detail views are looked up; it needs only the RecyclerView and no-data
       // layout, and it starts the attachment request at once.
       downloadList();

       downloadbutton=(ImageView)findViewById(R.id.downloadbutton);
       download_file_name=(TextView)findViewById(R.id.download_file_name);

       student_name=(TextView)findViewById(R.id.student_name);

       notice_refred_by=(TextView)findViewById(R.id.notice_refred_by);
       EmpRefered=(TextView)findViewById(R.id.notice_refred);

       descriptionss=(TextView)findViewById(R.id.descriptionss);
       uploaded_datess=(TextView)findViewById(R.id.notice_upload_date);

       cardviewsss=(CardView)findViewById(R.id.cardviewsss);

       // Same keys downloadList already read, so these assignments give the fields the same values
       // again.
       SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
       SharedPreferences.Editor editors = preferences.edit();
       UserName = preferences.getString("UserName", "");
       USER_ID = preferences.getString("USER_ID", null);
       Log.e("userhomework", UserName);
       _GET_USER_AUTHENTICATION_ID = preferences.getString("_GET_USER_AUTHENTICATION_ID", null);
       USER_DeviceID_PUT = preferences.getString("USER_DeviceID_PUT", null);
       SESSION_ID = preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
       Log.e("seesion", SESSION_ID);
       // An absent or empty selection becomes "-1" so the StudentId query parameter still carries
       // a value.
       if (SESSION_ID.equals("")) {
           SESSION_ID = "-1";
       }


       Intent b = getIntent();
       detail_currentId = b.getStringExtra("AssignmentId");
       Log.e("AssignmentId", detail_currentId);



       USER_TYPE = preferences.getString("USER_TYPE", "");
       download_layout=(LinearLayout)findViewById(R.id.download_layout);
       download_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       });



       // BaseURL comes from the private "USER_PREF" file, not from default preferences like the
       // IDs above.
       prefs = getSharedPreferences("USER_PREF", MODE_PRIVATE);
       String BaseURL = prefs.getString("BaseURL", null);
       Log.e("assignementBaseURL", BaseURL);

       String COMPLETE_API_RAHUL = (BaseURL + "/api/eSSMS_Content/AssignmentsDetailedView?Userid=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT +
               "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + SESSION_ID + "&AssignmentID=" + detail_currentId + "");

       // Checked once, before the request is sent, and captured for the finished listener below.
       final Boolean isInternet = ConnectionManager.isNetworkOnline(this);
       // Instantiate the RequestQueue.
       final RequestQueue queue = Volley.newRequestQueue(this);

       // Runs once the GET completes, whether it succeeded or failed.
       queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
           @Override
           public void onRequestFinished(Request<String> request) {
               // Stops the queue's dispatchers, so this queue serves only this one request.
               queue.stop();

               if (mProgressDialog != null) {
                   if (isInternet) {

                       if (mProgressDialog.isShowing()) {
                           mProgressDialog.isShowing();
                       }
                   }

               }

           }
       });
       // Request the assignment details as a JSON object.
       JsonObjectRequest ab = new JsonObjectRequest(Request.Method.GET, COMPLETE_API_RAHUL, new Response.Listener<JSONObject>() {
           @Override
           public void onResponse(JSONObject response) {

               try {
                   // Reparses the reply from its string form rather than reading the delivered
                   // object directly.
                   JSONObject contactsasapObject = new JSONObject(String.valueOf(response));
                   Log.e("sampleushs", String.valueOf(contactsasapObject));
                   // Each entry of "assignmentlist.list" overwrites the same views, so with
                   // several entries the last one stays on screen; with none, the views and card
                   // keep their layout state.
                   JSONObject list = contactsasapObject.getJSONObject("assignmentlist");
                   JSONArray getresultall = list.getJSONArray("list");
                   for (int i1 = 0; i1 < getresultall.length(); i1++) {
                       JSONObject c = (JSONObject) getresultall.get(i1);
                       Log.e("Yesssssssssss", c.getString("StuName"));

                       notice_refred_bysting = c.getString("StuName");
                       notice_refred_by.setText(notice_refred_bysting);

                       notice_refredsss = c.getString("EmpRefered");
                       EmpRefered.setText(notice_refredsss);
                       cardviewsss.setVisibility(View.VISIBLE);
                       descriptionss_string = c.getString("Description");
                       // Description is HTML; fromHtml renders it and the movement method on the
                       // next line makes its links tappable.
                       descriptionss.setText(Html.fromHtml(descriptionss_string));
                       descriptionss.setMovementMethod(LinkMovementMethod.getInstance());
                       uploaded_dates = c.getString("SubmissionDate");
                       uploaded_datess.setText(uploaded_dates);

                       Log.e("sampleattachment", c.getString("Title"));
                       currentapinewsid = c.getString("Title");
                       Log.e("sample", currentapinewsid);
                       student_name.setText(currentapinewsid);

                   }


                   // Inner try: a JSONException from the attachment part is caught here, while one
                   // from the "assignmentlist" part jumps to the outer catch and skips this block
                   // entirely.
                   try {
                       JSONObject contactsasapObject1 = new JSONObject(String.valueOf(response));
                       Log.e("sampleushs", String.valueOf(contactsasapObject1));
                       JSONObject attachlist = contactsasapObject1.getJSONObject("attachlist");
                       JSONArray list1 = attachlist.getJSONArray("list");

                       // Keeps the whole attachment array as JSON text.
                       Attachmentvisibilty = String.valueOf(attachlist.getJSONArray("list"));

                       for (int i1 = 0; i1 < list1.length(); i1++) {
                           JSONObject c = (JSONObject) list1.get(i1);
                           Log.e("Titlessssss", c.getString("FileName"));

                           Log.e("sampleattachmentxxxx", c.getString("FileUrl"));
                           urljpg_image = c.getString("FileUrl");
                           Log.e("download_url", urljpg_image);
                           // The file name is the last path segment of the URL.
                           String[] name = urljpg_image.split("/");
                           value = name[name.length - 1].toString();
                           Log.e("hhhhhhhhh", value);
                           cardviewsss.setVisibility(View.VISIBLE);
                       }


                   } catch (JSONException e) {
                       e.printStackTrace();
                   }

               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }
       }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError error) {
               Log.e("Volley", "Error");
               // Only a NetworkError shows a toast; other Volley errors are just logged.
               if (error instanceof NetworkError) {

                   Toast.makeText(getApplicationContext(), "No Internet Connection",
                           Toast.LENGTH_SHORT).show();
               }
           }
       });

// Add the request to the RequestQueue.
       queue.add(ab);

   }

    /**
     * Builds the attachment list and starts its request; the RecyclerView uses a one-column grid,
     * which lays items out as a vertical list.
     */
    private void downloadList() {
        Intent b = getIntent();
        detail_currentId = b.getStringExtra("AssignmentId");
        Log.e("AssignmentId", detail_currentId);
        otherRecyclerView = (RecyclerView) findViewById(R.id.recyclervieassignmentdetail);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(AssignmentActivityDetail.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editors = preferences.edit();
        SAVE_IsPassChange = preferences.getString("SAVE_IsPassChange", "");
        UserName = preferences.getString("UserName", "");
        USER_ID = preferences.getString("USER_ID", null);
        SESSION_ID = preferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        _GET_USER_AUTHENTICATION_ID = preferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = preferences.getString("USER_DeviceID_PUT", null);

        // Replaces the value read from the "SESSION_ID" key: the selected student ID is what the
        // URL sends.
        SESSION_ID = preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("seesion", SESSION_ID);
        if (SESSION_ID.equals("")) {
            SESSION_ID = "-1";
        }



        USER_TYPE = preferences.getString("USER_TYPE", "");







        prefs = getSharedPreferences("USER_PREF", MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String SchoolID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolID);

     String    admin_user_image = prefs.getString("C1", "");

        Log.e("downloadurlcomes", admin_user_image);

        final Boolean isOnline = ConnectionManager.isNetworkOnline(AssignmentActivityDetail.this);

        String ASAP_API = (BaseURL + "/api/eSSMS_Content/AssignmentsDetailedView?Userid=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT +
                "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + SESSION_ID + "&AssignmentID=" + detail_currentId + "");

        try {
            // The adapter wraps arrayList itself, so items appended later appear after
            // notifyDataSetChanged; an exception while building it is swallowed.
            otherRecycleViewAdapter= new AssignmentDetailAdapter(this,arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {
        }

        if (isOnline) {
            // Posts a form body with category_name and page=1 to the detail URL, passing request
            // ID 1 and this activity as both context and callback.
            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            new ExecutePostRequest(AssignmentActivityDetail.this, 1, body, AssignmentActivityDetail.this, "").execute(ASAP_API);
        } else {
            final Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
            // Offline, the same toast is shown again on every one-second tick and at the finish of
            // a nine-second timer, keeping the message up for roughly that long.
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
    public void onPostRequestSuccess(int requestId, String response) {
        try {
            JSONObject list = new JSONObject(response).getJSONObject("attachlist");

            Log.e("contactsasap", String.valueOf(list));

            JSONArray getresultall = list.getJSONArray("list");
            int stringArrayEmployee = getresultall.length();

            // An empty list shows the no-data layout; a non-empty one leaves that layout's
            // visibility as it was.
            if (stringArrayEmployee == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            for (int i1 = 0; i1 < getresultall.length(); i1++) {
                JSONObject c = getresultall.getJSONObject(i1);
                // A missing FileName or FileUrl throws JSONException, ending the loop; entries
                // added before it stay in the list.
                MyPojo objects = new MyPojo(c.getString("FileName"), c.getString("FileUrl"));
                Log.e("filenamama", c.getString("FileName"));
                arrayList.add(objects);
                // Called once per appended item, so the adapter is refreshed inside the loop
                // rather than once at the end.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostRequestFailed(int requestId, String response) {

    }

    /**
     * One attachment row holding the file name and URL from an "attachlist" entry; the constructor
     * takes the name first, then the URL. As an inner class, each instance holds a reference to
     * the activity.
     */
    public class MyPojo {
        private String FileUrl;

        private String FileName;

        public MyPojo(String FileName, String FileUrl) {
            this.FileName = FileName;
            this.FileUrl = FileUrl;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }
    }
}
