/*
 * Shows one group chat. It reads user and server settings from two preference stores and fills a
 * bottom-stacked RecyclerView with messages, refreshing them every five seconds. Each refresh,
 * LoadMore, checks connectivity. Offline, it reads the group's saved rows from Room. Online, it
 * first fills an empty list from Room; a background task then reads the last access time stamp,
 * and on the main thread the fetch URL is built and a Volley GET is sent. Returned messages are
 * appended to the shared arrayList, copied to Room by saveTask, and play the notification sound.
 * The send button posts the typed text and then runs the same server refresh.
 */
package prineren.essms_essms.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.roomDB.CustomRecyclerview;
import prineren.essms_essms.roomDB.DatabaseClient;
import prineren.essms_essms.roomDB.GroupAdapter;
import prineren.essms_essms.roomDB.RoomDatabaseAdapter;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * Its fields are shared by the UI callbacks, the Timer thread and the AsyncTasks. onCreate must
 * fill the ids and the list before the first load. onDestroy ends the polling and the request
 * queue.
 */
public class GroupChatDetail extends AppCompatActivity {


    /**
     * Starts as the CURRENT_CLID_SELECTED_LOGIN value, or the ImageID value for Teaching users. It
     * is stamped on every message as the student id and posted as UrId.
     */
    String CURRENT_CLID_SELECTEDSS;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    /**
     * The authentication and device ids are sent in both the fetch URL and the posted form.
     */
    String _GET_USER_AUTHENTICATION_IDSS, USER_DeviceID_PUTSS;
    String UserName, SAVE_IsPassChange, SESSION_ID, SAVE_CHILD_IDS,  NewsId,  USER_ID, USER_TYPE, ImageID,GroupName;
    String GroupIconImage;
    /**
     * Overwritten in onCreate from the "SchoolId" entry of USER_PREF and sent with every request.
     */
    String SchoolID = "";

    /**
     * Prefix of both endpoints, read from the "BaseURL" entry of USER_PREF in onCreate.
     */
    String BaseURL = "";


    TextView GroupChatGroupID;
    /**
     * Rebuilt just before each GET. Being static, it is shared by every instance of this activity.
     */
    private static String FETCHURL;
    /**
     * Group id from the "GroupChatGroupID" extra. It keys the Room queries, the fetch URL and the
     * posted form.
     */
    String froup_chat_detail_id;

    private DatabaseClient MyApplication;


    Toolbar toolbar;

    TextView txt_title;
    private RecyclerView recycler_view;




    private ActionBar actionBar;

    private  RecyclerView  recyclerview;
    private  CustomRecyclerview adapter;
    private ProgressBar pb;

