/*
 * Shows a student's profile screen. At creation it reads the student id from the default shared
 * preferences and the server base URL from the USER_PREF file, then sends two requests to the same
 * StudentProfile endpoint. A Volley GET fills the student, parent and guardian text views and four
 * circular photos from the StudentInfo array. A form POST run through ExecutePostRequest reports
 * back through the PostDataExecute callbacks, and its SiblingInfo array becomes MyPojo rows for
 * the sibling list's adapter. Each request has its own progress bar, and a listener on the app bar
 * scales the student photo as the toolbar collapses.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewMyProfileSibling;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * The activity passes itself as the PostDataExecute listener, so the sibling POST result comes
 * back to onPostRequestSuccess or onPostRequestFailed below.
 */
public class MyProfile extends AppCompatActivity implements PostDataExecute {
    private RecyclerView otherRecyclerView;
    private BottomNavigationView navigation;
    private OtherRecycleViewMyProfileSibling otherRecycleViewAdapter;
    private View loadMoreFooter;
    /**
     * progressBar (pbHeaderProgress) tracks the sibling POST; progressBars (progressOthers) tracks
     * the profile GET; each is hidden only by its own request's handlers.
     */
    private ProgressBar progressBar, progressBars;

    private SwipeRefreshLayout swipeRefreshLayout;
    private String index;
    CircularImageView imagess_father,imagesssas_mother,imagesssaas_gardian;
    CircularImageView image;
    TextView studentname,father_name,mother_name,address,AdmissionNo,admisiion_date,class_section,RollNo,
    DateOfBirth,blood_group
    ,father_email,Father_Mobile,
    Mother_Email,Mother_Mobile,Guardian_FirstName,Guardian_Mobile,siblingss,txt_title;
    private View rootView;
    /**
     * The *_string fields hold the values of the last StudentInfo entry parsed; SAVE_CHILD_IDS is
     * the StudentId placed in both request URLs.
     */
    String USER_ID,SAVE_CHILD_IDS,SAVE_IsPassChange,
            UserName,SESSION_ID,CURRENT_CLID_SELECTEDSS,
            NewsId,studentnamestring,Father_FirstName,mother_namestring,address_string,AdmissionNo_string,admisiion_date_string
    ,class_section_string,RollNo_string
            ,DateOfBirth_string,blood_group_string,Studentimage_string,father_email_string,fatherimage_string,
            Father_Mobile_string,Mother_Email_string,motherimage_string,section_string,Mother_Mobile_string,Guardian_FirstName_string
            ,Guardian_Mobile_string,sibling_firstname_string,imagesssaas_gardian_string;
    SharedPreferences prefs;
    LinearLayout lnr_no_data,lnr_no_datas;
    /**
     * The sibling adapter holds this list, and onPostRequestSuccess appends to it without clearing
     * it, so rows from earlier calls stay.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();

    public ProgressDialog mProgressDialog;
    public static final String USER_PREF = "USER_PREF";
    private GridLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        progressBars = (ProgressBar) findViewById(R.id.progressOthers);
        initComponent();
        lnr_no_data=(LinearLayout) findViewById(R.id.lnr_no_datas);
        siblingss=(TextView)findViewById(R.id.siblingss);
        imagesssaas_gardian=(CircularImageView)findViewById(R.id.imagesssaas_gardian);
        imagesssas_mother=(CircularImageView)findViewById(R.id.imagesssas_mother);
        imagess_father=(CircularImageView)findViewById(R.id.imagess_father);
        image=(CircularImageView)findViewById(R.id.image);
        studentname=(TextView)findViewById(R.id.studentname);
        father_name=(TextView)findViewById(R.id.father_name);
        mother_name=(TextView)findViewById(R.id.mother_name);
        address=(TextView)findViewById(R.id.address);
        AdmissionNo=(TextView)findViewById(R.id.AdmissionNo);
        admisiion_date=(TextView)findViewById(R.id.admisiion_date);
        class_section=(TextView)findViewById(R.id.class_section);
        RollNo=(TextView)findViewById(R.id.RollNo);
        DateOfBirth=(TextView)findViewById(R.id.DateOfBirth);
        blood_group=(TextView)findViewById(R.id.blood_group);
        father_email=(TextView)findViewById(R.id.father_email);
        Father_Mobile=(TextView)findViewById(R.id.Father_Mobile);
        Mother_Email=(TextView)findViewById(R.id.Mother_Email);
        Mother_Mobile=(TextView)findViewById(R.id.Mother_Mobile);
        Guardian_FirstName=(TextView)findViewById(R.id.Guardian_FirstName);
        Guardian_Mobile=(TextView)findViewById(R.id.Guardian_Mobile);
        // This local prefs hides the field of the same name; the field is later pointed at the
        // USER_PREF file in noticedetail and displayStudent.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        SAVE_IsPassChange = prefs.getString("SAVE_IsPassChange", "");
        UserName = prefs.getString("UserName", "");
        USER_ID=prefs.getString("USER_ID",null);
        // SAVE_CHILD_IDS must be read before noticedetail builds its URL; if the key is absent it
        // is the empty string, giving "StudentId=" with no value.
        SAVE_CHILD_IDS=prefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        noticedetail();
        displayStudent();

        // The spinner is shown after both requests are queued; Volley delivers results on the main
        // thread, so onResponse or onErrorResponse hides it afterwards.
        progressBars.setVisibility(View.VISIBLE);
    }


    /* Loads the student's profile details */
    public void noticedetail() {
        // The base URL comes from the private USER_PREF file, not from the default preferences
        // read in onCreate.
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));
        // For example, base URL B and student id 42 give
        // B/api/StudentInfo/StudentProfile?StudentId=42&optMode=GetStudentInfo.
        String url = BaseURL + "/api/StudentInfo/StudentProfile?" + "StudentId=" + SAVE_CHILD_IDS + "&optMode=GetStudentInfo";
        Log.e("myprofile",url);


        Boolean internet_status = ConnectionManager.isNetworkOnline(this);
        // A new queue is built on each call; the finished listener below stops it once its request
        // ends, so each queue serves one request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                if (mProgressDialog != null && internet_status) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.isShowing();

                    }
                }
                queue.stop();
            }
        });



        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is hidden before parsing, so it is gone even if parsing fails. The
                // error listener hides it as well when the request fails.
                progressBars.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    Log.e("himanshuushs", String.valueOf(jsonObject));
                    JSONArray jsonArray = jsonObject.getJSONArray("StudentInfo");
                    Log.e("himanshuushsjsonArray", String.valueOf(jsonArray));

                    // Every entry writes to the same views, so with several entries the last one
                    // shows; an empty array leaves the views unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = (JSONObject) jsonArray.get(i);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop; views already set from earlier entries keep their text.
                        studentnamestring = c.getString("Student_FirstName");
                        Father_FirstName = c.getString("Father_FirstName");
                        mother_namestring = c.getString("Mother_FirstName");
                        address_string = c.getString("Address");
                        AdmissionNo_string = c.getString("AdmissionNo");
                        admisiion_date_string = c.getString("AdmissionDate");
                        class_section_string = c.getString("Class");
                        section_string = c.getString("Section");
                        RollNo_string = c.getString("RollNo");
                        DateOfBirth_string = c.getString("DateOfBirth");
                        blood_group_string = c.getString("BloodGroup");
                        Studentimage_string = c.getString("Studentimage");

                        father_email_string = c.getString("Father_Email");
                        fatherimage_string = c.getString("Fatherimage");
                        Father_Mobile_string = c.getString("Father_Mobile");

                        motherimage_string = c.getString("Motherimage");
                        Mother_Email_string = c.getString("Mother_Email");
                        Mother_Mobile_string = c.getString("Mother_Mobile");

                        Guardian_FirstName_string = c.getString("Guardian_FirstName");
                        Guardian_Mobile_string = c.getString("Guardian_Mobile");
                        imagesssaas_gardian_string = c.getString("Guardianimage");

                        Guardian_Mobile.setText(Guardian_Mobile_string);
                        Guardian_FirstName.setText(Guardian_FirstName_string);
                        Mother_Mobile.setText(Mother_Mobile_string);
                        Mother_Email.setText(Mother_Email_string);

                        father_email.setText(father_email_string);
                        Father_Mobile.setText(Father_Mobile_string);

                        studentname.setText(studentnamestring);
                        father_name.setText(Father_FirstName);
                        mother_name.setText(mother_namestring);
                        address.setText(address_string);
                        AdmissionNo.setText(AdmissionNo_string);
                        admisiion_date.setText(admisiion_date_string);
                        // Class and section are joined with a dash, so "V" and "A" show as "V-A".
                        class_section.setText(class_section_string + "-" + section_string);
                        RollNo.setText(RollNo_string);
                        DateOfBirth.setText(DateOfBirth_string);
                        blood_group.setText(blood_group_string);

                        // Each photo shows ic_person while loading and also when loading fails,
                        // and is resized to 400 by 400 before display.
                        Picasso.with(getApplication()).load(Studentimage_string).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).resize(400, 400).into(image);
                        Picasso.with(getApplication()).load(fatherimage_string).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).resize(400, 400).into(imagess_father);
                        Picasso.with(getApplication()).load(motherimage_string).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).resize(400, 400).into(imagesssas_mother);
                        Picasso.with(getApplication()).load(imagesssaas_gardian_string).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).resize(400, 400).into(imagesssaas_gardian);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //handling error
                Log.e("Volley", "Error");
                progressBars.setVisibility(View.GONE);
                // Only a NetworkError shows a toast; other failures are just logged, with the
                // spinner hidden.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });
        queue.add(postRequest);

    }

    /* Loads the sibling list */
    public void displayStudent() {
        // progressBar must be assigned here, before the POST is sent, because onPostRequestSuccess
        // uses it.
        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);

        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        // Re-reads the same default-preference keys as onCreate, adding SESSION_ID and a second
        // copy of the selected student id.
        SharedPreferences prefss = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editors = prefss.edit();
        SAVE_IsPassChange = prefss.getString("SAVE_IsPassChange", "");
        UserName = prefss.getString("UserName", "");
        USER_ID = prefss.getString("USER_ID", null);
        SAVE_CHILD_IDS = prefss.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        SESSION_ID=prefss.getString("SESSION_ID","");
        CURRENT_CLID_SELECTEDSS=prefss.getString("CURRENT_CLID_SELECTED_LOGIN","");
        Log.e("current_seesion", SAVE_CHILD_IDS);
        Boolean internet_status = ConnectionManager.isNetworkOnline(this);
        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        Log.e("SchoolIDComes",prefs.getString("SchoolId",""));
        Log.e("downloadurlcomes",prefs.getString("C1",""));
        // Same URL as the profile GET; this request reads the SiblingInfo array from the response
        // instead of StudentInfo.
        String url = BaseURL + "/api/StudentInfo/StudentProfile?" + "StudentId=" + SAVE_CHILD_IDS + "&optMode=GetStudentInfo";
        Log.e("fesurl",url);


        try {
            // The adapter wraps arrayList itself, so items appended later appear after
            // notifyDataSetChanged; any exception while building it is ignored.
            otherRecycleViewAdapter = new OtherRecycleViewMyProfileSibling(MyProfile.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        } catch (Exception e) {
        }

        if (internet_status) {
            progressBar.setVisibility(View.VISIBLE);
            // The POST sends a form with category_name and page=1 alongside the StudentId in the
            // URL.
            RequestBody RequestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();


            // Request id 1 and this activity as the callback are passed, so the response reaches
            // onPostRequestSuccess with id 1.
            new ExecutePostRequest(MyProfile.this, 1, RequestBody, this, "").execute(new String[]{url});

        }
        /* Check Internet Connection */ else {
            final Toast connection = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            connection.show();
            // With a 9000 ms span and 1000 ms interval, the toast is shown again on each tick and
            // once more at finish, so it stays up for about nine seconds.
            CountDownTimer timer = new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    connection.show();
                }

                public void onFinish() {
                    connection.show();
                }
            };
            timer.start();

        }
    }

    @Override
    public void onPostRequestSuccess(int id, String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("SiblingInfo");
            Log.e("response", String.valueOf(jsonObject));
            // An empty SiblingInfo array only reveals the no-data layout; the progress bar is
            // still hidden at the end of the method.
            if (jsonArray.length() == 0) {


                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Each sibling entry must have all four keys; a missing one throws JSONException,
                // keeping the siblings added before it.
                MyPojo itemBeans = new MyPojo(jsonObject1.getString("Sibling_FirstName"), jsonObject1.getString("SiblingImage"), jsonObject1.getString("Sibling_Class"),
                        jsonObject1.getString("Sibling_Section"));
                arrayList.add(itemBeans);
                progressBar.setVisibility(View.INVISIBLE);
                // The adapter is notified after each append, so rows appear one at a time as the
                // loop runs.
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the bar is hidden even when parsing fails.
        progressBar.setVisibility(View.INVISIBLE);

    }

    @Override

    public void onPostRequestFailed(int id, String result) {
    }


    /**
     * initializr component of collapsing toolbar
     */
    private void initComponent() {

        // Looked up separately from the image field; both refer to the same R.id.image view.
        final CircularImageView image = (CircularImageView) findViewById(R.id.image);
        final CollapsingToolbarLayout collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        AppBarLayout app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int minimumHeight = ViewCompat.getMinimumHeight(collapsing_toolbar) * 1;
                // The scale is (offset + minHeight) / minHeight; with minHeight 200, offset 0
                // gives 1.0, offset -100 gives 0.5, and offset -300 gives -0.5, which the next
                // lines clamp to 0.
                float expandedPercentage = (((float) verticalOffset) + ((float) minimumHeight)) / ((float) minimumHeight);
                image.setScaleX(expandedPercentage >= 0.0f ? expandedPercentage : 0.0f);
                image.setScaleY(expandedPercentage >= 0.0f ? expandedPercentage : 0.0f);
            }
        });
    }

    /**
     * Holds one SiblingInfo entry's name, image, class and section strings, as built in
     * onPostRequestSuccess and listed by the sibling adapter.
     */
    public class MyPojo {

        private String Sibling_FirstName;
        private String SiblingImage;
        private String Sibling_Class;
        private String Sibling_Section;

        public MyPojo(String sibling_FirstName, String siblingImage, String sibling_Class, String sibling_Section) {
            Sibling_FirstName = sibling_FirstName;
            SiblingImage = siblingImage;
            Sibling_Class = sibling_Class;
            Sibling_Section = sibling_Section;
        }

        public String getSibling_FirstName() {
            return Sibling_FirstName;
        }

        public void setSibling_FirstName(String sibling_FirstName) {
            Sibling_FirstName = sibling_FirstName;
        }

        public String getSiblingImage() {
            return SiblingImage;
        }

        public void setSiblingImage(String siblingImage) {
            SiblingImage = siblingImage;
        }

        public String getSibling_Class() {
            return Sibling_Class;
        }

        public void setSibling_Class(String sibling_Class) {
            Sibling_Class = sibling_Class;
        }

        public String getSibling_Section() {
            return Sibling_Section;
        }

        public void setSibling_Section(String sibling_Section) {
            Sibling_Section = sibling_Section;
        }
    }
}
