/*
 * Signs a user in against the school server and routes them to MainActivity by user type. onCreate
 * reads the school name, logo URL and base URL from the USER_PREF store. If the default
 * preferences still hold a USER_ID from an earlier login, it opens MainActivity straight away;
 * otherwise the sign-in button runs AsyncLogin. AsyncLogin sends user id, password and ANDROID_ID,
 * parses the UserList reply, writes the session into the default preferences and, for Parents,
 * Teaching, Staff or Admin, registers the Firebase token and launches MainActivity. Base,
 * TokenIdGenerated and socialMediaBlock each send one Volley request and store what they read in
 * the default preferences.
 */
package prineren.essms_essms.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.beans.BaseUrl;
import prineren.essms_essms.beans.Profile_bean;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * Most fields are shared state between onCreate, the AsyncLogin callbacks and the Volley
 * listeners, and those listeners overwrite them as replies arrive. Apart from doInBackground, all
 * of these run on the main thread.
 */
public class LoginActivity extends AppCompatActivity {

    Button sign_in;
    Context context;
    EditText edt_user_name, edt_user_pass;
    /**
     * Device_id holds Settings.Secure.ANDROID_ID and is sent as DeviceId on every server call in
     * this class.
     */
    String user_name, user_pass, Device_id;
    SharedPreferences pref;
    public SharedPreferences.Editor pref_editor;
    Boolean isFirstTime = null;
    /**
     * SAVE_USER_ID is a non-empty copy of the stored USER_ID after a prior login, which triggers
     * auto-login in onCreate. AsyncLogin overwrites it with the server's UserID, and Base and
     * TokenIdGenerated send that value.
     */
    String SAVE_USER_ID, SAVE_USER_PASS, SAVE_Session_Id, SAVE_PHOTO_PATH, SAVE_USER_NAME, SAVE_USER_COUSE, SAVE_IsPassChange;
    public EditText userid, etPassword;
    String getUserId;
    String getUserPassword;
    Button bt_login;
    public static String HTTP = "http";
    /**
     * ACCOUNT and USER_LOGIN_CONTROLER become path segments, and USERID, PASSWORD and DEVICEID
     * become query names in LogIn_eSSMS. The result is
     * BaseURL/Account/UserLogin?Userid=..&password=..&DeviceId=.. .
     */
    public static String ACCOUNT = "Account";
    public static String USER_LOGIN_CONTROLER = "UserLogin";
    public static String USERID = "Userid";
    public static String PASSWORD = "password";
    public static String DEVICEID = "DeviceId";
    public static String DOWNLOAD_URL = "";
    public static String UPLOAD_URL = "";
    public static String DOWNLOAD_LOGO_URL = "";
    public static String DOWNLOAD_URL_COLLGEID = "";
    public static final String DOWNLOAD_URL_COLLDOCUMENT = "DocsUpload";
    String SchoolID;
    private boolean isInternet;

    // Shared Preferences
    SharedPreferences prefs;
    /**
     * USER_PREF names the private store that supplies BaseURL, SchoolId, LogoURL, SchoolName and
     * C1. It is separate from the default preferences, where this class writes the user session.
     */
    public static final String USER_PREF = "USER_PREF";

    SharedPreferences r_pref;
    TextView schoolname;
    String sessionID, uName, SessionID;
    /**
     * AuthenticationID is taken from the login reply. An empty value marks a failed login, and a
     * non-empty one is appended as authenticationID to the later content calls.
     */
    String AuthenticationID;
    /**
     * StudentId starts from the stored SAVED_CHILD_ID and is replaced by the StudentId that Base
     * or TokenIdGenerated read from StudentInfo.
     */
    String StudentId;
    String StudentFileName;
    String USER_SEMESTER;
    CircleImageView logo_url;
    String UserName = null;
    String UserCourse = null;
    String ImageID = null;
    String ClassSec;

    String semestersss;
    String USER_TYPE;

    String user_course;
    String SAVE_StudentId;

    TextView change_school;

