/*
 * Shows one homework item and its attachments. onCreate first calls downloadList, which reads
 * saved login values and the intent's HomeWorkID, builds a HomeworkDetailedView query and posts it
 * through ExecutePostRequest; onPostRequestSuccess then fills arrayList from attachlist and
 * refreshes the RecyclerView adapter. onCreate then sends the same query as a Volley GET, fills
 * the card's text from cirlist, and keeps the last attachment's file name in value. Two helpers
 * turn value into a file URL: one streams it to storage with a progress dialog, the other hands it
 * to DownloadManager. onDestroy cancels whatever Volley still has queued.
 */
package prineren.essms_essms.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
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
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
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

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.adapter.HomeworkDetailAdapter;
import prineren.essms_essms.beans.BaseUrl;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.services.Services_eSSMS;

/**
 * Deprecation warnings are suppressed for the whole class, which uses showDialog/dismissDialog,
 * ProgressDialog and the one-argument Html.fromHtml.
 */
@SuppressWarnings("deprecation")
public class HomeWorkDetailActivity extends AppCompatActivity implements PostDataExecute {

    /**
     * The card stays as laid out until a parsed cirlist or attachlist item sets it to VISIBLE in
     * the Volley response handler.
     */
    public CardView cardviewsss;
    LinearLayout download_layout;
    TextView idtextsss, descriptionss;
    TextView EmpRefered;
    View idviewssss;
    /**
     * Path segment of the attachment download URL, placed between the college id segment and the
     * file name.
     */
    String _GT_POP_UP = "HomeworkUpload";
    TextView uploaded_datess;
    TextView notice_refred_by;
    String uploaded_dates;
    String value;
    String Details;
    RelativeLayout rt;
    String Attachment;
    TextView short_descrp;
    String Description, ShortText;
    String currentapinewsid;
    String descriptionss_string, notice_refred_bysting, notice_refredsss;
    String datas = "";
    String data;
    String IsRead;
    String NewsId;
    DownloadManager downloadManager;
    private long downloadReference;
    String User_name;
    String Attachmentvisibilty;
    TextView textparent, textprincipla, texttextprincipalsssss;
    TextView text_department, text_details;
    TextView textView_prize, textView_date, text_srt_dec;
    String departmentname;
    TextView textView_productDescription;
    String headingtop, getSectionNAme;
    TextView download_file_name, student_name;
    TextView textView1;
    String IsPassChange;
    String SAVE_IsPassChange;
    String strTitle, strHeaderTitle, strImgUrl;
    Bundle newsBundle;
    TextView txt_title, txt_siims_title, txt_user_ids;
    String newsids;
    TextView detailtxt, notice;
    String GET_NOTICE_NAME, files_name_notice, getDeviceId, getUserId, getUserPassword, getUserName, USER_DeviceID_PUT;
    String download_file_namesss, USER_TYPE;
    String UserName, USER_ID, SESSION_ID, detail_currentId, STUDENT_ID, _GET_USER_AUTHENTICATION_ID, getUserSessionID, CURRENT_CLID_SELECTEDSS;
    TextView txt_download;
    ImageView imageView, imageViewimageadobe, img_back, downloadbutton;
    TextView results, textView, textdetails, textadobetxt;
    TextView attachmentss, notice_refred;
    String dates;
    FloatingActionButton floatingActionButton;
    public ProgressDialog mProgressDialog;
    Toolbar toolbar;
    String urljpg_image;
    private SwipeRefreshLayout swipeRefreshLayout;
    String TAG = "hello";
    public View view_product;
    String DownloadAttachment;
    String GET_NewsId;
    View headerView;
    private String index;
    private View loadMoreFooter;
    private String name;
    private ProgressBar progressBar;
    RelativeLayout relativeLayout;
    private View rootView;
    TextView texttopheading;

