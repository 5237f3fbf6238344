/*
 * Runs the home screen of a school app. It reads the signed-in user's stored details from shared
 * preferences, picks one of four permission tables by user type, and fills a grid with a tile for
 * each category whose flag is "1". LoadIcon rebuilds the grid and its adapter from scratch, first
 * with an empty filter at start-up and then on every change to the search box, whether the text
 * was typed or filled in by speech recognition. Two Volley GET calls started in onCreate fetch
 * news titles for a scrolling marquee and run an app-version check that can lock the screen behind
 * an update dialog. A navigation drawer opens a sibling screen or the store listing, and pressing
 * back twice within four seconds sends the task to the background.
 */
package prineren.essms_essms;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bradatec.carmineschoolbus.CallLogin;
import com.github.glomadrian.grav.GravView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.activity.LoginActivity;
import prineren.essms_essms.activity.SiblingActivity;
import prineren.essms_essms.adapter.Customer;
import prineren.essms_essms.adapter.HeaderGridView;
import prineren.essms_essms.adapter.HomeAdapter;
import prineren.essms_essms.adapter.HomeData;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterDialogbox;
import prineren.essms_essms.beans.BaseUrl;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * Holds all screen state in fields. Most String fields are copies of preference values read in
 * onCreate and noticedetail, and PermissionArray decides which tiles LoadIcon shows. The activity
 * registers itself as a navigation listener in nav, but initNavigationMenu later installs an
 * anonymous listener on the same NavigationView, and that listener takes over drawer taps.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private String index;
    private Toolbar toolbar;
    private RecyclerView otherRecyclerView;
    private HomeAdapter adapter;
    private ActionBar actionBar;
    private OtherRecycleViewAdapterDialogbox otherRecycleViewAdapter;
    private View loadMoreFooter;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HeaderGridView homeGride;
    private ProgressBar progressBar;
    private View rootView;
    DrawerLayout drawer;
    private EditText et_search;
    ImageButton speak;
    CallLogin callLogin;
    private static final int SELECT_PICTURE_1 = 1;
    /**
     * Request code that links the speech-recognition launch in startVoiceRecognitionActivity to
     * its result in onActivityResult. Results with any other code go straight to the superclass.
     */
    private static final int REQUEST_CODE = 1234;
    String ImageFileName, StudentName, StudentFileName, UserName, StudentId, ClassSec, studentnamestring, ChildUserName;
    NavigationView navigationView;
    Context Context;
    String versionurl, VersionName;
    public ProgressDialog mProgressDialog;
    /**
     * Name of the private preferences file that noticedetail and versioncheckapi read BaseURL
     * from. The user and child details come from the default preferences instead.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences pref;
    TextView fabCounters, txt_title;
    CircleImageView pop_upsss_circul;
    TextView user_name;
    String USER_TYPE, USER_ID, USER_DeviceID_PUTSS, USER_DeviceID_PUT, _GET_USER_AUTHENTICATION_IDSS, SESSION_ID, CURRENT_CLID_IMAGE, SAVE_CHILD_IDS, SchoolID, Device_id, CURRENT_FatherMob, CURRENT_CLID_SELECTED_LOGIN_TransRFID;
    LinearLayout birthday_blast;
    String SAVE_CHILD_ClassSecs, CURRENT_CLID_SELECTEDSS, CURRENT_CLID_SELECTEDSSsss;
    private static final String REG_TOKEN = "REG_TOKEN";
    TextView TextView03;
    SharedPreferences prefs;
    FloatingActionButton home_work, notice_record, fess_acts, assignment_main, sylabous_main, attendence_main;
    String SAVE_IsPassChange, USER_PASSWORD, Permission, Storeversion, version_response, valuuees;
    String _pintURL = "", _facebook = "", _Linkedin = "", _Youtube = "", _Twitter = "", _Instagram = "", pinterest_sp, instagrams_sp, twitter_sp, youtube_sp, linkdin_sp, Instagram_sp;
    GravView grav;
    LinearLayout lnr_no_data;
    String persmissionss;


    /**
     * Each row is {category key, flag}. CheckPermission treats a row as granted only when its flag
     * is "1", so a "0" row keeps that tile out of the grid. Keys are matched ignoring case. Row
     * order does not decide tile order; the order of the blocks in LoadIcon does.
     */
    String[][] ParentsCategories =
            {
                    {"Notice", "1"},
                    {"Assignment", "1"},
                    {"Homework", "1"},
                    {"Fee", "1"},
                    {"Calendar", "1"},
                    {"Attendence", "1"},
                    {"Syllabus", "1"},
                    {"Diary", "1"},
                    {"SMS History", "1"},
                    {"Time Table", "0"},
                    {"Map", "0"},
                    {"Transport", "1"},
                    {"Library", "1"},
                    {"Ptm", "1"},
                    {"myteacher", "1"},
                    {"Apply Leave", "1"},
                    {"Lesson Plan", "1"},
                    {"emergency", "1"},
                    {"gallary", "0"},
                    {"Transport I/O", "1"},
                    {"Leaves", "0"},
                    {"marksreport", "1"},
                    {"My Profile", "1"},
                    {"Birthday", "1"},
                    {"Event", "0"},
                    {"In/out Record", "1"},
                    {"Group Chat", "1"},
                    {"Facebook", "0"},
                    {"Instagram", "0"},
                    {"Twitter", "0"},
                    {"Youtube", "0"},
                    {"LinkedIn", "0"},
                    {"Pinterest", "0"},
                    {"Report Card", "1"},
                    {"Logout", "1"},
            };

    /**
     * Table chosen for USER_TYPE "Teaching". "Transport Attendence" appears twice, both times with
     * "0". CheckPermission only ever switches its result on, so a duplicated key counts as granted
     * if any one of its rows carries "1".
     */
    String[][] TeacherCategories =
            {
                    {"MIS", "0"},
                    {"Leave Apply", "1"},
                    {"Transport Attendence", "0"},
                    {"Attendence's", "0"},
                    {"Notice", "1"},
                    {"Assignment", "0"},
                    {"Homework", "1"},
                    {"Fee", "0"},
                    {"Attendence", "0"},
                    {"Visitor's", "0"},
                    {"Ptm", "1"},
                    {"Syllabus", "0"},
                    {"marksreport", "1"},
                    {"Transport", "0"},
                    {"Diary", "1"},
                    {"Group Chat", "1"},
                    {"Timetable", "0"},
                    {"Map", "0"},
                    {"Leaves", "0"},
                    {"Transport Attendence", "0"},
                    {"ATT MARK.", "1"},
                    {"My Task", "1"},
                    {"gallary", "0"},
                    {"myclasses", "0"},
                    {"Marks Report", "0"},
                    {"Facebook", "1"},
                    {"Instagram", "0"},
                    {"Twitter", "0"},
                    {"Youtube", "0"},
                    {"LinkedIn", "0"},
                    {"Pinterest", "0"},
                    {"Other Activity", "0"},
                    {"Logout", "1"},
            };

    /**
     * Table chosen for USER_TYPE "Staff". With the flags as shown, the grid for such a user holds
     * Notice, Leave Apply, My Task and Logout, in that order, because LoadIcon's block order
     * decides placement.
     */
    String[][] ManagementCategories =
            {
                    {"MIS", "0"},
                    {"Leave Apply", "1"},
                    {"Item Requisition", "0"},
                    {"Notice", "1"},
                    {"Transport Attendence", "0"},
                    {"Homework", "0"},
                    {"Fee", "0"},
                    {"Attendence", "0"},
                    {"Syllabus", "0"},
                    {"Transport", "0"},
                    {"Diary", "0"},
                    {"Timetable", "0"},
                    {"Map", "0"},
                    {"Library", "0"},
                    {"Ptm", "0"},
                    {"gallary", "0"},
                    {"My Task", "1"},
                    {"emergency", "0"},
                    {"Facebook", "1"},
                    {"Instagram", "0"},
                    {"Twitter", "0"},
                    {"Youtube", "0"},
                    {"LinkedIn", "0"},
                    {"Pinterest", "0"},
                    {"Other Activity", "0"},
                    {"Admin Visitor", "0"},
                    {"Logout", "1"},
            };

    /**
     * Table chosen for USER_TYPE "Admin". Only Leave Apply and Logout carry "1", so an admin's
     * grid has just those two tiles.
     */
    String[][] ManagementAdmin =
            {
                    {"Admin Visitor", "0"},
                    {"MIS", "0"},
                    {"Leave Apply", "1"},
                    {"Logout", "1"},
            };

    /**
     * Starts as an empty array, so a USER_TYPE that matches none of the four role names gives
     * CheckPermission nothing to scan. Every check then returns false and the grid is built with
     * no tiles.
     */
    String[][] PermissionArray = new String[0][];


    ArrayList<Customer> customers = null;
    /**
     * Static, and filled only when a store link is opened from the drawer or from the update
     * dialog.
     */
    public static String PACKAGE_NAME;


    /**
     * The order of calls matters. noticedetail loads UserName and USER_ID before nav writes them
     * into the drawer header. nav and initToolbar install the toolbar as the support action bar
     * that LoadIcon later configures. callLogin is built before LoadIcon because the adapter
     * receives it. The two network methods only queue their requests here; Volley delivers the
     * responses later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        versioncheckapi();
        hideItem();
        noticedetail();
        speakSearch();
        initComponent();
        nav();
        initNavigationMenu();
        drawer = findViewById(R.id.drawer_layout);
        initToolbar();
        fabCounters = findViewById(R.id.fabCounter);
        homeGride = findViewById(R.id.home_grid);
        fabCounters = findViewById(R.id.fabCounter);
        user_name = findViewById(R.id.user_name);
        pop_upsss_circul = findViewById(R.id.pop_upsss_circul);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit();

        // Missing keys fall back to "", except USER_ID, which stays null. It is logged through
        // String.valueOf, so the log receives the text "null".
        SAVE_IsPassChange = pref.getString("SAVE_IsPassChange", "");
        UserName = pref.getString("UserName", "");
        Log.e("Current_Userrrsss", UserName);
        ImageFileName = pref.getString("ImageFileName", "");
        USER_ID = pref.getString("USER_ID", null);
        Log.e("USER_ID", String.valueOf(USER_ID));
        USER_DeviceID_PUTSS = pref.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = pref.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = pref.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = pref.getString("SAVED_CHILD_ID", "");
        Log.e("SAVE_CHILD_IDS", SAVE_CHILD_IDS);
        SchoolID = pref.getString("SCHOOL_ID", "");
        SESSION_ID = pref.getString("SESSION_ID", "");
        USER_PASSWORD = pref.getString("USER_PASSWORD", "");

        // For parents, the name and photo in the header belong to the selected child. The role
        // blocks below overwrite the name with the user's own for Teaching, Staff and Admin.
        ChildUserName = pref.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", "");
        Log.e("current_login", ChildUserName);
        user_name.setText(ChildUserName);
        CURRENT_CLID_SELECTEDSS = pref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("CURRENT_CLID_SELECTEDSS", CURRENT_CLID_SELECTEDSS);
        CURRENT_CLID_IMAGE = pref.getString("CURRENT_CLID_SELECTED_LOGIN_image", "");
        Log.e("CURRENT_CLID_IMAGE", CURRENT_CLID_IMAGE);
        USER_DeviceID_PUT = pref.getString("USER_DeviceID_PUT", "");
        CURRENT_CLID_SELECTED_LOGIN_TransRFID = pref.getString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "");
        Log.e("rfid", CURRENT_CLID_SELECTED_LOGIN_TransRFID);

        // Picasso is only asked to load the child photo when a path is stored. The role blocks
        // below pass null to Picasso when ImageFileName is empty.
        if (!CURRENT_CLID_IMAGE.isEmpty()) {
            Picasso.with(getApplicationContext())
                    .load(CURRENT_CLID_IMAGE)
                    .resize(280, 280)
                    .into(pop_upsss_circul);
        }
        customers = new ArrayList<>();

        new ArrayList<>();
        Log.e("comess", USER_TYPE);
        // compareToIgnoreCase returning 0 means the strings are equal apart from case, so
        // "parents" or "PARENTS" also select the parent table. The four tests use distinct names,
        // so at most one of them matches.
        if (USER_TYPE.compareToIgnoreCase("Parents") == 0) {
            PermissionArray = ParentsCategories;

        }
        // Teaching users get the teacher table along with their own name and photo, which replace
        // the child name set above.
        if (USER_TYPE.compareToIgnoreCase("Teaching") == 0) {
            PermissionArray = TeacherCategories;
            UserName = pref.getString("UserName", "");
            ImageFileName = pref.getString("ImageFileName", "");
            Log.e("Current_Userrrsss", UserName);
            user_name.setText(UserName);
            Picasso.with(getApplicationContext())
                    .load(ImageFileName.isEmpty() ? null : ImageFileName)
                    .resize(280, 280)
                    .into(pop_upsss_circul);
            Log.e("ImageFileName", ImageFileName);


        }
        // Staff users get the management table and their own name and photo, handled the same way
        // as teachers.
        if (USER_TYPE.compareToIgnoreCase("Staff") == 0) {
            PermissionArray = ManagementCategories;
            UserName = pref.getString("UserName", "");
            ImageFileName = pref.getString("ImageFileName", "");
            Log.e("Current_Userrrsss", UserName);
            user_name.setText(UserName);
            Picasso.with(getApplicationContext())
                    .load(ImageFileName.isEmpty() ? null : ImageFileName)
                    .resize(280, 280)
                    .into(pop_upsss_circul);
            Log.e("ImageFileName", ImageFileName);

        }

        // Admin users get the four-row admin table and their own name and photo.
        if (USER_TYPE.compareToIgnoreCase("Admin") == 0) {
            PermissionArray = ManagementAdmin;

            UserName = pref.getString("UserName", "");
            ImageFileName = pref.getString("ImageFileName", "");
            Log.e("Current_Userrrsss", UserName);
            user_name.setText(UserName);
            Picasso.with(getApplicationContext())
                    .load(ImageFileName.isEmpty() ? null : ImageFileName)
                    .resize(280, 280)
                    .into(pop_upsss_circul);
            Log.e("ImageFileName", ImageFileName);
        }
        // The social-media links are read with null as the default, so a missing key leaves the
        // field null rather than the "" it was initialised with.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        _pintURL = pref.getString("pinterest_sp", null);
        _Instagram = pref.getString("instagrams_sp", null);
        _Twitter = pref.getString("twitter_sp", null);
        _Youtube = pref.getString("youtube_sp", null);
        _Linkedin = pref.getString("linkdin_sp", null);
        _facebook = pref.getString("facebook_sp", null);
        // The bus sign-in, once, with the father's mobile and the RFID value read earlier; the
        // tiles get this instance.
        CURRENT_FatherMob = pref.getString("CURRENT_CLID_SELECTED_LOGIN_fathermob", "");
        Log.e("CURRENT_FatherMob", CURRENT_FatherMob);
        callLogin = new CallLogin(MainActivity.this, CURRENT_FatherMob, CURRENT_CLID_SELECTED_LOGIN_TransRFID);
        // Builds the first grid with an empty filter, which lists every granted tile. The returned
        // list is discarded.
        LoadIcon("");

    }

    /**
     * Builds the tile list for the current PermissionArray and filter text, then replaces the
     * grid's adapter with a new HomeAdapter over that list. Each block first asks CheckPermission.
     * It then adds the tile when text is the empty literal, or when the lower-cased key starts
     * with the lower-cased text. An empty string is a prefix of every key, so a cleared search box
     * also shows every granted tile. Tile order is always the order of these blocks.
     */
    private ArrayList LoadIcon(String text) {
        ArrayList<HomeData> homeDatas = new ArrayList<>();
        if (CheckPermission("MIS")) {
            // Worked case for a teacher who types "at". Attendence's and Attendence carry "0" and
            // fail CheckPermission. "ATT MARK." is granted, and "att mark." starts with "at", so
            // that tile is the only one added.
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.misadmin, "MIS", "#009688"));
            } else if ("MIS".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.misadmin, "MIS", "#009688"));
            }
        }
        if (CheckPermission("Attendence's")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.ic_peoples, "Attendence's", "#4CAF50"));
            } else if ("Attendence's".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.ic_peoples, "Attendence's", "#4CAF50"));
            }
        }
        if (CheckPermission("Notice")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.docs, "Notice", "#F44336"));
            } else if ("Notice".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.docs, "Notice", "#F44336"));
            }
        }
        if (CheckPermission("Assignment")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.assignmentnewicon, "Assignment", "#4CAF50"));
            } else if ("Assignment".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.assignmentnewicon, "ASSIGNMENT", "#4CAF50"));
            }
        }
        if (CheckPermission("Homework")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.homeworknew, "Homework", "#81C784"));
            } else if ("Homework".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.homeworknew, "Homework", "#81C784"));
            }
        }
        // CheckPermission ignores case, so the key "FEE" here matches the tables' "Fee" row. The
        // prefix test also lower-cases both sides.
        if (CheckPermission("FEE")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.feenewgreen, "Fee", "#7986CB"));
            } else if ("FEE".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.feenewgreen, "Fee", "#7986CB"));
            }
        }

        if (CheckPermission("Calendar")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.calendra, "Calendar", "#C0CA33"));
            } else if ("Calendar".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.calendra, "Calendar", "#C0CA33"));
            }
        }
        if (CheckPermission("Attendence")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.attendancev, "Attendance", "#03A9F4"));
            } else if ("Attendence".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.attendancev, "Attendance", "#03A9F4"));
            }
        }
        if (CheckPermission("Syllabus")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.syllabusnew, "Syllabus", "#F48FB1"));
            } else if ("Syllabus".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.syllabusnew, "Syllabus", "#F48FB1"));
            }
        }
        if (CheckPermission("Diary")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.diarynewo, "Diary", "#FFB74D"));
            } else if ("Diary".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.diarynewo, "Diary", "#FFB74D"));
            }
        }
        if (CheckPermission("SMS History")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.messagenew, "SMS History", "#DA70D6"));
            } else if ("SMS History".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.messagenew, "SMS History", "#DA70D6"));
            }
        }
        if (CheckPermission("Lesson Plan")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.lecturerreport, "Lesson Plan", "#FFB300"));
            } else if ("Lesson Plan".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.lecturerreport, "Lesson Plan", "#FFB300"));
            }
        }
        if (CheckPermission("Report Card")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.reportcard, "Report Card", "#FFB300"));
            } else if ("Report Card".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.reportcard, "Report Card", "#FFB300"));
            }
        }
        if (CheckPermission("Time Table")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.timenew, "Time Table", "#4DD0E1"));
            } else if ("Time Table".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.timenew, "Time Table", "#4DD0E1"));
            }
        }
        if (CheckPermission("Map")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.ic_location, "MAP", "#7CB342"));
            } else if ("Map".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.ic_location, "MAP", "#7CB342"));
            }
        }
        if (CheckPermission("Library")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.librarynew, "Library", "#FF8A65"));
            } else if ("Library".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.librarynew, "Library", "#FF8A65"));
            }
        }
        if (CheckPermission("My Profile")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.profilenew, "My Profile", "#B39DDB"));
            } else if ("My Profile".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.profilenew, "My Profile", "#B39DDB"));
            }
        }
        // For a parent who types "tr", this tile and Transport I/O are added. Transport Attendence
        // is not, because the parent table has no row for it and CheckPermission returns false.
        if (CheckPermission("Transport")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.location, "Transport", "#9CCC65"));
            } else if ("Transport".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.location, "Transport", "#9CCC65"));
            }
        }
        if (CheckPermission("Apply Leave")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.leavev, "Apply Leave", "#006064"));
            } else if ("Apply Leave".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.leavev, "Apply Leave", "#006064"));
            }
        }
        if (CheckPermission("Transport I/O")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.transportio, "Transport I/O", "#FFB74D"));
            } else if ("Transport I/O".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.transportio, "Transport I/O", "#FFB74D"));
            }
        }

        // Shown as "PTM" but filtered by the key "Ptm", so typing "pt" in any case finds it.
        if (CheckPermission("Ptm")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.ptmnew, "PTM", "#90A4AE"));
            } else if ("Ptm".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.ptmnew, "PTM", "#90A4AE"));
            }
        }
        if (CheckPermission("In/out Record")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.finger, "In/out Record", "#208c8c"));
            } else if ("In/out Record".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.finger, "In/out Record", "#208c8c"));
            }
        }


        if (CheckPermission("gallary")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.ic_crop_original, "Gallary", "#4DD0E1"));
            } else if ("gallary".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.ic_crop_original, "Gallery", "#4DD0E1"));
            }
        }
        if (CheckPermission("ATT MARK.")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.attendancenewo, "ATT MARK.", "#BA68C8"));
            } else if ("ATT MARK.".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.attendancenewo, "ATT MARK.", "#BA68C8"));
            }
        }
        // The filter tests the key, not the label. A parent who types "myt" gets My Teachers
        // through "myteacher", while "my t" matches neither "myteacher" nor "my profile" and shows
        // nothing.
        if (CheckPermission("myteacher")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.teachernew, "My Teachers", "#A1887F"));
            } else if ("myteacher".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.teachernew, "My Teachers", "#A1887F"));
            }
        }
        if (CheckPermission("Group Chat")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.groupchat, "Group Chat", "#A1887F"));
            } else if ("Group Chat".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.groupchat, "Group Chat", "#A1887F"));
            }
        }
        if (CheckPermission("Transport Attendence")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.transportattendence, "Transport Attendence", "#90A4AE"));
            } else if ("Transport Attendence".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.transportattendence, "Transport Attendence", "#90A4AE"));
            }
        }
        if (CheckPermission("myclasses")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.teachernew, "My Class", "#C0CA33"));
            } else if ("myclasses".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.teachernew, "My Class", "#C0CA33"));
            }
        }
        if (CheckPermission("MarksEntry")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.assignment, "Marks Entry", "#009688"));
            } else if ("MarksEntry".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.assignment, "Marks Entry", "#009688"));
            }
        }
        if (CheckPermission("Marks Report")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.marksentry, "Marks Report", "#009688"));
            } else if ("Marks Report".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.marksentry, "Marks Report", "#009688"));
            }
        }
        if (CheckPermission("Visitor's")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.visitor, "Visitor's", "#03A9F4"));
            } else if ("Visitor's".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.visitor, "Visitor's", "#03A9F4"));
            }
        }
        if (CheckPermission("Leaves")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.doctor, "Leaves", "#009688"));
            } else if ("Leaves".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.doctor, "Leaves", "#009688"));
            }
        }

        if (CheckPermission("emergency")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.emergencynew, "Emergency", "#E53935"));
            } else if ("emergency".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.emergencynew, "Emergency", "#E53935"));
            }
        }
        if (CheckPermission("Birthday")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.birthdaynew, "Birthday", "#FFB300"));
            } else if ("Birthday".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.birthdaynew, "Birthday", "#FFB300"));
            }
        }
        if (CheckPermission("Item Requisition")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.itemrequisitions, "Item Requisition", "#FFB300"));
            } else if ("Item Requisition".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.itemrequisitions, "Item Requisition", "#FFB300"));
            }
        }
        if (CheckPermission("Other Activity")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.otheractivity, "Other Activity", "#FFB300"));
            } else if ("Other Activity".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.otheractivity, "Other Activity", "#FFB300"));
            }
        }
        if (CheckPermission("Leave Apply")) {
            // Parents are granted through the "Apply Leave" key in its own block, while staff,
            // teacher and admin tables use "Leave Apply". The two blocks share an icon but have
            // different keys and labels.
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.leavev, "Leave Apply", "#FFB300"));
            } else if ("Leave Apply".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.leavev, "Leave Apply", "#FFB300"));
            }
        }
        if (CheckPermission("My Task")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.mytask, "My Task", "#FFB300"));
            } else if ("My Task".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.mytask, "My Task", "#FFB300"));
            }
        }
        // Every one of the four tables flags Logout with "1", so any recognised role gets this
        // tile, and it always comes last.
        if (CheckPermission("Logout")) {
            if (text == "") {
                homeDatas.add(new HomeData(R.drawable.logoutnewo, "Logout", "#8D6E63"));
            } else if ("Logout".toLowerCase().startsWith(text.toLowerCase())) {
                homeDatas.add(new HomeData(R.drawable.logoutnewo, "Logout", "#8D6E63"));
            }
        }

        // Nested scrolling on the grid is switched on only from Lollipop, the first level where
        // View offers setNestedScrollingEnabled.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeGride.setNestedScrollingEnabled(true);
        }
        // A fresh adapter is made on every call, so each keystroke rebuilds the whole grid. The
        // adapter receives callLogin, which must already exist when LoadIcon first runs.
        adapter = new HomeAdapter(this, R.layout.home_list_item, homeDatas, callLogin);
        homeGride.setAdapter(adapter);
        // getSupportActionBar returns a bar only after setSupportActionBar, which nav and
        // initToolbar call earlier in onCreate. The menu drawable replaces the up arrow as the
        // home indicator.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);


        return homeDatas;

    }

    /**
     * Installs the toolbar as the action bar, ties a drawer toggle to it and fills the drawer
     * header with UserName and USER_ID, so it must run after those fields are loaded. It also
     * registers the activity itself as the drawer's item listener.
     */
    public void nav() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarmain);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Header 0 is the drawer's first header view. If USER_ID is null, TextView shows it as
        // empty text.
        View hView = navigationView.getHeaderView(0);

        TextView nav_user = hView.findViewById(R.id.name_drawer);
        nav_user.setText(UserName);
        TextView nav_email = hView.findViewById(R.id.email);
        nav_email.setText(USER_ID);

    }


    /**
     * Back first closes an open drawer. Otherwise, the first press shows the custom toast and arms
     * doubleBackToExitPressedOnce for 4000 ms, and a second press inside that window moves the
     * whole task to the background instead of finishing. Presses at 0 s and 3 s leave the app;
     * presses at 0 s and 5 s show the toast twice.
     */
    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce) {
            // moveTaskToBack(true) keeps this activity and its task in the background rather than
            // destroying them.
            moveTaskToBack(true);
        } else {
            this.doubleBackToExitPressedOnce = true;
            LayoutInflater inflater = getLayoutInflater();

            View view = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) findViewById(R.id.custom_toast_layout));
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
            // new Handler() binds to the looper of the thread it is created on, which is the main
            // thread here, so the flag is reset on the same thread that reads it.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 4000);
        }
    }




    /**
     * Declared below the methods that use it. Java initialises fields before any method runs, so
     * its position has no effect.
     */
    boolean doubleBackToExitPressedOnce = false;


    /**
     * Every options item, including the menu icon set as the home indicator, opens the drawer from
     * the left before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        drawer.openDrawer(Gravity.LEFT);
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds a second drawer toggle and replaces the item listener that nav registered on the same
     * NavigationView. From here on, drawer taps are handled by the anonymous listener below.
     */
    private void initNavigationMenu() {

        final NavigationView nav_view = (NavigationView) findViewById(R.id.nav_view);

        DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // The siblings item opens SiblingActivity on top of this screen, and the starred
                // item opens the store listing. Every item, handled or not, closes the drawer and
                // is reported as handled by returning true.
                if (id == R.id.siblings) {
                    Intent intent = new Intent(MainActivity.this, SiblingActivity.class);
                    startActivity(intent);
                } else if (id == R.id.nav_starred) {
                    try {
                        PACKAGE_NAME = getApplicationContext().getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + PACKAGE_NAME)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
                    }
                }

                DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer_layout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        // Makes sure no drawer is left open once setup ends.
        drawer_layout.closeDrawers();
    }

    /**
     * Sets the same toolbar as the action bar again, keeps it in the toolbar field and clears the
     * title, so only the menu icon and the layout's own views show.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbarmain);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("");

    }

    /**
     * Scans every row of PermissionArray and returns true when any row's key equals CATEGORY
     * ignoring case and its flag is "1". A later matching row with "0" never clears an earlier
     * true. Example with the parent table: "fee" matches {"Fee","1"} and gives true; "Map" matches
     * {"Map","0"} and gives false; "Item Requisition" has no row and gives false.
     */
    public boolean CheckPermission(String CATEGORY) {
        boolean flag = false;
        String cat = "";
        String status = "";
        for (int i = 0; i < PermissionArray.length; i++) {
            cat = PermissionArray[i][0].toString();
            status = PermissionArray[i][1].toString();
            if (PermissionArray == null) {
                startActivity(new Intent(this, LoginActivity.class));
                flag = false;
                return flag;

            }

            // Only a flag of exactly "1" grants access. Ignoring case makes no difference for a
            // digit, and values such as " 1" do not match.
            if (cat.compareToIgnoreCase(CATEGORY) == 0 && status.compareToIgnoreCase("1") == 0) {
                flag = true;

            }
        }
        return flag;

    }





    /**
     * Wires up the search box. Every text change reruns LoadIcon with the new text. The keyboard's
     * search action only hides the keyboard, because filtering has already happened while typing.
     */
    private void initComponent() {
        et_search = (EditText) findViewById(R.id.et_search);
        // Keeps the soft keyboard closed when the screen opens, even if the search box takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is passed as the filter, so deleting characters widens
                // the grid again right away.
                LoadIcon(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the keyboard for whichever view holds focus. With no focused view there is no window
     * token, and nothing happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Disables the microphone button when no installed activity handles the speech-recognition
     * intent. It also adds a watcher that re-enables the button after any text change. This
     * watcher and the filtering one from initComponent both fire on each edit.
     */
    public void speakSearch() {
        speak = (ImageButton) findViewById(R.id.bt_mic);
        et_search = (EditText) findViewById(R.id.et_search);

        // Check to see if a recognition activity is present
        PackageManager pm = getPackageManager();
        // queryIntentActivities returns the activities able to handle the intent; an empty list
        // means no recognizer is installed.
        List activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            speak.setEnabled(false);
        }
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable theWatchedText) {
                speak.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });
    }

    /**
     * Public and taking a View, so it can serve as a click handler. It only starts recognition.
     */
    public void speakButtonClicked(View v) {
        startVoiceRecognitionActivity();
    }

    /**
     * The free-form language model suits arbitrary phrases. The result comes back to
     * onActivityResult under REQUEST_CODE.
     */
    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only a successful result for REQUEST_CODE is used. Cancellations and other codes fall
     * through to the superclass unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Recognizer results are ordered by confidence, so the first entry is taken as the
            // best match.
            if (!matches.isEmpty()) {
                String bestMatch = matches.get(0);

                // setText fires the search box's watchers, so the best match filters the grid
                // through LoadIcon just as typed text would. For example, a recognised "notice"
                // leaves only the Notice tile when it is granted.
                et_search.setText(bestMatch);
                speak.setEnabled(true);


            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the drawer and opens SiblingActivity whatever item was chosen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        toolbar.getMenu();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        siblingchange();
        return true;
    }

    /**
     * Both drawer items start visible. Teaching hides siblings only, Staff hides both, and any
     * other type, including Parents and Admin, keeps both. Unlike onCreate, these tests use
     * equals, so USER_TYPE must match in exact case.
     */
    private void hideItem() {
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.siblings).setVisible(true);
        nav_Menu.findItem(R.id.nav_starred).setVisible(true);
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPrefs.edit();
        USER_TYPE = defaultPrefs.getString("USER_TYPE", "");

        if (USER_TYPE.equals("Teaching")) {
            Log.e("useridtool", USER_TYPE);
            nav_Menu.findItem(R.id.siblings).setVisible(false);
            nav_Menu.findItem(R.id.nav_starred).setVisible(true);
        }
        if (USER_TYPE.equals("Staff")) {
            Log.e("useridtool", USER_TYPE);
            nav_Menu.findItem(R.id.siblings).setVisible(false);
            nav_Menu.findItem(R.id.nav_starred).setVisible(false);
        }

    }


    /**
     * Starts SiblingActivity without finishing this one, so pressing back there returns here.
     */
    public void siblingchange() {

        startActivity(new Intent(MainActivity.this, SiblingActivity.class));


    }

    /**
     * Loads the user and child identifiers from the default preferences and the server base
     * address from USER_PREF. It then requests news titles for the selected child and user and
     * shows them in the scrolling TextView03. The request runs asynchronously; only a NetworkError
     * produces a toast, and malformed JSON is logged.
     */
    public void noticedetail() {

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPrefs.edit();

        SAVE_IsPassChange = defaultPrefs.getString("SAVE_IsPassChange", "");
        UserName = defaultPrefs.getString("UserName", "");
        USER_ID = defaultPrefs.getString("USER_ID", null);
        Log.e("USER_ID", String.valueOf(USER_ID));
        USER_DeviceID_PUTSS = defaultPrefs.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = defaultPrefs.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = defaultPrefs.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = defaultPrefs.getString("SAVED_CHILD_ID", "");
        Log.e("SAVE_CHILD_IDS", SAVE_CHILD_IDS);
        SchoolID = defaultPrefs.getString("SCHOOL_ID", "");
        SESSION_ID = defaultPrefs.getString("SESSION_ID", "");
        USER_PASSWORD = defaultPrefs.getString("USER_PASSWORD", "");
        CURRENT_CLID_SELECTEDSS = defaultPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("CURRENT_CLID_SELECTEDSS", CURRENT_CLID_SELECTEDSS);

        prefs = getSharedPreferences(MainActivity.USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", String.valueOf(BaseURL));
        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));
        // Example: for child "12" and user "7", the request path after the base address is
        // /api/StudentInfo/NewMarq?StudentID=12&UserId=7.
        String url = BaseURL + "/api/StudentInfo/NewMarq" + "?StudentID=" + CURRENT_CLID_SELECTEDSS + "&UserId=" + USER_ID;
        Log.e("marque", url);
        final Boolean isInternet = ConnectionManager.isNetworkOnline(this);
        // Each call builds its own RequestQueue. The finished listener stops that queue once its
        // single request completes, so its dispatcher threads do not stay running.
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                queue.stop();
                if (mProgressDialog != null && isInternet) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.isShowing();

                    }

                }
            }
        });
        // Volley parses the body into a JSONObject before onResponse runs. The listener then
        // rebuilds a JSONObject from that object's string form.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<String> list = new ArrayList<>();
                try {
                    JSONObject jsonObj = new JSONObject(String.valueOf(response));
                    Log.e("himanshuushs", String.valueOf(jsonObj));
                    // getJSONArray throws when NewsMarq is missing or not an array. The catch
                    // below then logs the error, and the marquee keeps its previous text.
                    JSONArray jsonArray = jsonObj.getJSONArray("NewsMarq");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = (JSONObject) jsonArray.get(i);
                        studentnamestring = c.getString("Title");
                        list.add(c.getString("Title"));
                        // Titles joined without the list brackets for the marquee
                        String marquee = String.valueOf(list).replaceAll("\\[", "").replaceAll("\\]", "");
                        TextView03 = (TextView) findViewById(R.id.TextView03);
                        TextView03.setText(marquee);
                        // The text is rewritten on every pass. For titles "Exam" and "Holiday", it
                        // reads "Exam" after the first pass and "Exam, Holiday" after the second.
                        // A TextView marquee only scrolls while selected, which is why
                        // setSelected(true) is called.
                        TextView03.setSelected(true);
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                // Only network failures reach the user. Timeouts, server errors and parse errors
                // are just logged.
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        queue.add(jsonObjectRequest);
        // Each request waits up to 50000 ms. retry rethrows the error it receives, so Volley fails
        // the request after the first failure instead of trying again.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        jsonObjectRequest.setRetryPolicy(policy);
    }


    /**
     * Saves this build's version string and the current time to the "a2a" preferences, then asks
     * the server whether that version may run. Each entry in the returned Permissions array whose
     * Permission is not exactly "true" opens a non-cancelable update dialog. Its only button sends
     * the user to the store and finishes this activity.
     */
    public void versioncheckapi() {

        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("MainBaseURL", String.valueOf(BaseURL));

        // This literal, not the package metadata, is the value sent to the server and saved as
        // USER_CURRENT_VERSION_SAVE.
        VersionName = "1.0.11";
        Log.e("versionchecking", VersionName);
        Date currentTime = new Date(System.currentTimeMillis());
        currentTime.getTime();
        Context context = getApplicationContext();
        // The time is stored under "time" as milliseconds since the epoch, next to the version.
        SharedPreferences.Editor userSpEditor = context.getSharedPreferences("a2a", 0).edit();
        userSpEditor.putString("USER_CURRENT_VERSION_SAVE", VersionName);
        userSpEditor.putLong("time", currentTime.getTime()).apply();
        userSpEditor.commit();
        new BaseUrl();
        // Example: after the base address, the request path reads
        // /api/eSSMS_Content/CheckVersion?AppVersion=1.0.11.
        versionurl = BaseURL + "/api/eSSMS_Content/CheckVersion" + "?AppVersion=" + VersionName;
        Log.e("versionurl", versionurl);
        final Boolean isInternet = ConnectionManager.isNetworkOnline(this);
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                // Stops this call's private queue once the version request finishes, matching
                // noticedetail.
                queue.stop();
                if (mProgressDialog != null && isInternet) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.isShowing();

                    }

                }
            }
        });
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, versionurl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                new ArrayList<>();
                try {
                    JSONObject jsonObj = new JSONObject(String.valueOf(response));
                    // A missing Permissions array or Permission field jumps to the catch below,
                    // and no dialog appears for the remaining entries.
                    JSONArray jsonArray = jsonObj.getJSONArray("Permissions");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = (JSONObject) jsonArray.get(i);
                        Permission = c.getString("Permission");
                        Log.e("Permission", String.valueOf(Permission));
                        // Case matters: "True", "false" or "" all trigger the dialog. With two
                        // such entries, two dialogs stack on top of each other.
                        if (!Permission.equals("true")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                            alertDialog.setTitle("App got Update");
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            // Not cancelable and with no negative button, so neither back nor taps
                            // outside can dismiss it; UPDATE is the only way out.
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("New version available, select update to update our app").setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getPackageName();

                                    try {
                                        PACKAGE_NAME = getApplicationContext().getPackageName();
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ PACKAGE_NAME)));
                                    }

                                    // Ends this activity once the store has been launched, so
                                    // coming back from the store does not return to this home
                                    // screen.
                                    finish();
                                }
                            });

                            AlertDialog alert = alertDialog.create();
                            alert.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error");
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        queue.add(jsonObjectRequest);
        // Same policy as in noticedetail: one attempt with a 50000 ms timeout.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        jsonObjectRequest.setRetryPolicy(policy);
    }


}
