/*
 * Shows one circular (a notice) and its attachments, fetching the same CircularDetailedView
 * endpoint twice. onCreate first calls downloadList, which wires the RecyclerView to
 * NoticeDetailAdapter and, when online, posts the URL through ExecutePostRequest; the reply comes
 * back through the PostDataExecute callback onPostRequestSuccess, which fills arrayList from
 * "attachlist". onCreate then sends a Volley GET to that URL and fills the header views
 * (referred-by, HTML description, title, active-from) from "cirlist". The same reply stores the
 * last attachment's name and URL file segment in files_name_notice and value. The two download
 * helpers and DownloadFileAsync read those fields, so they are only meaningful after that response
 * has arrived.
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
import prineren.essms_essms.adapter.NoticeDetailAdapter;
import prineren.essms_essms.beans.BaseUrl;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.services.Services_eSSMS;

/**
 * Implements PostDataExecute so ExecutePostRequest can hand its response or failure back to
 * onPostRequestSuccess and onPostRequestFailed.
 */
public class NoticeDetailActivity extends AppCompatActivity implements PostDataExecute {
    ImageView img_back;
    FloatingActionButton floatingActionButton;
    RelativeLayout rt;
    public View view_product;
    TextView results;
    String data;
    ImageView imageView;
    private BottomNavigationView navigation;
    TextView notice_refred_by;
    TextView detailtxt;
    ImageView downloadbutton;
    /**
     * Attachment, Description, NewsId, ShortText and Details are declared here but never assigned
     * in this class.
     */
    String Attachment, Description, NewsId, ShortText, Details;
    String DownloadAttachment;

    String newsids;
    String CURRENT_CLID_SELECTEDSS;
    String activefromdate, notice_refredsss;
    String datas = "";
    String _GET_USER_AUTHENTICATION_ID;
    String USER_DeviceID_PUT;
    String SESSION_ID;
    String USER_ID;
    String detail_currentId;
    String strImgUrl;
    String strTitle;
    String strHeaderTitle;
    TextView txt_download;
    TextView txt_user_ids;
    String downloadsss;
    View idviewssss;
    TextView idtextsss;
    ImageView imageViewimageadobe;
    TextView textadobetxt;
    TextView texttextprincipalsssss;
    TextView textprincipla;
    TextView textdetails;
    TextView texttopheading;
    TextView textparent;
    TextView textView;
    TextView textView1;
    TextView attachmentss;
    TextView descriptionss;
    TextView activefrom;
    public CardView cardviewsss;
    String descriptionss_string;
    TextView student_name;
    public ProgressDialog mProgressDialog;
    /**
     * Id passed to showDialog and dismissDialog; onCreateDialog builds the horizontal progress
     * dialog only for this id.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    String currentapinewsid;
    TextView download_file_name;
    TextView EmpRefered;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue for the last download started by
     * GET_FILE_DOWNLOAD_URL.
     */
    private long downloadReference;
    /**
     * Display name of the last attachment from the Volley reply; used as the download title and to
     * look up its MIME type.
     */
    String files_name_notice;
    String headingtop;
    String dates;
    String getUserId;
    String getUserName;
    String getDeviceId;
    String getUserSessionID;
    String getUserPassword;
    String getSectionNAme;
    String STUDENT_ID;
    String departmentname;
    String SAVE_IsPassChange;
    String IsPassChange;
    Bundle newsBundle;
    private String name;
    RelativeLayout relativeLayout;
    TextView text_details;
    TextView text_department;
    LinearLayout lnr_no_data;
    String IsRead;
    String GET_NewsId;
    LinearLayout download_layout;
    TextView txt_title;
    TextView txt_siims_title;
    TextView notice;
    TextView short_descrp;
    TextView text_srt_dec;
    TextView textView_prize;
    TextView textView_productDescription;
    TextView textView_date;
    String GET_NOTICE_NAME;

    String urljpg_image;
    Context context;
    String UserName;
    String User_name;