    String userID;
    String father_mobile;
    String _pintURL;
    String _Youtube = "";
    /**
     * The social media fields are filled by socialMediaBlock. _Youtube starts as an empty string
     * while the other five start as null, so a school with no entry of a type stores different
     * starting values.
     */
    String _Linkedin, _Twitter, _Instagram, _facebook;

    String batchssss;
    String USER_BATCHES;

    /**
     * These public copies mirror the underscore fields and are written to the default preferences
     * under the same key names.
     */
    public String pinterest_sp, linkdin_sp, youtube_sp, twitter_sp, instagrams_sp, facebook_sp;

    String TransRFID;

    private static final String REG_TOKEN = "REG_TOKEN";

    Button button;
    String content;
    String[] opt;
    /**
     * loginInStaus "0" together with an empty AuthenticationID is the only reply that
     * onPostExecute treats as wrong credentials.
     */
    String loginInStaus;
    String UserType = null;
    String StudentName = null;
    String ImageFileName = null;

    String SESSION_ID;

    /**
     * Order matters here. USER_PREF must already hold BaseURL and SchoolId, because
     * socialMediaBlock and the later login calls build their URLs from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // The social media request is queued before any view is bound. Its reply arrives later on
        // the main thread and only touches preferences and fields.
        socialMediaBlock();

        logo_url = (CircleImageView) findViewById(R.id.logo_url);
        schoolname = (TextView) findViewById(R.id.schoolname);
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        // An empty LogoURL shows the ic_person drawable. Otherwise Picasso loads the URL, scaled
        // to 280 by 280, into the circular logo view.
        String Bbase = prefs.getString("LogoURL", null);
        String Schoolname = prefs.getString("SchoolName", null);
        schoolname.setText(Schoolname);

        if (Bbase.isEmpty()) {
            logo_url.setImageResource(R.drawable.ic_person);
        } else {
            Picasso.with(getApplicationContext())
                    .load(Bbase)
                    .resize(280, 280)
                    .into(logo_url);
        }


        Device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // ConnectionManager.isNetworkOnline is evaluated once, at creation.
        isInternet = ConnectionManager.isNetworkOnline(this);

        edt_user_name = (EditText) findViewById(R.id.user_name);
        edt_user_pass = (EditText) findViewById(R.id.user_password);

        // At creation the fields normally hold no text; the click handler and doInBackground read
        // them again when it matters.
        user_name = edt_user_name.getText().toString();
        user_pass = edt_user_pass.getText().toString();
        Device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        Log.e("Device id is :", Device_id);

        SharedPreferences.Editor editor = pref.edit();

        // An empty default means the key is missing, so an empty SAVE_USER_ID is how a first
        // launch or a logged-out state is recognised. SAVED_CHILD_ID is read into both StudentId
        // and SAVE_StudentId.
        SAVE_USER_ID = pref.getString("USER_ID", "");
        SAVE_USER_PASS = pref.getString("USER_PASSWORD", "");
        SAVE_PHOTO_PATH = pref.getString("PhotoPath", "");
        SAVE_Session_Id = pref.getString("SessionId", "");
        SAVE_USER_NAME = pref.getString("USER_NAME", "");
        USER_BATCHES = pref.getString("USER_BATCH", "");
        StudentId = pref.getString("SAVED_CHILD_ID", "");
        StudentFileName = pref.getString("CURRENT_CLID_SELECTED_LOGIN_image", "");
        USER_SEMESTER = pref.getString("USER_SEMESTER", "");
        USER_TYPE = pref.getString("USER_TYPE", "");
        SAVE_StudentId = pref.getString("SAVED_CHILD_ID", "");

        // Nothing was put on this editor, so the commit writes no keys. The clear is staged
        // afterwards and not committed, so the stored values stay.
        editor.commit();
        editor.clear();
        System.out.println("USER_ID" + getUserId);

        userid = (EditText) findViewById(R.id.user_name);
        etPassword = (EditText) findViewById(R.id.user_password);

        getUserId = userid.getText().toString();
        getUserPassword = etPassword.getText().toString();

        bt_login = (Button) findViewById(R.id.sign_in);

        Log.e("LOGIN save user id ---", SAVE_USER_ID);

        System.out.println("SAVE_USER_ID------------------" + SAVE_USER_ID);
        System.out.println("SAVE_PHOTO_PATH------------------" + SAVE_PHOTO_PATH);
        // A saved USER_ID skips the form. CHECK_INTERNET only shows a toast when offline and its
        // result is not checked, Auto_login starts MainActivity, and socialMediaBlock sends a
        // second social media request.
        if (!SAVE_USER_ID.equals("")) {
            CHECK_INTERNET();

            Auto_login();
            socialMediaBlock();
        }
        // Each click reads the fields again. isValid is true only when both fields are empty,
        // which shows the blank warning; a user id of "abc" with an empty password still goes to
        // the server.
        bt_login.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                getUserId = userid.getText().toString();
                getUserPassword = etPassword.getText().toString();
                if (isValid()) {
                    Toast.makeText(LoginActivity.this, "User Name And Password Is Blank....", Toast.LENGTH_LONG).show();

                } else {
                    LOGIN_USER_WITH_SERVER();

                }
            }
        });
    }

    /**
     * Starts MainActivity when a saved USER_ID exists and reports whether it did. The login
     * activity is not finished here, so it stays beneath MainActivity in the task.
     */
    public boolean Auto_login() {
        if (!SAVE_USER_ID.equals("")) {
            Intent myintent = new Intent(this, MainActivity.class);
            startActivity(myintent);

            return true;
        } else {
            return false;
        }
    }

