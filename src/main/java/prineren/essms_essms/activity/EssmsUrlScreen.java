/*
 * Lets the user type a school code or URL, looks the school up through a directory service, and
 * saves the school's id, name, base URL, logo URL and C1 value in the USER_PREF preferences file
 * before opening LoginActivity. onCreate first reads USER_ID from the default preferences and can
 * open LoginActivity straight away, then wires the input field, the proceed button and the entry
 * animations. Pressing proceed runs noticedetail, which builds the lookup URL from the typed text
 * and sends a Volley GET. Its response handler writes the school fields that GroupChat later reads
 * from USER_PREF.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * Views and animations are bound in onCreate; string_url_taken and the school fields are filled
 * later by noticedetail and its response handler.
 */
public class EssmsUrlScreen extends AppCompatActivity {
    EditText url_taken;
    Button proceed;
    Animation frombottom,fromtop;
    LinearLayout topanim;
    /**
     * Name of the private preferences file that holds the school settings; GroupChat opens the
     * same file by this name.
     */
    public static final String USER_PREF = "USER_PREF";
    String string_url_taken;
    public ProgressDialog mProgressDialog;
    String persmissionss;
    /**
     * Hold the values of the SchoolInfo entry being processed, copied from the response just
     * before they are written to USER_PREF.
     */
    String SchoolId,SchoolName,BaseURL,LogoURL,C1;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essms_url_screen);
        sp=getSharedPreferences(USER_PREF, MODE_PRIVATE);
        // Login data lives in the default preferences, a store separate from the USER_PREF school
        // file, so keys in one never overwrite keys in the other.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EssmsUrlScreen.this);
        SharedPreferences.Editor edits = prefs.edit();
        String USER_ID = prefs.getString("USER_ID", "");
        edits.commit();
        edits.clear();
        Log.e("Alex",USER_ID);
        // When USER_ID is not the empty default, LoginActivity is opened at once; startActivity
        // returns immediately, so the setup below still runs and this screen stays on the back
        // stack.
        if(USER_ID !=""){
            Intent intent= new Intent(EssmsUrlScreen.this,LoginActivity.class);
            startActivity(intent);
        }
        // Keeps the soft keyboard closed until the user taps the input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            url_taken=(EditText)findViewById(R.id.url_taken);
        url_taken.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action only closes the keyboard and is consumed by
                // returning true; the lookup itself runs only from the proceed button, and other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        proceed=(Button)findViewById(R.id.proceed);
        topanim=(LinearLayout) findViewById(R.id.topanim);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticedetail();
            }
        });

        // The proceed button slides in from the bottom and the top layout from the top;
        // setAnimation runs each animation when its view is next drawn.
        frombottom = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        fromtop=AnimationUtils.loadAnimation(this, R.anim.fromtop);
        proceed.setAnimation(frombottom);
        topanim.setAnimation(fromtop);
        SchoolName=string_url_taken;

    }
    /**
     * Uses the focused view's window token to close the keyboard; when nothing has focus there is
     * no token and the call is skipped.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Reads the field again on every press and starts a new Volley RequestQueue for each lookup.
     */
    public void noticedetail(){
        url_taken = (EditText) findViewById(R.id.url_taken);
        // The text goes into the query string exactly as typed, with no trimming or URL encoding.
        string_url_taken=url_taken.getText().toString();
        Log.e("textvalue", string_url_taken);

            // The host comes from the essms.directory.url system property, or the built-in default
            // when unset; typing abc gives the default host followed by
            // /api/Schools/GetSchoolInfo?URL=abc.
            String url = System.getProperty("essms.directory.url", "http://vms.portal.example") + "/api/Schools/GetSchoolInfo?URL=" + string_url_taken;
            Log.e("Jordan", url);
            Boolean isInternet = ConnectionManager.isNetworkOnline(this);
            RequestQueue rq = Volley.newRequestQueue(EssmsUrlScreen.this);
            rq.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
                @Override
                public void onRequestFinished(Request<String> request) {
                    if (mProgressDialog != null) {
                        if (isInternet) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.isShowing();
                        }
                    }
                }
            });
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The response is turned into a string and parsed again; a missing
                        // SchoolInfo array throws JSONException, which the catch below only logs.
                        JSONObject jo = new JSONObject(String.valueOf(response));
                        JSONArray newinfo = jo.getJSONArray("SchoolInfo");

                        int SchoolID_ID = newinfo.length();

                        // An empty SchoolInfo array means no school matched, so a centred black
                        // toast with white text appears; the loop below then runs zero times, and
                        // nothing is saved and no screen opens.
                        if (SchoolID_ID == 0) {
                            Log.e("SchoolId", String.valueOf(SchoolID_ID));
                            Toast studentrefresh = Toast.makeText(EssmsUrlScreen.this, "Please Enter Valid School Code or URL", Toast.LENGTH_LONG);
                            studentrefresh.setGravity(Gravity.CENTER, 0, 0);
                            View view = (View) studentrefresh.getView();
                            view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                            TextView text = (TextView) view.findViewById(android.R.id.message);
                            text.setTextColor(Color.WHITE);
                            studentrefresh.show();
                        }

                        // Each entry overwrites the fields and the saved keys and starts
                        // LoginActivity, so with several entries the last one's values stay in
                        // USER_PREF.
                        for (int i = 0; i < newinfo.length(); i++) {


                            JSONObject k2 = (JSONObject) newinfo.get(i);
                            Log.e("Yesssssssssss", k2.getString(("SchoolId")));
                            // A missing key throws JSONException, which skips saving and
                            // navigation for this entry and every later one.
                            SchoolId = k2.getString(("SchoolId"));
                            SchoolName = k2.getString(("SchoolName"));
                            BaseURL = k2.getString(("BaseURL"));
                            LogoURL = k2.getString(("LogoURL"));
                            C1 = k2.getString(("C1"));

                         if(SchoolID_ID != 0){
                             sp=getSharedPreferences(USER_PREF, MODE_PRIVATE);
                             SharedPreferences.Editor editor= sp.edit();
                             editor.putString("SchoolId",SchoolId);
                             editor.putString("SchoolName",SchoolName);
                             editor.putString("BaseURL",BaseURL);
                             editor.putString("LogoURL",LogoURL);
                             editor.putString("C1",C1);
                             Log.e("SchoolNamesave",SchoolName);
                             // commit writes synchronously, so the values are stored before
                             // LoginActivity starts.
                             editor.commit();
                         }
                            Intent intent= new Intent(EssmsUrlScreen.this,LoginActivity.class);
                            startActivity(intent);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();


                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    Log.e("Volley", "Error");
                    // Only network errors, such as no connection, show a toast; every other
                    // VolleyError is only logged.
                    if (volleyError instanceof NetworkError) {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            rq.add(jr);

            jr.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    // Each attempt waits up to 50000 ms, that is 50 seconds.
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {

                }
            });


    }

    /**
     * Checks network types 0 and 1 (ConnectivityManager's mobile and Wi-Fi types) and returns true
     * when either is connected or connecting; otherwise it returns false, showing a toast when
     * either reports DISCONNECTED.
     */
    private boolean CHECK_INTERNET() {
        Context mContext = getBaseContext();
        boolean CHECK_INTERNET_BOOL = false;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED || conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

            System.out.println("IF COnDITION TRUE HERE ----------------TRUE");
            CHECK_INTERNET_BOOL = true;
        } else if (conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(this, " Not Internet Connection ", Toast.LENGTH_LONG).show();
            CHECK_INTERNET_BOOL = false;

        }
        return CHECK_INTERNET_BOOL;

    }

    //Opens the login screen when a school id is set.
    public void Auto_login(){
        if(SchoolId !=""){
            Intent intent= new Intent(EssmsUrlScreen.this,LoginActivity.class);
            startActivity(intent);
        }

    }
}