    String _RT_STUDENT_CONTROLLER_CLOUD = "DocsUpload";
    String _RT_CONTROLLER = "VersionCircularNoticeDetail";
    String _RT_STUDENT_DETAIL = BaseUrl.DOWNLOAD_URL_COLLGEID;
    String _RT_LOCAL_DOMAIN = "10.0.0.121";
    SharedPreferences prefs;
    /**
     * Dialog id shared by showDialog, dismissDialog and the switch in onCreateDialog, so all three
     * must use this same value.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static final String USER_PREF = "USER_PREF";
    String _RT_SRI_SIIM_STUDENT_APP = "Srisiim_Student_App";
    String _RT_NEW_ID = "NewId";
    String USERID = "UserId";
    /**
     * Used as the URI authority, so it must be a host (with an optional port) and not a full URL
     * with a scheme.
     */
    String _RT_DOMAIN = BaseUrl.DOWNLOAD_URL;
    String myUrl;
    String API = "API";
    String HTTP = "http";
    LinearLayout lnr_no_data;
    String IS_READ = "false";
    String IS_ATTACHMENT = "All";
    private BottomNavigationView navigation;
    private RequestQueue requestQueue;
    /**
     * Needs value to be set first, which only happens once the Volley response has parsed at least
     * one attachment. Uri.Builder encodes each appended segment, so a file name with spaces is
     * escaped in myUrl.
     */
    @SuppressLint("LongLogTag")
    private void GET_FILE_DOWNLOAD_URLs() {

        // currentapinewsid holds the Title of the last cirlist item, set by the Volley response
        // handler.
        Log.e("currentapinewsid 33333333:", currentapinewsid);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(HTTP)
                .authority(_RT_DOMAIN)
                .appendPath(_RT_STUDENT_CONTROLLER_CLOUD)
                .appendPath(_RT_STUDENT_DETAIL)
                .appendPath(_GT_POP_UP)
                .appendPath(value);

        myUrl = builder.build().toString();
        Log.e("Download URl IS : ", myUrl);

        // The download runs on the AsyncTask worker thread, because network I/O is not allowed on
        // the main thread.
        new DownloadFileAsync().execute(myUrl);
    }
        /**
         * Copies the URL's body into a fixed file on external storage. Progress travels as
         * percentage strings from doInBackground to onProgressUpdate, which runs on the main
         * thread and moves the dialog's bar.
         */
        class DownloadFileAsync extends AsyncTask<String, String, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // showDialog calls onCreateDialog only the first time for this id, and that call
                // is what assigns mProgressDialog. Later downloads reuse the cached dialog.
                showDialog(DIALOG_DOWNLOAD_PROGRESS);
            }

            @Override
            protected String doInBackground(String... aurl) {
                int count;

                try {

                    URL url = new URL(aurl[0]);
                    URLConnection conexion = url.openConnection();
                    // This connection is used only to read the content length. The bytes
                    // themselves come through url.openStream() below, which opens a second
                    // connection.
                    conexion.connect();

                    int lenghtOfFile = conexion.getContentLength();
                    Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                    InputStream input = new BufferedInputStream(url.openStream());
                    OutputStream output = new FileOutputStream("/sdcard/some_photo_from_gdansk_poland.jpg");

                    // Reads happen in chunks of up to 1024 bytes, and count holds how many bytes
                    // each read actually returned.
                    byte data[] = new byte[1024];

                    long total = 0;

                    // copy the stream, reporting progress as a percentage of the content length
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 cannot overflow. Example: for a
                        // 512000-byte file, after 256000 bytes the value is 25600000 / 512000 =
                        // 50, published as "50".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                }
                // The result is unused; onPostExecute only closes the dialog.
                return null;

            }

            @Override
            protected void onProgressUpdate(String... progress) {
                Log.d("ANDRO_ASYNC", progress[0]);
                // Parses back the percentage string from publishProgress. mProgressDialog already
                // exists because onPreExecute showed the dialog.
                mProgressDialog.setProgress(Integer.parseInt(progress[0]));
            }

            @Override
            protected void onPostExecute(String resultaaa) {
                // Hides the managed dialog but keeps it cached under the same id for the next
                // showDialog.
                dismissDialog(DIALOG_DOWNLOAD_PROGRESS);

            }
        }


        /**
         * Builds the horizontal progress bar for DIALOG_DOWNLOAD_PROGRESS. Because it is not
         * cancelable, only dismissDialog in onPostExecute closes it. Any other id returns null.
         */
        @Override
        protected Dialog onCreateDialog(int id) {
            switch (id) {
                case DIALOG_DOWNLOAD_PROGRESS:
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage("Downloading file..");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    return mProgressDialog;
                default:
                    return null;
            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_detail);
        downloadList();

        downloadbutton = (ImageView)findViewById(R.id. downloadbutton);
        download_file_name = (TextView)findViewById(R.id.download_file_name);
        student_name = (TextView)findViewById(R.id.student_name);
        notice_refred_by = (TextView)findViewById(R.id.notice_refred_by);
        EmpRefered = (TextView)findViewById(R.id.notice_refred);
        descriptionss = (TextView) findViewById(R.id.descriptionss);
        uploaded_datess = (TextView)findViewById(R.id.notice_upload_date);
        cardviewsss = (CardView)findViewById(R.id.cardviewsss);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(HomeWorkDetailActivity.this);
        sp.edit();
        UserName = sp.getString("UserName", "");
        // USER_ID defaults to null, and string concatenation then writes the text "null" into the
        // query.
        USER_ID = sp.getString("USER_ID", null);
        Log.e("userhomework", UserName);

        _GET_USER_AUTHENTICATION_ID = sp.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = sp.getString("USER_DeviceID_PUT", null);
        // The student id sent to the server is the saved CURRENT_CLID_SELECTED_LOGIN; when it is
        // empty, "-1" is sent instead.
        SESSION_ID = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        Log.e("seesion", SESSION_ID);
        if (SESSION_ID.equals("")) {
            SESSION_ID = "-1";
        }

        Intent newintent5 = getIntent();
        // HomeWorkID is the extra that picks which homework the query returns.
        detail_currentId = newintent5.getStringExtra("HomeWorkID");
        Log.e("HomeWorkIDss", detail_currentId);

        USER_TYPE = sp.getString("USER_TYPE", "");

        download_layout = (LinearLayout)findViewById(R.id.download_layout);
        download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // BaseURL lives in the private USER_PREF file, not in the default preferences read above.
        prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);

        String grt_url = prefs.getString("BaseURL", null);
        Log.e("homeworkforallBaseURL", grt_url);

        String url="";

        // Values are joined in without URL encoding, so each saved id must already be query-safe.
        // downloadList builds the same query string.
        url = grt_url +"/api/eSSMS_Content/HomeworkDetailedView?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUT+"&authenticationID="+_GET_USER_AUTHENTICATION_ID+"&StudentId="+SESSION_ID+"&HomeworkId="+detail_currentId+"&&UserType="+USER_TYPE;


        // Captured as final so the anonymous listener below can read it.
        final Boolean isInternet = ConnectionManager.isNetworkOnline(HomeWorkDetailActivity.this);

        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // Called by Volley after each request on this queue ends, whether it succeeded, failed or
        // was cancelled.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                if (mProgressDialog != null) {
                    if (isInternet) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.isShowing();
                        }
                    }
                }
            }
        });

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    Log.e("jordanushs", String.valueOf(obj));
                    // The card text comes from cirlist.list. Each item overwrites the same views,
                    // so with several items the last one is what the user sees.
                    JSONObject getJsonObject = obj.getJSONObject("cirlist");
                    JSONArray jsonArray = getJsonObject.getJSONArray("list");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Log.e("Yesssssssssss",jsonObject.getString("StuName"));

                        notice_refred_bysting = jsonObject.getString("StuName");
                        notice_refred_by.setText(notice_refred_bysting);
                        notice_refredsss = jsonObject.getString("EmpRefered");
                        EmpRefered.setText(notice_refredsss);
                        cardviewsss.setVisibility(View.VISIBLE);
                        descriptionss_string = jsonObject.getString("Description");
                        // The description is HTML; fromHtml turns it into styled text, and
                        // LinkMovementMethod on the next line makes its links tappable.
                        descriptionss.setText(Html.fromHtml(descriptionss_string));
                        descriptionss.setMovementMethod(LinkMovementMethod.getInstance());
                        uploaded_dates = jsonObject.getString("UploadDate");
                        uploaded_datess.setText(uploaded_dates);

                        String Title = jsonObject.getString("Title");
                        Log.e("jordanattachment", Title);
                        // The Title is kept for the download log and shown in student_name.
                        currentapinewsid = Title;
                        Log.e("jordan", currentapinewsid);

                        student_name.setText(currentapinewsid);

                    }

                    // attachlist is parsed in its own try block, so a missing or malformed
                    // attachlist only logs an error and leaves the card text above in place.
                    try {
                        obj = new JSONObject(String.valueOf(response));
                        Log.e("jordanushs", String.valueOf(obj));
                        getJsonObject = obj.getJSONObject("attachlist");
                        jsonArray = getJsonObject.getJSONArray("list");
                        // Keeps the raw JSON text of the attachment array.
                        Attachmentvisibilty = String.valueOf(getJsonObject.getJSONArray("list"));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String filenames = jsonObject.getString("FileName");
                            Log.e("Titlessssss", filenames);

                            String Description = jsonObject.getString("FileUrl");
                            Log.e("jordanattachmentxxxx", Description);
                            urljpg_image = Description;

                            Log.e("download_url", urljpg_image);

                            // last path segment of the file URL is the file name
                            String[] split = urljpg_image.split("/");
                            // Takes the text after the last slash as the file name, e.g.
                            // "docs/hw/notes.pdf" gives "notes.pdf". String.split drops trailing
                            // empty parts, so "docs/hw/" gives "hw". With several attachments,
                            // value ends up holding the last one.
                            value = split[split.length - 1].toString();
                            Log.e("hhhhhhhhh",value);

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
                // Only a NetworkError produces a toast; every other Volley error is only logged.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        requestQueue.add(jsonObjReq);

        }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // A filter that returns true matches every request, so no queued response reaches this
            // activity's views after it is destroyed. stop then halts the queue's dispatcher
            // threads.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the same URL as GET_FILE_DOWNLOAD_URLs but lets the system DownloadManager fetch it
     * in the background. The notification stays after the download completes, and transfers run
     * over Wi-Fi or mobile data but not while roaming.
     */
    @SuppressLint("LongLogTag")
    private void GET_FILE_DOWNLOAD_URL() {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(HTTP)
                .authority(_RT_DOMAIN)
                .appendPath(_RT_STUDENT_CONTROLLER_CLOUD)
                .appendPath(_RT_STUDENT_DETAIL)
                .appendPath(_GT_POP_UP)
                .appendPath(value);


        myUrl = builder.build().toString();
        Log.e("Download URl IS : ", myUrl);

        Log.e("else call: ", "else");

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Log.e("FULL URL IS -jor-parse---", myUrl);
        Uri uri = Uri.parse(myUrl);
        Log.e("Image download url :", String.valueOf(uri));

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType(getMimeFromFileName(files_name_notice));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(download_file_namesss);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDescription(GET_NOTICE_NAME);

        Log.e("aa", String.valueOf(getMimeFromFileName(files_name_notice)));

        // enqueue returns the id the system uses for this download, which is kept in
        // downloadReference.
        downloadReference = downloadManager.enqueue(request);
        Toast.makeText(HomeWorkDetailActivity.this, "Downloading..", Toast.LENGTH_LONG).show();

    }



    /**
     * Maps a file name to a MIME type through its extension, e.g. "report.pdf" → "pdf" →
     * "application/pdf". An unknown or missing extension gives null.
     */
    private String getMimeFromFileName(String filename) {

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(filename);
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

                /**
                 * Bottom navigation: the recent item opens MainActivity and the search item opens
                 * HomeWorkActivity. Returning true marks the tapped item as selected; any other
                 * item returns false and is not selected.
                 */
                private void initComponent() {
                    navigation = (BottomNavigationView) findViewById(R.id.navigation);
                    navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent l = new Intent(HomeWorkDetailActivity.this, MainActivity.class);
                        startActivity(l);
                        return true;

                    case R.id.navigation_search:
                        Intent n = new Intent(HomeWorkDetailActivity.this, HomeWorkActivity.class);
                        startActivity(n);
                        return true;

                }
                return false;
            }

        });


    }



    /**
     * Stays null until downloadList builds it over arrayList.
     */
    private HomeworkDetailAdapter otherRecycleViewAdapter;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;

    /**
     * Sets up the attachment list and posts the detail query, or, when the device is offline,
     * keeps showing a No Internet toast.
     */
    private void downloadList() {

        Intent newintent5 = getIntent();
        // This value is replaced by the HomeWorkID extra further down before the query is built,
        // so the query uses HomeWorkID.
        detail_currentId = newintent5.getStringExtra("CircularUploadID");

        otherRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewhomeworkdetail);

        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter is still null here; the real one is attached further down, once it is built
        // over arrayList.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(HomeWorkDetailActivity.this);
        sp.edit();
        SAVE_IsPassChange = sp.getString("SAVE_IsPassChange", "");
        UserName = sp.getString("UserName", "");
        USER_ID = sp.getString("USER_ID", null);
        SESSION_ID = sp.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        _GET_USER_AUTHENTICATION_ID = sp.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = sp.getString("USER_DeviceID_PUT", null);
        // SESSION_ID is read again here, so the value used in the query is the saved
        // CURRENT_CLID_SELECTED_LOGIN, not SESSION_ID.
        SESSION_ID = sp.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        Log.e("seesion", SESSION_ID);
        if (SESSION_ID.equals("")) {
            SESSION_ID = "-1";
        }

        USER_TYPE = sp.getString("USER_TYPE", "");

        Intent newintent = getIntent();
        detail_currentId = newintent.getStringExtra("HomeWorkID");
        Log.e("HomeWorkIDss", detail_currentId);

        prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);

        String getBaseURL;
        getBaseURL = prefs.getString("BaseURL", null);

        Log.e("BaseURL", getBaseURL);

        String getSchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", getSchoolIDComes);

        // C1 is only logged.
        String getHttp = prefs.getString("C1", "");

        Log.e("downloadurlcomes", getHttp);
        String getURL;


        // A one-element array holds the online flag.
        final Boolean[] isOnline = {ConnectionManager.isNetworkOnline(HomeWorkDetailActivity.this)};


        getURL = getBaseURL +  "/api/eSSMS_Content/HomeworkDetailedView?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUT+"&authenticationID="+_GET_USER_AUTHENTICATION_ID+"&StudentId="+SESSION_ID+"&HomeworkId="+detail_currentId+"&&UserType="+USER_TYPE;


        try {
            // The adapter shares arrayList, so adding to that list and calling
            // notifyDataSetChanged is enough to show new rows.
            otherRecycleViewAdapter = new HomeworkDetailAdapter(HomeWorkDetailActivity.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        if (isOnline[0]) {

            // This activity is passed to ExecutePostRequest as its PostDataExecute, and the reply
            // is handled in onPostRequestSuccess below.
            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();

            ExecutePostRequest request = new ExecutePostRequest(this, 1, body, this, "");
            request.execute(getURL);

        } else if (!isOnline[0]) {

            final Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();

            // keep re-showing the toast for a few seconds
            CountDownTimer toastCountDown;
            // onTick fires about every 1000 ms for 9000 ms, then onFinish runs, so the same toast
            // is shown again roughly ten times.
            toastCountDown = new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    tag.show();
                }

                public void onFinish() {
                    tag.show();
                }
            };
            toastCountDown.start();
        }


    }

    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject getJsonObject = jsonObject.getJSONObject("attachlist");
            Log.e("contactsasap", String.valueOf(getJsonObject));

            JSONArray dataJsonArray = getJsonObject.getJSONArray("list");
            if (getJsonObject.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < dataJsonArray.length(); i++) {

                JSONObject student = dataJsonArray.getJSONObject(i);
               MyPojo model = new MyPojo(student.getString("FileName"),student.getString("FileUrl"));
                Log.e("filenamama",student.getString("FileName"));
                arrayList.add(model);
                // The adapter is refreshed after every added item, not once at the end.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {

    }

    /**
     * Calls Services_eSSMS.NOTICE_DETAILS on a worker thread with the stored ids and
     * detail_currentId, shows a non-cancelable loading dialog meanwhile, and logs the returned
     * text.
     */
    private class AsyTask_REMOVE_Notice extends AsyncTask<String, String, String> {
        Services_eSSMS serviceHelper = new Services_eSSMS();
        /**
         * The dialog is created when the task object is built, using this activity as its context,
         * so the task must be created on the main thread.
         */
        ProgressDialog pdLoading = new ProgressDialog(HomeWorkDetailActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return serviceHelper.NOTICE_DETAILS(getUserId, getDeviceId, _GET_USER_AUTHENTICATION_ID, STUDENT_ID, detail_currentId);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("GETDATA Remove -sds---", result);
            pdLoading.dismiss();
        }
    }


    /**
     * Row model for HomeworkDetailAdapter: one attachment's file name and its URL.
     */
    public class MyPojo {

        private String FileName;
        private String FileUrl;

        public MyPojo(String FileName, String FileUrl) {
            this.FileName = FileName;
            this.FileUrl = FileUrl;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

    }
    /**
     * Initialized with the activity object, before onCreate runs, so it already exists when
     * downloadList hands it to the adapter.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
}