    /**
     * getNetworkInfo returns null for a network type the device lacks. Returning null then makes
     * every state comparison in CHECK_INTERNET false for that type instead of throwing.
     */
    private NetworkInfo.State networkState(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? null : info.getState();
    }

    /**
     * Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Connected or connecting on
     * either gives true, so mobile DISCONNECTED with wifi CONNECTED still returns true. A toast
     * appears only when a type reports DISCONNECTED; when both infos are null, it returns false
     * silently.
     */
    private boolean CHECK_INTERNET() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkState(connec, 0) == NetworkInfo.State.CONNECTED
                || networkState(connec, 0) == NetworkInfo.State.CONNECTING
                || networkState(connec, 1) == NetworkInfo.State.CONNECTING
                || networkState(connec, 1) == NetworkInfo.State.CONNECTED) {
            System.out.println("IF COnDITION TRUE HERE ----------------TRUE");
            return true;
        } else if (networkState(connec, 0) == NetworkInfo.State.DISCONNECTED
                || networkState(connec, 1) == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(LoginActivity.this, " Not Internet Connection ", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /**
     * A fresh AsyncLogin is created per click because an AsyncTask instance can run only once.
     */
    private void LOGIN_USER_WITH_SERVER() {
        AsyncLogin userlogin = new AsyncLogin();
        userlogin.execute();
    }

    /**
     * Returns true only when both the user id and the password are empty strings; with one of them
     * filled in it returns false.
     */
    public boolean isValid() {
        if (getUserId.toString().equals("") && getUserPassword.toString().equals("")) {
            return true;
        }

        return false;
    }

    /**
     * onPreExecute shows a modal progress dialog, doInBackground performs the blocking HTTP login,
     * and onPostExecute dismisses the dialog, parses the reply and routes the user.
     */
    private class AsyncLogin extends AsyncTask<String, String, String> {
        BaseUrl serviceHelper = new BaseUrl();
        /**
         * The dialog is built when the task is constructed and is not cancelable, so the user
         * cannot dismiss it until onPostExecute runs.
         */
        ProgressDialog pdLoading = new ProgressDialog(LoginActivity.this);

        //this method will be running on UI thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // The credentials are read again here so the values sent match what is in the fields
            // when the task runs, and onPostExecute later stores getUserPassword.
            getUserId = userid.getText().toString();
            getUserPassword = etPassword.getText().toString();


            String result = LogIn_eSSMS(getUserId, getUserPassword, Device_id);
            return result;
        }

        /**
         * Performs a blocking GET with the Apache HttpClient and returns the body as one string.
         * It returns "" when the body is empty or when an exception occurs before any line is
         * read; an IOException mid-read returns the lines collected so far.
         */
        public String LogIn_eSSMS(String UserName, String password, String deviceID) {
            String response = "";

            prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
            String BaseURL = prefs.getString("BaseURL", null);
            Log.e("BaseURL", BaseURL);

            // SCHOOL_ID and the C1 value are only logged here; the login URL uses BaseURL alone.
            String SCHOOL_ID = prefs.getString("SchoolId", "");
            Log.e("SchoolIDComes", SCHOOL_ID);


            String logoUrl = prefs.getString("C1", "");
            Log.e("downloadurlcomes", logoUrl);

            // appendQueryParameter percent-encodes each value, so a password of "a&b" travels as
            // "a%26b" and stays one parameter.
            Uri.Builder builder = Uri.parse(BaseURL).buildUpon();
            builder.appendPath(ACCOUNT)
                    .appendPath(USER_LOGIN_CONTROLER)
                    .appendQueryParameter(USERID, UserName)
                    .appendQueryParameter(PASSWORD, password)
                    .appendQueryParameter(DEVICEID, deviceID);

            String myUrl = builder.build().toString();

            HttpClient httpClient = new DefaultHttpClient();
            BufferedReader reader = null;

            try {
                HttpGet get = new HttpGet(myUrl);
                InputStream is = httpClient.execute(get).getEntity().getContent();

                reader = new BufferedReader(new InputStreamReader(is,
                        "UTF-8"));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator. That keeps a JSON body intact, but any
                    // line breaks inside string values are dropped.
                    response += line;
                }
                reader.close();


                if (response.equalsIgnoreCase("")) {
                    return "";
                }
            } catch (ClientProtocolException e) {
                Log.e("Error", "Protocol error during login", e);
            } catch (IOException e) {

                Log.e("Error", e.getMessage());
            } finally {
                // The reader may already be closed after a normal read; closing it again is
                // harmless, and the finally block also covers the exception paths.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                // Shutting down the connection manager releases the sockets of this per-call
                // client, since a new DefaultHttpClient is created on each login.
                httpClient.getConnectionManager().shutdown();
            }

            return response;
        }

        /**
         * An empty result first shows "No Internet Connection". Then new JSONObject("") throws,
         * which lands in the catch and adds the "Unable to sign in" toast.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String result) {

            //this method will be running on UI thread

            Log.e("GET DATA -sds---", result);
            pdLoading.dismiss();


            if (!result.equals("")) {
                System.out.println(result.toString());

            } else {
                Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

            }

            List<Profile_bean> data = new ArrayList<Profile_bean>();

            // Do JSON parsing
            try {
                JSONObject jsonResponse;

                jsonResponse = new JSONObject(result);

                Log.e("", "profile responce::::::" + jsonResponse);
                // Each entry of UserList is processed in turn and overwrites the shared fields and
                // stored keys. A missing key makes getString throw, which jumps to the catch
                // block.
                JSONArray jsonMainNode = jsonResponse
                        .getJSONArray("UserList");
                Log.e("", "Array Data:::::" + jsonMainNode);

                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    Profile_bean profile_bean = new Profile_bean();
                    Log.e("", "json object::::::::" + jsonChildNode);

                    UserType = jsonChildNode.getString("UserType");
                    ImageFileName = jsonChildNode.getString("ImageFileName");

                    Log.e("usertypess", UserType);

                    AuthenticationID = jsonChildNode.getString("AuthenticationID");

                    profile_bean.setAuthenticationID(jsonChildNode.getString("AuthenticationID"));

                    loginInStaus = jsonChildNode.getString("loginInStaus");

                    Log.e(" loginInStaus Is =======================>>>>>", loginInStaus);
                    profile_bean.setLoginInStaus(jsonChildNode.getString("loginInStaus"));

                    UserName = jsonChildNode.getString("UserName");

                    profile_bean.setFather(jsonChildNode.getString("UserName"));
                    Log.e("father_name", UserName);

                    ImageID = jsonChildNode.getString("ImageID");

                    profile_bean.setFather(jsonChildNode.getString("ImageID"));
                    Log.e("ImageID", ImageID);

                    SchoolID = jsonChildNode.getString("SchoolID");

                    profile_bean.setSchoolID(jsonChildNode.getString("SchoolID"));

                    // The server's UserID replaces SAVE_USER_ID. That value is stored as USER_ID
                    // and sent as Userid and LoginId by Base and TokenIdGenerated.
                    String UID = jsonChildNode.getString("UserID");

                    SAVE_USER_ID = UID;

                    Log.e("School_id", SchoolID);

                    SAVE_USER_PASS = getUserPassword;

                    USER_TYPE = UserType;
                    pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

                    // The session is written before the outcome is checked. A failed login
                    // therefore also stores USER_ID first, and the failure branch below removes it
                    // again.
                    SharedPreferences.Editor editor = pref.edit();

                    editor.putString("USER_DeviceID_PUT", Device_id);
                    editor.putString("USER_ID", SAVE_USER_ID);
                    editor.putString("_GET_USER_AUTHENTICATION_ID", AuthenticationID);
                    editor.putString("USER_PASSWORD", getUserPassword);
                    editor.putString("SESSION_ID", SessionID);
                    Log.e("USER_TYPE1", UserType);

                    editor.putString("USER_TYPE", UserType);
                    editor.putString("ImageFileName", ImageFileName);
                    editor.putString("SAVED_CHILD_ID", StudentId);
                    editor.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);
                    Log.e("nowssss_childss", StudentId);
                    editor.putString("USER_NAME", UserName);
                    editor.putString("SCHOOL_ID", SchoolID);
                    editor.putString("ImageID", ImageID);

                    System.out.println("SESSION_ID ----------------------------" + SessionID);
                    System.out.println("Device_id ----------------------------" + Device_id);
                    System.out.println("USerID ----------------------------" + getUserId);

                    editor.commit();
                    editor.clear();

                    // Only status "0" with an empty AuthenticationID counts as a failure. Any
                    // other reply whose UserType matches none of the branches leaves the user on
                    // this screen with the session keys already written.
                    if (loginInStaus.equals("0") && AuthenticationID.toString().equals("")) {

                        System.out.println(result.toString());

                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle("Error ! ")
                                .setMessage("User Name And Password incorrect   !")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .create().show();

                        pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

                        editor = pref.edit();

                        // Removing USER_ID is what stops the next onCreate from auto-logging in
                        // with a rejected account.
                        editor.remove("USER_ID");
                        editor.commit();
                        return;

                    } else if (UserType.equals("Parents") && !AuthenticationID.equals("")) {

                        TokenIdGenerated();
                        Intent myintent = new Intent(LoginActivity.this, MainActivity.class);

                        pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

                        editor = pref.edit();

                        editor.putString("UserName", UserName);

                        editor.putString("USER_ID", SAVE_USER_ID);
                        editor.putString("USER_PASSWORD", getUserPassword);
                        editor.putString("SESSION_ID", SessionID);
                        editor.putString("_GET_USER_AUTHENTICATION_ID", AuthenticationID);
                        editor.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        editor.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        editor.putString("SAVED_CHILD_ID", StudentId);
                        editor.putString("ImageID", ImageID);
                        editor.putString("GETPASSWORD", String.valueOf(etPassword.getText().toString()));


                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_StudentName", StudentName);
                        editor.commit();
                        editor.clear();

                        // USER_ID_PUT carries the id as typed, while the stored USER_ID holds the
                        // server's UserID; these can differ if the server returns a normalised id.
                        Bundle bd = new Bundle();
                        System.out.println("put name is login :" + UserName);
                        bd.putString("USER_PASSWORD", getUserPassword);
                        bd.putString("USER_ID_PUT", getUserId);
                        bd.putString("User_name_put", UserName);
                        bd.putString("ImageID", ImageID);
                        bd.putString("USER_DeviceID_PUT", Device_id);
                        bd.putString("SESSION_ID", sessionID);
                        editor.putString("USER_TYPE", UserType);
                        editor.putString("ImageFileName", ImageFileName);
                        bd.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        bd.putString("SAVED_CHILD_ID", StudentId);
                        bd.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);
                        myintent.putExtras(bd);
                        // MainActivity opens once the first child is stored
                        Base(myintent);

                    } else if (UserType.equals("Teaching") && !AuthenticationID.equals("")) {
                        TokenIdGenerated();

                        Intent myintent = new Intent(LoginActivity.this, MainActivity.class);

                        pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

                        editor = pref.edit();

                        editor.putString("UserName", UserName);
                        editor.putString("ImageID", ImageID);
                        editor.putString("USER_ID", SAVE_USER_ID);
                        editor.putString("USER_PASSWORD", getUserPassword);
                        editor.putString("SESSION_ID", SessionID);
                        editor.putString("_GET_USER_AUTHENTICATION_ID", AuthenticationID);
                        editor.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        editor.putString("SAVED_CHILD_ID", StudentId);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);

                        editor.putString("GETPASSWORD", String.valueOf(etPassword.getText().toString()));

                        editor.commit();
                        editor.clear();

                        Bundle bd = new Bundle();
                        System.out.println("put name is login :" + UserName);
                        bd.putString("USER_PASSWORD", getUserPassword);
                        bd.putString("USER_ID_PUT", getUserId);
                        bd.putString("User_name_put", UserName);
                        bd.putString("USER_DeviceID_PUT", Device_id);
                        bd.putString("SESSION_ID", sessionID);
                        Log.e("USER_TYPE", USER_TYPE);
                        editor.putString("USER_TYPE", UserType);
                        editor.putString("ImageFileName", ImageFileName);
                        bd.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        bd.putString("SAVED_CHILD_ID", StudentId);
                        bd.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);

                        myintent.putExtras(bd);
                        startActivity(myintent);

                        finish();

                    } else if ((UserType.equals("Staff") || UserType.equals("Admin")) && !AuthenticationID.equals("")) {
                        TokenIdGenerated();

                        Intent myintent = new Intent(LoginActivity.this, MainActivity.class);

                        pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

                        editor = pref.edit();

                        editor.putString("UserName", UserName);
                        editor.putString("ImageID", ImageID);
                        editor.putString("USER_ID", SAVE_USER_ID);
                        editor.putString("USER_PASSWORD", getUserPassword);
                        editor.putString("SESSION_ID", SessionID);
                        editor.putString("_GET_USER_AUTHENTICATION_ID", AuthenticationID);
                        editor.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        editor.putString("SAVED_CHILD_ID", StudentId);

                        editor.putString("GETPASSWORD", String.valueOf(etPassword.getText().toString()));

                        editor.commit();
                        editor.clear();

                        Bundle bd = new Bundle();
                        System.out.println("put name is login :" + UserName);
                        bd.putString("USER_PASSWORD", getUserPassword);
                        bd.putString("USER_ID_PUT", getUserId);
                        bd.putString("User_name_put", UserName);
                        bd.putString("USER_DeviceID_PUT", Device_id);
                        bd.putString("SESSION_ID", sessionID);
                        Log.e("USER_TYPE", USER_TYPE);
                        editor.putString("USER_TYPE", UserType);
                        editor.putString("ImageFileName", ImageFileName);
                        bd.putString("SAVE_IsPassChange", SAVE_IsPassChange);
                        bd.putString("SAVED_CHILD_ID", StudentId);
                        bd.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);

                        myintent.putExtras(bd);
                        startActivity(myintent);

                        finish();

                    }
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(LoginActivity.this, "Unable to sign in, please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true);
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);//setting the view of custom toast layout
        toast.show();

        // The delayed runnable clears the flag 4000 ms after the first press, which closes the
        // double-press window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 4000);
    }

    /**
     * doubleBackToExitPressedOnce is true only during the 4000 ms after a first Back press.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Fetches the parent's student list, stores the child fields under the
     * CURRENT_CLID_SELECTED_LOGIN keys, then starts the given MainActivity intent. If the request
     * or the parsing fails, the intent is not started and the user stays on the login screen.
     */
    public void Base(final Intent home) {
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SCHOOL_ID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SCHOOL_ID);


        String logoUrl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", logoUrl);

        // The URL is built by string concatenation, so these values are sent without
        // percent-encoding, unlike the Uri.Builder URL in LogIn_eSSMS.
        String http = BaseURL + "/api/eSSMS_Content/GetStudentList?" + "Userid=" + SAVE_USER_ID + "&DeviceId=" + Device_id + "&authenticationID=" + AuthenticationID;

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        final RequestQueue requestQueue;

        // Each call creates its own queue. The finished listener stops it after its single request
        // so the queue's worker threads do not stay alive.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {

            @Override
            public void onRequestFinished(Request<String> arg0) {
                requestQueue.stop();
            }
        });

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, http, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // A reply without StudentInfo throws JSONException, which lands in the catch,
                    // so the home intent is never started.
                    JSONArray jsonArray = response.getJSONArray("StudentInfo");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                        StudentId = jsonObject1.getString("StudentId");
                        Log.e("Yesssssssssss", StudentId);
                        StudentFileName = jsonObject1.getString("StudentFileName");
                        StudentName = jsonObject1.getString("StudentName");
                        ClassSec = jsonObject1.getString("ClassSec");
                        father_mobile = jsonObject1.getString("FatherMob");
                        TransRFID = jsonObject1.getString("TransRFID");
                        // The child's id, name, class and section, image, father's mobile and
                        // TransRFID are stored under CURRENT_CLID_SELECTED_LOGIN keys in the
                        // default preferences.
                        pref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN", StudentId);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_StudentName", StudentName);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_ClassSec", ClassSec);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_image", StudentFileName);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_fathermob", father_mobile);
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", TransRFID);
                        editor.apply();
                        editor.commit();
                        editor.clear();

                        // finish only marks this activity to close, so the startActivity below
                        // still opens MainActivity. With an empty StudentInfo array, finish is
                        // skipped but MainActivity is still started.
                        finish();
                    }
                    startActivity(home);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("Volley", "Error");
                        // Only a NetworkError gets a toast; server and parse errors from Volley
                        // are just logged.
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        );
        requestQueue.add(jsonObjRequest);

    }

    /**
     * Sends the Firebase instance token with LoginId, DeviceId and authenticationID to
     * RegisterUserMobileToken. It runs alongside Base for parents; neither waits for the other, so
     * their replies can arrive in any order and both can write CURRENT_CLID_SELECTED_LOGIN.
     */
    public void TokenIdGenerated() {
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SCHOOL_ID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SCHOOL_ID);


        String logoUrl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", logoUrl);

        // getToken can return null before a token exists. String concatenation then sends the text
        // null as TokenId.
        String reg_token = FirebaseInstanceId.getInstance().getToken();
        Log.e(REG_TOKEN, "reg_token :" + reg_token);
        String http = BaseURL + "/api/eSSMS_Content/RegisterUserMobileToken?TokenId=" + reg_token + "&LoginId=" + SAVE_USER_ID + "&DeviceId=" + Device_id + "&authenticationID=" + AuthenticationID;

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        final RequestQueue requestQueue;

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {

            @Override
            public void onRequestFinished(Request<String> arg0) {
                requestQueue.stop();
            }
        });

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, http, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // If the registration reply has no StudentInfo array, the JSONException is
                    // only printed and nothing is stored or finished.
                    JSONArray jsonArray = response.getJSONArray("StudentInfo");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                        StudentId = jsonObject1.getString("StudentId");
                        Log.e("Yesssssssssss", StudentId);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                        editor.putString("CURRENT_CLID_SELECTED_LOGIN", StudentId);

                        editor.commit();
                        editor.clear();

                        // This finish also closes the login screen in the Teaching, Staff and
                        // Admin branches, where the activity has already been finished after
                        // startActivity.
                        finish();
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
        requestQueue.add(jsonObjRequest);
    }

    /**
     * Loads the school's social media links by SchoolId and stores one value per network in the
     * default preferences. onCreate calls it once, or twice when auto-login runs.
     */
    public void socialMediaBlock() {
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SCHOOL_ID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SCHOOL_ID);


        String logoUrl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", logoUrl);

        // SchoolId is concatenated unencoded. An empty stored SchoolId sends an empty parameter
        // rather than skipping the request.
        String http = BaseURL + "/api/eSSMS_Content/GetSocialMedia?SchoolId=" + SCHOOL_ID;
        Log.e("socialmedia", http);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(this);

        final RequestQueue requestQueue;

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {

            @Override
            public void onRequestFinished(Request<String> arg0) {
                requestQueue.stop();
            }
        });

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, http, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The reply is reparsed from its string form, giving an independent
                            // JSONObject with the same content.
                            JSONObject jsonObject2 = new JSONObject(String.valueOf(response));

                            Log.e("himanshuushs", String.valueOf(jsonObject2));
                            JSONArray jsonArray = jsonObject2.getJSONArray("SocialMedia");
                            Log.e("himanshuushsjsonArray", String.valueOf(jsonArray));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                String SOCID = jsonObject1.getString("SocialMediaType");
                                Log.e("Yesssssssssss", SOCID);
                                String SOCIDss = jsonObject1.getString("SocialMediaDesc");
                                Log.e("SocialMediaDesc", SOCIDss);

                                // Type names are matched exactly and case-sensitively. Unknown
                                // types and empty descriptions are skipped, and a later entry of
                                // the same type overwrites an earlier one.
                                if (jsonObject1.getString("SocialMediaType").equals("Pinterest") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _pintURL = jsonObject1.getString("SocialMediaDesc");
                                    Log.e("descrptionss", _pintURL);
                                }
                                if (jsonObject1.getString("SocialMediaType").equals("Linkedin") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _Linkedin = jsonObject1.getString("SocialMediaDesc");
                                    Log.e("descrptionss_Linkedin", _Linkedin);

                                }if (jsonObject1.getString("SocialMediaType").equals("Youtube") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _Youtube = jsonObject1.getString("SocialMediaDesc");

                                }if (jsonObject1.getString("SocialMediaType").equals("Twitter") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _Twitter = jsonObject1.getString("SocialMediaDesc");
                                    Log.e("descrptionss_Twitter", _Twitter);

                                }
                                if (jsonObject1.getString("SocialMediaType").equals("Instagram") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _Instagram = jsonObject1.getString("SocialMediaDesc");

                                }
                                if (jsonObject1.getString("SocialMediaType").equals("Facebook") && !jsonObject1.getString("SocialMediaDesc").equals("")) {
                                    _facebook = jsonObject1.getString("SocialMediaDesc");

                                }
                            }



                            SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", getApplicationContext().MODE_PRIVATE);

                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = pref.edit();

                            // Types absent from the reply keep their previous field values: null,
                            // "" for YouTube, or the values from an earlier call. Those are what
                            // get stored.
                            pinterest_sp = _pintURL;
                            linkdin_sp = _Linkedin;
                            youtube_sp = _Youtube;
                            twitter_sp = _Twitter;
                            instagrams_sp = _Instagram;
                            facebook_sp = _facebook;
                            editor.putString("pinterest_sp", pinterest_sp); // Storing string
                            editor.putString("linkdin_sp", linkdin_sp); // Storing string
                            editor.putString("youtube_sp", youtube_sp); // Storing string
                            editor.putString("twitter_sp", twitter_sp); // Storing string
                            editor.putString("instagrams_sp", instagrams_sp); // Storing string
                            editor.putString("facebook_sp", facebook_sp); // Storing string
                            // Only the six social media keys are written, so session keys in the
                            // default preferences are left untouched.
                            editor.commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("Volley", "Error");
                        // As in Base, only a NetworkError shows a toast; the stored links stay as
                        // they were from any earlier successful call.
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        );
        requestQueue.add(jsonObjRequest);
    }

}
