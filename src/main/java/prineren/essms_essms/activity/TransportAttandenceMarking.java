/*
 * Finds students by the text in a search box and lists them in a one-column grid. Once the box
 * holds three or more characters, a one-second timer starts, and each further edit cancels it, so
 * only a pause in typing calls methodss. methodss builds the search URL from saved login and
 * server settings and sends it through ExecutePostRequest, with this activity as the callback. The
 * reply reaches onPostRequestSuccess, which refills the shared arrayList shown by the adapter, or
 * onPostRequestFailed. Voice input writes into the same box, so it starts a search through the
 * same text watchers.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterstudentsearch;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class TransportAttandenceMarking extends AppCompatActivity implements PostDataExecute{

    String NewsId;

    ImageButton speak;
    EditText editTextStop;
    /**
     * Holds the pending search timer; a new Timer is made for each scheduled search because a
     * java.util.Timer cannot schedule work after cancel() has been called on it.
     */
    private Timer timer = new Timer();
    /**
     * Quiet time after the last edit before a search runs: with 1000, typing "ram" and then "rami"
     * within a second sends only one search, for "rami".
     */
    private final long DELAY = 1000; // in ms
    String searchvalue;

    public static final String USER_PREF = "USER_PREF";
    String SAVE_IsPassChange, UserName,USER_ID,SESSION_ID,CURRENT_CLID_SELECTEDSS;


    /**
     * Tags the speech recognizer request so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE = 1234;
    public ProgressDialog mProgressDialog;

    LinearLayout lnr_no_data;
    /**
     * One list instance, kept for the life of the activity, is handed to every adapter built in
     * methodss, so clearing and refilling it in onPostRequestSuccess changes what the grid shows.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<MyPojo>();
    private OtherRecycleViewAdapterstudentsearch otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private String index;
    private RecyclerView otherRecyclerView;
    private ProgressBar progressBar;

    private View rootView;
    private View loadMoreFooter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private BottomNavigationView navigation;
    TextView txt_title,previous_but;
    FloatingActionButton previous, nextmonth;
    String datechanges;
    SimpleDateFormat df;
    Toolbar toolbar;
    SharedPreferences prefs;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_attandence_marking);

        progressBar = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        progressBar.setVisibility(View.GONE);
        lnr_no_data = (LinearLayout) findViewById(R.id.lnr_no_datas);
        // speakSearch registers its text watcher first, so on each edit the mic button is
        // re-enabled before the search watcher below runs.
        speakSearch();


        editTextStop = (EditText) findViewById(R.id.studentsearch);
        editTextStop.addTextChangedListener(new TextWatcher() {

            // Any edit stops a search that is still waiting, so a timer only fires after DELAY ms
            // with no typing.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (timer != null)
                    timer.cancel();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(final Editable s) {
                //avoid triggering event when text is too short
                if (s.length() >= 3) {

                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, but methodss
                            // touches views, so it is posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    methodss();
                                }
                            });
                        }
                    }, DELAY);
                }
            }
        });

        // Saves the box text when focus leaves it; methodss reads the box again itself, so this
        // value is replaced on the next search.
        editTextStop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    searchvalue = editTextStop.getText().toString();
                }
            }
        });

    }




    /**
     * Called only after the debounce delay, it reads the current text, loads the user and server
     * settings, rebuilds the adapter around arrayList and sends one request with id 1; without a
     * network it only shows a toast.
     */
    public void methodss() {



        editTextStop = (EditText) findViewById(R.id.studentsearch);
        searchvalue = editTextStop.getText().toString();
        Log.e("textvalue", searchvalue);

        otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 1);
        otherRecyclerView.setLayoutManager(manager);
        // On the first search the adapter field is still null here; the adapter created in the try
        // block below replaces it.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        // User id, session and class values come from the default preferences, while BaseURL,
        // SchoolId and C1 come from the USER_PREF file read below.
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(TransportAttandenceMarking.this);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        SAVE_IsPassChange = appSharedPrefs.getString("SAVE_IsPassChange", "");

        UserName = appSharedPrefs.getString("UserName", "");
        USER_ID  = appSharedPrefs.getString("USER_ID", null);
        SESSION_ID = appSharedPrefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = appSharedPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        // check if you are connected or not
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(TransportAttandenceMarking.this);
        prefs = getSharedPreferences("USER_PREF", MODE_PRIVATE);
        String BaseURL  = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SIDs = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SIDs);

        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);

        // Uri.encode percent-escapes the query, so "ram kumar" is sent as Input=ram%20kumar; the
        // user id is appended as stored.
        String timetables = BaseURL+"/api/StudentInfo/GetStudentBasicInfo?Userid="+USER_ID+"&Input="+Uri.encode(searchvalue);

        Log.e("timetables", timetables);

        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterstudentsearch(TransportAttandenceMarking.this, arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }
        catch (Exception e){

        }

        if (isInternetPresent) {
            // The progress bar stays visible until one of the two request callbacks hides it.
            progressBar.setVisibility(View.VISIBLE);
            // Calling async task to get json

            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // The form fields travel in the request body, while the search itself is carried in
            // the URL's query string.
            new ExecutePostRequest(TransportAttandenceMarking.this, 1, body, this, "").execute(timetables);

        } else {

            // Internet connection is not present
            final Toast tag = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();

            // Shows the toast once per second for nine seconds, and once more at the end, so the
            // offline message stays on screen longer than one short toast.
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

    /**
     * One row of search results: a student's name, id and picture value, taken as strings from the
     * reply.
     */
    public class MyPojo {
        private String Name;
        private String StudentId;

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        private String Picture;

        public MyPojo(String Name,String StudentId,String Picture) {
            this.Name = Name;
            this.StudentId = StudentId;
            this.Picture = Picture;


        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }


        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String id) {
            this.StudentId = id;
        }
    }



    /**
     * Expects a JSON object whose StudentInfoObjectlist array has Name, StudentId and Picture
     * strings in each entry.
     */
    @Override
    public void onPostRequestSuccess(int requestId, String response) {
        try {

            // Cleared before parsing, so results from an earlier search never mix with the new
            // ones.
            arrayList.clear();

            //Creating a json array from the json string
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("StudentInfoObjectlist");

            Log.e("response", String.valueOf(array));

            // An empty array shows the no-data panel; any rows hide it.
            if (array.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            } else {
                lnr_no_data.setVisibility(View.GONE);
            }
            //Adding each student from the JSON Array to the list
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // getString throws if a key is absent, which ends the loop in the catch block with
                // only the rows already added kept.
                MyPojo pojoObj = new MyPojo(
                        json.getString("Name"),
                        json.getString("StudentId"),
                        json.getString("Picture")
                );
                arrayList.add(pojoObj);

                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a parse error too, so the grid and progress bar always match whatever is in
        // arrayList.
        otherRecycleViewAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestId, String response) {
        // On failure arrayList is left as it was, so the grid keeps the previous results.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Search failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks once whether any installed activity handles speech recognition and disables the mic
     * button if none does.
     */
    public void speakSearch() {
        speak = (ImageButton) findViewById(R.id.bt_mic);
        editTextStop = (EditText) findViewById(R.id.studentsearch);
        //if at least one voice recognition package exists, if not presents...we will disable the voice recognition button

        PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listOfInfo = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (listOfInfo.size() == 0) {
            speak.setEnabled(false);
        }

        editTextStop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sets the button from the check made at setup, so it stays disabled on
                // devices with no recognizer.
                speak.setEnabled(!listOfInfo.isEmpty());
            }
        });
    }

    /**
     * Takes the clicked View, the form Android expects for a method named by a layout onClick
     * attribute; the view itself is not used.
     */
    public void speakButtonClicked(View v) {

        startVoiceRecognitionActivity();

    }


    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
        // The result arrives in onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled recognizer returns a result other than RESULT_OK and leaves the search box
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            //store the returned word list as an ArrayList
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            //If there are some results, we will show searching!
            if (!thingsYouSaid.isEmpty()) {
                String searchWrd = thingsYouSaid.get(0);
                // Only the first entry of the result list is used, and setting the text fires both
                // text watchers, so a phrase of three or more characters starts the debounced
                // search.
                editTextStop.setText(searchWrd);
                speak.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