    /**
     * The list the adapter shows. A Room load replaces its contents; a server load appends to it.
     */
    private ArrayList<GroupAdapter> arrayList;
    private FloatingActionButton  btn_send;
    private EditText et_content;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The latest server result. saveTask copies it before it is appended to arrayList.
     */
    List<GroupAdapter> recipes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_detail);







        // Shown as the toolbar title.
        GroupName = getIntent().getStringExtra("GroupName");

        final ImageView circleImageView = (ImageView) findViewById(R.id.hambrge_menue_id);

        toolbar =   findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#075E54"));

        txt_title = findViewById(R.id.notice);
        txt_title.setText(GroupName);

        et_content = (EditText) findViewById(R.id.text_content);


        findViewById(R.id.lyt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPrefs.edit();
        SAVE_IsPassChange = defaultPrefs.getString("SAVE_IsPassChange", "");
        UserName = defaultPrefs.getString("UserName", "");
        // Defaults to null, unlike the other values read here, which default to an empty string.
        USER_ID = defaultPrefs.getString("USER_ID", null);
        SESSION_ID = defaultPrefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = defaultPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        //connected check
        ConnectionManager.isNetworkOnline(this);

        // Mode 0 is Context.MODE_PRIVATE.
        prefs = this.getSharedPreferences(USER_PREF, 0);
        BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        SchoolID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolID);

        String downloadurlcomes = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurlcomes);


        USER_DeviceID_PUTSS = defaultPrefs.getString("USER_DeviceID_PUT", "");
        Log.e("deviceid", USER_DeviceID_PUTSS);


        _GET_USER_AUTHENTICATION_IDSS = defaultPrefs.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = defaultPrefs.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = defaultPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        // For Teaching users, both ImageID and the selected id come from the "ImageID" entry. So
        // that value becomes the stamped student id and the posted UrId.
        if (USER_TYPE.equals("Teaching")) {
            ImageID = defaultPrefs.getString("ImageID", "");
            CURRENT_CLID_SELECTEDSS = defaultPrefs.getString("ImageID", "");
        }

        // The group id is read only after the preferences, and before the first load uses it.
        froup_chat_detail_id = getIntent().getStringExtra("GroupChatGroupID");
        GroupIconImage = getIntent().getStringExtra("GroupIconImage");



        // The group icon is resized to 280x280 before it is shown in the toolbar image. Picasso
        // rejects an empty path; a null one leaves the image empty.
        Picasso.with(GroupChatDetail.this).load(TextUtils.isEmpty(GroupIconImage) ? null : GroupIconImage).resize(280, 280).into(circleImageView);








        // Every later visibility call in this class also sets GONE.
        pb = findViewById(R.id.pb);
        pb.setVisibility(View.GONE);

        recyclerview = findViewById(R.id.recyclerview);
        arrayList = new ArrayList<>();
        // The adapter holds arrayList itself, so edits to that list appear once
        // notifyDataSetChanged is called.
        adapter = new CustomRecyclerview(GroupChatDetail.this, arrayList);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // Stops the list from passing scroll gestures to a parent scrolling view.
        recyclerview.setNestedScrollingEnabled(false);

        ((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);
        recyclerview.setAdapter(adapter);




        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the typed message; see loginUser.
                loginUser();
            }
        });

        // All three watcher callbacks are empty, so typing triggers no extra work.
        et_content.addTextChangedListener(contentWatcher);//edit text addListener



        // The first load runs at once. The Timer's first run follows five seconds later.
        LoadMore();
        StartThread();
        // The loads above finish later on other threads, so the list may still be empty here. Each
        // load scrolls again after it adds rows.
        recyclerview.scrollToPosition(adapter.getItemCount() - 1);


    }


    private Timer time;
    private RequestQueue requestQueue;

    /**
     * Serves both the GET in LoadfromServer and the POST in loginUser. onDestroy stops the queue
     * only if one was created.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Creates a new Timer on each call. Only the Timer last stored in time is cancelled in
     * onDestroy.
     */
    public  void StartThread(){
        time = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                LoadMore();
            }
        };
        // Every 5000 ms on the Timer's own thread, after the direct LoadMore call in onCreate.
        time.schedule(task, 5 * 1000 , 5 * 1000 );
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops the Timer from starting new loads while the queue is being
        // stopped.
        time.cancel();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }



    /**
     * Picks the data source from the active network. For example, in airplane mode
     * getActiveNetworkInfo returns null, isConnected is false, and only Room is read. arrayList is
     * set in onCreate before the first call.
     */
    public  void LoadMore(){
        Log.e("FinalTest2", "Start of Load More");

        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when there is no default network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected && arrayList != null) {

            Log.e("FinalTest2", "Enter to Load from Server");
            fetchfromServer();
            Log.e("FinalTest2", "Load From Server Complete");
        } else{
            Log.e("FinalTest2", "Enter to Load from Room DB");
            fetchfromRoom();
            Log.e("FinalTest2", "Load from Room DB Complete");
        }

    }

    /**
     * Reads every saved row for this group on a background thread. Rows are turned into
     * GroupAdapter items with the current selected id as the student id. The shown list is
     * replaced only if the read succeeded.
     */
    private void fetchfromRoom() {
        class LoadDataFromServerRoomDB extends AsyncTask<Void, Void, String> {
            String strDate = "";
            String LastTimeStampOfAccess = "";
            List<GroupAdapter> loaded = new ArrayList<>();

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    List<RoomDatabaseAdapter> recipes = DatabaseClient
                            .getInstance(getApplicationContext())
                            .getAppDatabase()
                            .recipeDao()
                            .getAll(froup_chat_detail_id);

                    Log.e("adarsh434342", String.valueOf(recipes.size()));
                    for (RoomDatabaseAdapter recipe : recipes) {
                        Log.e("adarsh5", "dgsdgg");
                        Log.e("adarsh4", String.valueOf(recipe));
                        // The argument order is group id, message id, selected id, user id, user
                        // name, entry date, message.
                        GroupAdapter list = new GroupAdapter(
                                 recipe.getGroupId(),
                                recipe.getMessageID(),
                                CURRENT_CLID_SELECTEDSS,
                                recipe.getUserId(),
                                recipe.getUserName(),
                                recipe.getEntryDate(),
                                recipe.getMessage()


                        );
                        Log.e("adarsh6", recipe.getUserName());
                        loaded.add(list);
                    }



                } catch (Exception e) {
                    Log.e("FinalTest2", "Load from Room DB failed", e);
                    // Null marks a failed read, so onPostExecute keeps the list as it is.
                    loaded = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The list is cleared, not appended to. A Room load therefore resets the screen to
                // exactly what Room holds for this group.
                if (loaded != null) {
                    arrayList.clear();
                    arrayList.addAll(loaded);
                    adapter.notifyDataSetChanged();
                    Log.e("FinalTest2", "Load From Store Room  added to interface");
                    ((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);
                    recyclerview.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
        LoadDataFromServerRoomDB loadData = new LoadDataFromServerRoomDB();
        loadData.execute();

    }

    /**
     * When the list is empty, a Room load starts alongside the server request. The two run
     * independently: Room replaces the list when it finishes, and the server response appends to
     * it.
     */
    private void fetchfromServer() {
        pb.setVisibility(View.GONE);
        // Only the first refresh, or a refresh after an empty Room result, takes this branch.
        if (arrayList.size() == 0) {
            Log.e("FinalTest2", "On Fetch from Server Check if Current Array is empty then load From Room before Load from Server");
            fetchfromRoom();
            Log.e("FinalTest2", "On Fetch from Server Check if Current Array is Load from Room Complete");
        }
            Log.e("FinalTest2", "Proceed to load from Server ");
            ProcessLoadDataFromServer();
            Log.e("FinalTest2", "Proceed to load from Server Complete ");

    }

//-------------------------------------------------------------

    private void LoadfromServer() {

        // Sends a GET to FETCHURL and expects a JSON object with a "ChatList" array. An empty
        // array changes nothing and plays no sound. A body without that key is only printed as a
        // JSONException.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                FETCHURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                // The list and the sound are skipped; only a toast is shown.
                if (response == null) {

                    pb.setVisibility(View.GONE);

                    Toast.makeText(getApplicationContext(), "Couldn't fetch the menu! Pleas try again.", Toast.LENGTH_LONG).show();
                    return;
                }

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(response);
                    JSONArray arr = jObj.getJSONArray("ChatList");


                    // Only a response with at least one message updates the list, Room and the
                    // sound.
                    if (arr.length() >= 1) {

                        // Gson maps each array element onto GroupAdapter by its field names.
                        recipes = new Gson().fromJson(arr.toString(),
                                new TypeToken<List<GroupAdapter>>() {
                                }.getType());

                        // The student id is overwritten so that server rows and Room rows carry
                        // the same id.
                        for (int i = 0; i < recipes.size(); i++) {
                            recipes.get(i).setStudentId(CURRENT_CLID_SELECTEDSS);
                        }//from api replace student id

                        // saveTask saves a copy of this list on a background thread, so this list
                        // stays whole here. The copy into arrayList must stay in this
                        // callback.
                        saveTask(); //save to room

                        // Appended after saveTask has taken its copy, so Room and the screen get
                        // the same messages.
                        arrayList.addAll(recipes);
                        Log.e("FinalTest2", "Load From Api added to interface");
                        adapter.notifyDataSetChanged();
                        pb.setVisibility(View.GONE);

                        recyclerview.scrollToPosition(adapter.getItemCount() - 1);

                        // Plays the default notification sound once per response that brought
                        // messages. A failure to play is only printed.
                        if (recipes.size() > 0) {
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the bar and shows Volley's message in a short toast. The list is left
                // unchanged.
                pb.setVisibility(View.GONE);

                Log.e("TAG", "Error: " + error.getMessage());
                Toast.makeText(
                        getApplicationContext(),
                        "Error: " + error.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }
        });

        // One request queue is created on first use and shared by later calls.
        RequestQueue queue = getRequestQueue();
        // Turns off Volley's response cache so each poll reaches the server.
        strReq.setShouldCache(false);
        queue.add(strReq);
    }

//---------------------------------------------------

    private void ProcessLoadDataFromServer() {


        // Reads the group's last access time stamp from Room on a background thread. onPostExecute
        // turns a null, empty or failed result into "0" and then sends the GET.
        class LoadDataFromServerAPI extends AsyncTask<Void, Void, String> {
            /**
             * The "0" fallback: with no stored time stamp, the URL ends in LastaccessTimeStamp=0.
             */
            String strDate = "0";
            String LastTimeStampOfAccess = "";

            @Override
            protected String doInBackground(Void... voids) {
                LastTimeStampOfAccess = strDate;
                Log.e("Date", "DATE : " + strDate);


                try {
                    String field = DatabaseClient
                            .getInstance(getApplicationContext())
                            .getAppDatabase()
                            .recipeDao()
                            .getLastAccessTime(froup_chat_detail_id);

                    LastTimeStampOfAccess = field;



                } catch (Exception e) {
                    // A failed query also falls back to "0".
                    LastTimeStampOfAccess = "0";
                }
                return LastTimeStampOfAccess;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                Log.e("datetimes11", strDate);

                // Either a null or an empty result is replaced with strDate, which is "0".
                if (LastTimeStampOfAccess != null) {
                    if (LastTimeStampOfAccess.isEmpty()) {
                        LastTimeStampOfAccess = strDate;

                    } else {

                        Log.e("datetimes111", LastTimeStampOfAccess);

                    }
                } else {
                    LastTimeStampOfAccess = strDate;
                }


                // The values are appended as they stand, in this order: user, device,
                // authentication, school, group and time stamp.
                FETCHURL = BaseURL+ "/api/GroupChat/LoadChatlog?UserId="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&SchoolId="+SchoolID+"&GroupChatId="+froup_chat_detail_id+"&LastaccessTimeStamp="+LastTimeStampOfAccess;
                Log.e("FinalTest2", "Proceed to load from Server URL Ready" );
                Log.e("FinalTest2", "Proceed to load from Server URL Ready Call API" );
                // LoadfromServer reads FETCHURL, so this call must come after the assignment
                // above.
                LoadfromServer();
                Log.e("FinalTest2", "Proceed to load from Server URL Ready End Calling API" );
            }
        }

        LoadDataFromServerAPI apiCall = new LoadDataFromServerAPI();
        // execute() returns at once. onPostExecute, which builds the URL and sends the request,
        // runs later on the main thread.
        apiCall.execute();

    }

    //-------------------------------------------------

    private void saveTask() {
        // Inserts each message from a copy of recipes into Room one at a time, then empties the copy.
        final List<GroupAdapter> toSave = new ArrayList<>(recipes);
        // Copies message id, group id, user name, entry date, message and user id into each row.
        // The student id is not stored; fetchfromRoom fills it from the current selected id.
        class SaveToRoomDBAscn extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                List<GroupAdapter> recipes = toSave;



                //store each fetched message in the local database
                Log.e("adarsh",String.valueOf(recipes.size()));
                for (int i = 0; i < recipes.size(); i++) {


                    RoomDatabaseAdapter RechargeCharge = new RoomDatabaseAdapter();
                    // Fields are read from the copied list, so appends to arrayList on the main
                    // thread do not affect this loop.
                    RechargeCharge.setMessageID(recipes.get(i).getMessageID());
                    RechargeCharge.setGroupId(recipes.get(i).getGroupID());
                    Log.e("adarsh3", recipes.get(i).getUserName());
                    RechargeCharge.setUserName(recipes.get(i).getUserName());
                    RechargeCharge.setEntryDate(recipes.get(i).getEntryDate());
                    RechargeCharge.setMessage(recipes.get(i).getMessage());
                    RechargeCharge.setUserId(recipes.get(i).getUserId());
                    Log.e("adarshtest", RechargeCharge.getUserId());

                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .recipeDao()
                            .insert(RechargeCharge);
                    Log.e("adarshtest", RechargeCharge.getUserName());


                }
                recipes.clear();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }

        SaveToRoomDBAscn st = new SaveToRoomDBAscn();
        st.execute();
    }
	
	//---Text watcher
	
	 private TextWatcher contentWatcher = new TextWatcher() {

        // The three watcher methods are empty; the watcher only has to exist for
        // addTextChangedListener.
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
	

//-------------------------------------------------------------

    private void loginUser() {


        // Posts the typed message as a form to the GroupChatlog endpoint.
        String URL = BaseURL + "/api/GroupChat/GroupChatlog";

        // Get the EditText entered value
        final String msg = et_content.getText().toString();

        // Empty input sends nothing. Text of only spaces is not empty and is still sent.
        if (msg.isEmpty()) {
            //Do Nothing
            return;
        }

        // The field is cleared before the request finishes, and no failure path restores the text.
        et_content.setText("");

        StringRequest request = new StringRequest(
                Request.Method.POST,
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // On success a server refresh runs right away, so the new message can
                        // appear without waiting up to five seconds for the Timer.
                        fetchfromServer();

                        Log.e("FinalTest4", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // NoConnectionError extends Volley's NetworkError, so it must be tested
                        // before NetworkError to get its own message. Errors of any other type
                        // show no toast.
                        if (error instanceof NoConnectionError || (error instanceof TimeoutError)) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), "Authentication/ Auth Error!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Server Error!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), "Network Error!", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), "Parse Error!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("UserId", USER_ID);
                params.put("DeviceId", USER_DeviceID_PUTSS);
                params.put("authenticationID", _GET_USER_AUTHENTICATION_IDSS);
                params.put("GroupChatId", froup_chat_detail_id);
                // Sent as the selected id, which for Teaching users is the ImageID value.
                params.put("UrId", CURRENT_CLID_SELECTEDSS);
                params.put("UserType", USER_TYPE);
                params.put("Message", msg);
                params.put("SchoolId", SchoolID);
                return params;
            }
        };

        getRequestQueue().add(request);
    }


}