    private String index;
    /**
     * Built in downloadList from arrayList, so rows appear when arrayList grows and
     * notifyDataSetChanged is called.
     */
    private NoticeDetailAdapter otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private RecyclerView otherRecyclerView;
    /**
     * Backing list of attachment rows, shared by reference with otherRecycleViewAdapter and only
     * appended to in onPostRequestSuccess.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();

    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View loadMoreFooter;
    Toolbar toolbar;
    View headerView;

    private View rootView;
    String IS_READ = "false";
    String IS_ATTACHMENT = "All";
    String TAG = "hello";
    String _RT_DOMAIN = BaseUrl.DOWNLOAD_URL;
    String _RT_STUDENT_CONTROLLER_CLOUD = "DocsUpload";//controller
    String _RT_CONTROLLER = "VersionCircularNoticeDetail";
    String _GT_POP_UP = "CircularNoticeUpload";
    String _RT_STUDENT_DETAIL = BaseUrl.DOWNLOAD_URL_COLLGEID;
    String _RT_LOCAL_DOMAIN = "10.0.0.121";
    String _RT_SRI_SIIM_STUDENT_APP = "Northfield_Student_App";
    String _RT_NEW_ID = "NewId";
    String USERID = "UserId";
    String API = "API";
    String HTTP = "http";
    String myUrl;
    /**
     * Last path segment of the most recent attachment FileUrl; it is the final segment of the
     * built download URL.
     */
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // Runs before the header views below are looked up; it builds the attachment list and
        // starts its own request, independent of the Volley request later in this method.
        downloadList();
        download_layout = (LinearLayout) findViewById(R.id.download_layout);
        download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        download_file_name = (TextView) findViewById(R.id.download_file_name);
        student_name = (TextView) findViewById(R.id.student_name);
        activefrom = (TextView) findViewById(R.id.activefrom);
        EmpRefered = (TextView) findViewById(R.id.notice_refred);
        descriptionss = (TextView) findViewById(R.id.descriptionss);
        cardviewsss = (CardView) findViewById(R.id.cardviewsss);


        // Id of the circular chosen on the previous screen; it becomes the CircularID query
        // parameter.
        detail_currentId = getIntent().getStringExtra("CircularUploadID");
        Log.e("Newssssssssssssssssssss", detail_currentId);


        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(NoticeDetailActivity.this);
        SharedPreferences.Editor editor1 = pref1.edit();

        UserName = pref1.getString("UserName", "");
        USER_ID = pref1.getString("USER_ID", null);
        Log.e("user_idslogin", USER_ID);
        _GET_USER_AUTHENTICATION_ID = pref1.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = pref1.getString("USER_DeviceID_PUT", null);
        // StudentId is sent from CURRENT_CLID_SELECTED_LOGIN.
        SESSION_ID = pref1.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("seesion", SESSION_ID);

        // BaseURL and the other keys come from the private "USER_PREF" file, not from the default
        // preferences read above.
        prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        String baseUrl = prefs.getString("BaseURL", null);

        Log.e("BaseURL", baseUrl);

        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));

        String downlodUrl = baseUrl + "/api/eSSMS_Content/CircularDetailedView?Userid=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&" +
                "StudentId=" + SESSION_ID + "&CircularID=" + detail_currentId;

        Log.e("urrrrrrjordan", downlodUrl);

        Boolean isInternet = ConnectionManager.isNetworkOnline(NoticeDetailActivity.this);
        // A new request queue is created on each onCreate; the finished-listener only inspects
        // mProgressDialog and changes nothing.
        RequestQueue requestQueue = Volley.newRequestQueue(NoticeDetailActivity.this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request1) {

                if (mProgressDialog != null && isInternet) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.isShowing();
                    }

                }
            }
        });

        // Volley delivers this listener on the main thread, so the views can be updated directly
        // inside it.
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, downlodUrl,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The reply is turned back into a string and parsed again, so the code
                            // below works on a separate JSONObject.
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            Log.e("jordanushs", String.valueOf(jsonObject));
                            // A missing "cirlist" or "list" key throws here and jumps to the outer
                            // catch, which also skips the attachment parsing below.
                            JSONObject cirlistobject = jsonObject.getJSONObject("cirlist");
                            JSONArray jsonArray = cirlistobject.getJSONArray("list");

                            // Every entry overwrites the same views and fields, so with several
                            // entries the screen shows only the last one.
                            for (int t = 0; t < jsonArray.length(); t++) {
                                JSONObject jsonObjects = (JSONObject) jsonArray.get(t);
                                notice_refredsss = jsonObjects.getString("EmpRefered");

                                EmpRefered.setText(notice_refredsss);
                                cardviewsss.setVisibility(View.VISIBLE);

                                descriptionss_string = jsonObjects.getString("Description");
                                // Description arrives as HTML; LinkMovementMethod makes any links
                                // in it tappable.
                                descriptionss.setText(Html.fromHtml(descriptionss_string));
                                descriptionss.setMovementMethod(LinkMovementMethod.getInstance());
                                Log.e("jordanattachment", jsonObjects.getString("Title"));
                                currentapinewsid = jsonObjects.getString("Title");
                                Log.e("jordan", currentapinewsid);
                                student_name.setText(currentapinewsid);

                                activefromdate = jsonObjects.getString("ActiveFrom");
                                activefrom.setText(activefromdate);
                            }
                            // The attachment part has its own try, so a missing "attachlist"
                            // leaves the already filled header views in place.
                            try {
                                JSONObject jsonObjecteer = new JSONObject(String.valueOf(response));
                                Log.e("jordanushs", String.valueOf(jsonObjecteer));
                                JSONObject attachlistObject = jsonObjecteer.getJSONObject("attachlist");
                                JSONArray jsonArray1 = attachlistObject.getJSONArray("list");

                                // As with the circular loop, files_name_notice, urljpg_image and
                                // value end up holding the last attachment only.
                                for (int g = 0; g < jsonArray1.length(); g++) {
                                    JSONObject jsonObjectpp = (JSONObject) jsonArray1.get(g);
                                    Log.e("Titlessssss", jsonObjectpp.getString("FileName"));
                                    Log.e("jordanattachmentxxxx", jsonObjectpp.getString("FileUrl"));
                                    files_name_notice = jsonObjectpp.getString("FileName");
                                    urljpg_image = jsonObjectpp.getString("FileUrl");
                                    Log.e("download_url", (urljpg_image));

                                    files_name_notice.equals("");

                                    // the last path segment of the file URL is the file name used for downloading
                                    String headerString_sss = urljpg_image;
                                    String urlParts[] = headerString_sss.split("/");
                                    int partCount = urlParts.length;
                                    int lastIndex = partCount - 1;
                                    String str = urlParts[lastIndex].toString();

                                    value = str;
                                    Log.e("hhhhhhhhh", value);

                                    // The card is shown as soon as one attachment is parsed, even
                                    // when "cirlist" had no entries.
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

                // Only network failures are reported to the user; server, parse or timeout errors
                // are just logged.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        requestQueue.add(jsonObjReq);


    }


    /**
     * Builds the same URL as GET_FILE_DOWNLOAD_URL but streams it through DownloadFileAsync with
     * an in-app progress dialog instead of DownloadManager. Needs value set by the Volley reply
     * first.
     */
    @SuppressLint("LongLogTag")
    private void GET_FILE_DOWNLOAD_URLs() {
        Log.e("currentapinewsid 33333333:", (currentapinewsid));
        final Uri.Builder builder = new Uri.Builder();
        // Uri.Builder.appendPath encodes each segment, so a file name with a space is sent as %20.
        builder.scheme(HTTP)
                .authority(_RT_DOMAIN)
                .appendPath(_RT_STUDENT_CONTROLLER_CLOUD)
                .appendPath(_RT_STUDENT_DETAIL)
                .appendPath(_GT_POP_UP)
                .appendPath(value);
        myUrl = builder.build().toString();
        Log.e("Download URl IS : ", myUrl);
        new DownloadFileAsync().execute(myUrl);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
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


    /**
     * Downloads one URL on a background thread while publishing percent progress to
     * mProgressDialog; onPreExecute opens the dialog and onPostExecute closes it.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a topical % complete for the progress bar
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                // A second stream is opened with url.openStream, separate from the connection used
                // to read the length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream("/sdcard/some_photo_from_gdansk_poland.jpg");
                byte data[] = new byte[1024];
                long total = 0;
                // Reads 1024-byte chunks until read returns -1 at end of stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
            }
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Runs on the main thread; the string from publishProgress is parsed back to an int
            // for the bar.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
        }
    }

    @SuppressLint("LongLogTag")
    private void GET_FILE_DOWNLOAD_URL() {
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(HTTP)
                .authority(_RT_DOMAIN)
                .appendPath(_RT_STUDENT_CONTROLLER_CLOUD)
                .appendPath(_RT_STUDENT_DETAIL)
                .appendPath(_GT_POP_UP)
                .appendPath(value);
        myUrl = builder.build().toString();
        Log.e("Download URl IS : ", myUrl);
        Log.e("else call: ", "else");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Log.e("FULL URL IS -Jor-parse---", myUrl);
        Uri Image_Download_Url = Uri.parse(myUrl);
        Log.e("Image download url :", String.valueOf(Image_Download_Url));

        DownloadManager.Request request = new DownloadManager.Request(Image_Download_Url);
        // The MIME type comes from the file name's extension; with an unknown extension the lookup
        // returns null.
        request.setMimeType(getMimeFromFileName(files_name_notice));

        //restrict the types of networks over which this download may proceed
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //set whether this download may proceed over a roaming connection
        request.setAllowedOverRoaming(false);
        //set the title of this download, to be displayed in notifications (if enabled)
        request.setTitle(files_name_notice);
        // The notification stays visible during the download and remains after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription(GET_NOTICE_NAME);
        Log.e("aa", String.valueOf(getMimeFromFileName(files_name_notice)));
        // enqueue returns at once; the download proceeds outside this activity.
        downloadReference = downloadManager.enqueue(request);
        Toast.makeText(this, "Downloading..", Toast.LENGTH_LONG).show();
    }

    /**
     * Example: "notice.pdf" gives extension "pdf", which MimeTypeMap maps to "application/pdf".
     */
    private String getMimeFromFileName(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }


    /**
     * Binds the bottom navigation: "recent" opens MainActivity and "search" opens NoticceActivity,
     * each reported as handled; any other item returns false.
     */
    private void initComponent() {
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent intent = new Intent(NoticeDetailActivity.this, MainActivity.class);
                        startActivity(intent);
                        return true;
                    case R.id.navigation_search:
                        intent = new Intent(NoticeDetailActivity.this, NoticceActivity.class);
                        startActivity(intent);
                        return true;


                }
                return false;
            }
        });

    }

    /**
     * Sets up the attachment list and starts the asynchronous post for it. Both paths (online
     * request or offline toast) return immediately; rows appear later in onPostRequestSuccess.
     */
    private void downloadList() {
        detail_currentId = getIntent().getStringExtra("CircularUploadID");

        otherRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewnoticedetail);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(NoticeDetailActivity.this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // otherRecycleViewAdapter is still null at this point; the real adapter is attached in the
        // try block below.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(NoticeDetailActivity.this);
        SharedPreferences.Editor editor = pref.edit();
        SAVE_IsPassChange = pref.getString("SAVE_IsPassChange", "");
        UserName = pref.getString("UserName", "");
        USER_ID = pref.getString("USER_ID", null);
        // This value is replaced a few lines down, so StudentId ends up as the
        // CURRENT_CLID_SELECTED_LOGIN preference, as in onCreate.
        SESSION_ID = pref.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = pref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        _GET_USER_AUTHENTICATION_ID = pref.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = pref.getString("USER_DeviceID_PUT", null);
        SESSION_ID = pref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("seesion", SESSION_ID);

        prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        String CurrentonCreated = prefs.getString("BaseURL", null);
        Log.e("BaseURL", CurrentonCreated);

        Boolean isInternet = ConnectionManager.isNetworkOnline(NoticeDetailActivity.this);
        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));

        // Same URL shape as in onCreate, built from the same preference values.
        String CricularDetail = CurrentonCreated + "/api/eSSMS_Content/CircularDetailedView?Userid=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&" +
                "StudentId=" + SESSION_ID + "&CircularID=" + detail_currentId;
        Log.e("noticeDetaildownload", CricularDetail);


        try {
            otherRecycleViewAdapter = new NoticeDetailAdapter(this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {
        }
        if (isInternet) {
            // The form fields are fixed and do not depend on the circular; the circular id travels
            // in the URL query string.
            FormEncodingBuilder formBodyBuilder = null;
            RequestBody formBody = null;
            formBodyBuilder = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1));
            formBody = formBodyBuilder.build();
            // Passed to ExecutePostRequest as its method argument; the same object is given as
            // both context and PostDataExecute receiver.
            int method = 1;
            ExecutePostRequest executePostRequest = new ExecutePostRequest(this, method, formBody, NoticeDetailActivity.this, "");
            executePostRequest.execute(new String[]{CricularDetail});
        } else {
            final Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();


            // Re-shows the toast roughly every second for 9 seconds and once more at the end, so
            // the offline message stays on screen longer than one short toast.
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
    public void onPostRequestSuccess(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject newsObject = jsonObject.getJSONObject("attachlist");
            Log.e("contactsasap", String.valueOf(newsObject));
            JSONArray jsonArray = newsObject.getJSONArray("list");

            // Tests how many keys the attachlist object has, not how many entries its list holds.
            if (newsObject.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject managegatepassObject = jsonArray.getJSONObject(i);

                // Arguments map by position to subjectName, fileUrl and fileName, so FileName
                // fills the first two and FileUrl the third.
                MyPojo currentAttendancePojo = new MyPojo(managegatepassObject.getString("FileName"),

                        managegatepassObject.getString("FileName"), managegatepassObject.getString("FileUrl"));
                arrayList.add(currentAttendancePojo);
                // Called once per appended row, telling the adapter that the whole data set
                // changed each time.
                otherRecycleViewAdapter.notifyDataSetChanged();

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Row model for NoticeDetailAdapter, holding a subject name, file name and file URL with
     * getters and setters.
     */
    public class MyPojo {
        private String FileName;
        private String SubjectName;
        private String FileUrl;

        /**
         * Each value is stored in the field with the same name as its parameter, whatever the
         * parameter order.
         */
        public MyPojo(String subjectName, String fileUrl, String fileName) {
            this.SubjectName = subjectName;
            this.FileName = fileName;
            this.FileUrl = fileUrl;
        }



        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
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



    @Override
    public void onPostRequestFailed(int requestCode, String response) {

    }

    /**
     * Calls Services_eSSMS.NOTICE_DETAILS off the main thread behind a non-cancelable "Loading..."
     * dialog, then logs the result and closes the dialog.
     */
    private class AsyTask_REMOVE_Notice extends AsyncTask<String, String, String> {
        Services_eSSMS serviceHelper = new Services_eSSMS();
        ProgressDialog pdLoading = new ProgressDialog(NoticeDetailActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Uses getUserId, getDeviceId and STUDENT_ID, which are not assigned anywhere in this
            // class, together with the auth id and circular id read in onCreate.
            String getMessages = serviceHelper.NOTICE_DETAILS(getUserId, getDeviceId, _GET_USER_AUTHENTICATION_ID, STUDENT_ID, detail_currentId);
            return getMessages;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("GETDATA Remove -sds---", result);

            // Runs on the main thread after doInBackground, so the dialog is closed whatever the
            // call returned.
            pdLoading.dismiss();
        }

    }


}
