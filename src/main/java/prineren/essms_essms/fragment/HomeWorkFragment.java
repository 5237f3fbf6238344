/*
 * Shows a paged list of homework entries for the signed-in user and the selected student, fetched
 * from the server's GetHomeworkGrid endpoint. onCreateView reads session values from the default
 * shared preferences and the base URL from USER_PREF, builds the page-1 URL and sends it through
 * ExecutePostRequest. The result comes back to onPostRequestSuccess or onPostRequestFailed through
 * the PostDataExecute interface. Each response's HomeworkList rows are appended to arrayList,
 * which the ReadAdapterhome adapter is built over and told about through notifyDataSetChanged. A
 * RecyclerViewScrollListener asks for further pages by setting PageIndex and sending request code
 * 2, while scrolling also hides or shows the bottom navigation.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.activity.HomeworkUploadSubmit;
import prineren.essms_essms.adapter.ReadAdapterhome;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.Global;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.essms_essms.utils.RecyclerViewScrollListener;
import prineren.essms_essms.utils.Tools;

/**
 * Both request codes, 1 for the first page and 2 for later pages, arrive in the same success
 * handler, which appends rows without checking the code.
 */
public class HomeWorkFragment extends Fragment implements PostDataExecute  {
    private View rootView;
    private BottomNavigationView navigation;
    private ProgressBar progressBar;
    private View loadMoreFooter;
    private RecyclerView otherRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager manager;
    private AppBarLayout apptoolbar;
    private ActionBar actionBar;
    private String name;
    private String index;
    private boolean isInternet;
    private boolean loadingMore;
    private View search_bar;
    /**
     * Last state set by animateNavigation; it starts false, meaning shown, and lets repeated
     * scroll events in one direction skip re-running the same animation.
     */
    boolean isNavigationHide = false;
    private ReadAdapterhome otherRecycleViewAdapter;

    private TextView mTextMessage;
    /**
     * Holds rows from every page loaded so far and is never cleared in this class, so its
     * emptiness tells an empty first page apart from a list that has run out.
     */
    private ArrayList<Attendance_bean> arrayList = new ArrayList<>();
    String _GET_USER_AUTHENTICATION_ID, USER_DeviceID_PUT, SAVE_IsPassChange, UserName, SESSION_ID,USER_ID ,USER_PASSWORD, CURRENT_CLID_SELECTED,CURRENT_CLID_SELECTEDSS,USER_TYPE, IsAttachmentsss, NewsId;
    public static final String USER_PREF = "USER_PREF";
    private String noofpagessss;
    SharedPreferences prefs;
    /**
     * Page number sent as pageno; it is 1 for the request made in onCreateView and is then
     * overwritten with the value the scroll listener passes to onLoadMore.
     */
    private int PageIndex=1;
    LinearLayout lnr_no_data;
    TextView tv;
    ImageView imageViewsssss,imageView;
    TextView txt_title;
    Toolbar  toolbar;
    private int pleaeseses;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_work, container, false);
        lnr_no_data=(LinearLayout)rootView.findViewById(R.id.lnr_no_datas);


        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#0288D1") );

        imageViewsssss=(ImageView)rootView.findViewById(R.id.pop_upsss_addd) ;
        imageViewsssss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent intent = new Intent(getActivity(), HomeworkUploadSubmit.class);
                getActivity().startActivity(intent);

            }
        });

        ImageView imageView = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);
        txt_title = (TextView) rootView.findViewById(R.id.notice);
        txt_title.setText("HomeWork");

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.otherSwipeLayout);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        otherRecyclerView.setHasFixedSize(true);

        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);



        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);


        // Must run before the scroll listener below is attached, because that listener's
        // onScrolled reads the navigation field that initComponent assigns.
        initComponent();

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID","");
        _GET_USER_AUTHENTICATION_ID = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = sharedPreferences.getString("USER_DeviceID_PUT", null);

        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        // An empty stored student id is sent as StudentId=-1 rather than as a blank parameter.
        if(CURRENT_CLID_SELECTEDSS.equals(""))
        {
            CURRENT_CLID_SELECTEDSS="-1";
        }

        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");

        // Parents, matched case-insensitively, lose the add button, so only other user types can
        // open HomeworkUploadSubmit from here.
        if(USER_TYPE.equalsIgnoreCase("Parents"))
        {
            imageViewsssss.setVisibility(View.GONE);
        }

        // The server base URL lives in the separate USER_PREF file, while the session and user
        // values above come from the default preferences.
        prefs = this.getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("homeworkforallBaseURL",BaseURL);
        USER_PASSWORD = sharedPreferences.getString("USER_PASSWORD", "");
        isInternet = ConnectionManager.isNetworkOnline(getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
       loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);


        Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());

        // Both date filters are fixed to 01/01/1900 with percent-encoded slashes, and ReferredBy
        // and SessionID are fixed to -1; PageIndex is still 1 here, so this asks for the first
        // page.
        String url = BaseURL + "/api/eSSMS_Content/GetHomeworkGrid?Userid="+ USER_ID+"&DeviceId="+USER_DeviceID_PUT+"&authenticationID="+
                _GET_USER_AUTHENTICATION_ID+"&StudentId="+CURRENT_CLID_SELECTEDSS+"&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno="+PageIndex+"&SessionID=-1&UserType="+USER_TYPE;

        try {
            // The adapter is built over arrayList, so rows that onPostRequestSuccess appends
            // appear once notifyDataSetChanged is called.
            otherRecycleViewAdapter = new ReadAdapterhome(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }catch (Exception e){}



        if (isOnline){
            progressBar.setVisibility(View.VISIBLE);

            final RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();


            // Request code 1 marks the first-page load; the outcome is delivered back to this
            // fragment as the PostDataExecute listener.
            new ExecutePostRequest(getActivity(), 1, body, this,"").execute( new String[]{url});


            Gson gson = new Gson();

            // When a child pager position is still recorded in Global, both it and the parent
            // position are reset to -1.
            if(Global.childPagerPos != -1){
                Global.parentPagerPosnrw = -1;
                Global.childPagerPos = -1;
            }
        }else{

               Toast tag1 = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
              tag1.show();

               // keep re-showing the toast for nine seconds
               CountDownTimer tagCnt= new CountDownTimer(9000, 1000) {

                   // Ticks come about every 1000 ms across 9000 ms, so the same toast is shown
                   // again on each tick and once more in onFinish.
                   public void onTick(long millisUntilFinished) {
                    tag1.show();
                }

                public void onFinish() {
                    tag1.show();
                }
            };
            tagCnt.start();
        }

        otherRecyclerView.addOnScrollListener(new RecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPos) {

                // The value handed in by the scroll listener becomes the page number placed in the
                // URL below.
                PageIndex = currentPos;
                Log.e("Index :", String.valueOf(PageIndex));

                Log.e("Scroll page - nextPos", "" + PageIndex);
                if (manager.canScrollVertically()) {
                } else {
                    Toast.makeText(getActivity(), "LAst", Toast.LENGTH_LONG).show();
                }


                final String BaseURLssssss = BaseURL;
                String json = "";
                Gson gson = new Gson();


                // Body serialises through Gson under its field names; for example, name "Maths"
                // and page "2" give {"Title":"Maths","IsRead":"2"}, and Gson's default drops
                // fields that are null.
                json = gson.toJson(new Body(name, String.valueOf(PageIndex)));

                // Request code 2 with a null form body and the JSON string as the last argument;
                // the URL matches the first one except that pageno carries the new PageIndex.
                new ExecutePostRequest(getActivity(), 2, null, HomeWorkFragment.this, json).execute(new String[]{  BaseURLssssss + "/api/eSSMS_Content/GetHomeworkGrid?Userid="+ USER_ID+"&DeviceId="+USER_DeviceID_PUT+"&authenticationID="+
                        _GET_USER_AUTHENTICATION_ID+"&StudentId="+CURRENT_CLID_SELECTEDSS+"&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno="+PageIndex+"&SessionID=-1&UserType="+USER_TYPE});
                // The footer stays visible until onPostRequestSuccess hides it again.
                loadMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down hides the navigation only if it is currently shown, and any
                // upward scroll shows it again.
                if (dy > 0 && navigation.isShown()) {
                    navigation.setVisibility(View.GONE);
                } else if (dy < 0) {
                    navigation.setVisibility(View.VISIBLE);
                }
                // The scroll deltas are passed on to the base listener's LoadMore after the
                // navigation has been toggled.
                super.LoadMore(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged (RecyclerView recyclerView,int newState){
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String json = "";
                Gson gson = new Gson();
                json = gson.toJson(new Body(name, String.valueOf(PageIndex)));

                // The refresh gesture ends by clearing the spinner straight away.
                swipeRefreshLayout.setRefreshing(false);
            }
        });






        return rootView;
    }


    /**
     * Wires the bottom navigation and the nested scroll view, then styles the system bar; it reads
     * rootView, so it must be called after inflation.
     */
    private void initComponent() {


        navigation = (BottomNavigationView) rootView.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Both handled items open MainActivity and return true to mark the item as
                        // selected; any other item returns false.
                        switch (item.getItemId()) {
                            case R.id.navigation_recent:

                                Intent intent = new Intent(rootView.getContext(), MainActivity.class);
                                startActivity(intent);
                                return true;
                            case R.id.navigation_search:
                                Intent intent1 = new Intent(rootView.getContext(), MainActivity.class);
                                startActivity(intent1);
                                return true;
                        }
                        return false;
                    }
                });

        NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll direction comes from comparing the new and old Y offsets; equal
                // offsets change nothing.
                if (scrollY < oldScrollY) { // up
                    animateNavigation(false);
                }
                if (scrollY > oldScrollY) { // down
                    animateNavigation(true);
                }
            }
        });


        // Sets the system bar to grey_5 with light styling on the host activity.
        Tools.setSystemBarColor(getActivity(), R.color.grey_5);
        Tools.setSystemBarLight(getActivity());
    }


    /**
     * Returns early when the requested state already holds, so a long scroll in one direction
     * starts only one animation.
     */
    private void animateNavigation(final boolean hide) {
        if (isNavigationHide && hide || !isNavigationHide && !hide) return;
        isNavigationHide = hide;
        // Hiding moves the bar down by twice its own height, for example 112 px for a 56 px bar,
        // which pushes it fully off screen; showing moves it back to 0.
        int moveY = hide ? (2 * navigation.getHeight()) : 0;
        navigation.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }


    /**
     * Request payload for the scroll listener's page requests; only Title and IsRead are ever
     * filled in by the code here.
     */
    public class Body {
        private String UploadDate;

        private String ActiveFrom;

        private String Description;
        private String HomeWorkID;
        private String ReferedBy;
        private String Title;
        private String SubjectName;
        private String IsRead;

        /**
         * The name goes into Title and the page number string into IsRead; all other fields stay
         * null.
         */
        public Body(String name, String index) {

            this.Title = name;
            this.IsRead = index;

        }

        public String getUploadDate() {
            return UploadDate;
        }

        public void setUploadDate(String UploadDate) {
            this.UploadDate = UploadDate;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

         public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }
 public String getActiveFrom() {
            return ActiveFrom;
        }

        public void setActiveFrom(String ActiveFrom) {
            this.ActiveFrom = ActiveFrom;
        }


         public String getHomeWorkID() {
            return HomeWorkID;
        }

        public void setHomeWorkID(String HomeWorkID) {
            this.HomeWorkID = HomeWorkID;
        }

        public String getReferedBy() {
            return ReferedBy;
        }

        public void setReferedBy(String ReferedBy) {
            this.ReferedBy = ReferedBy;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
    /**
     * Every row must have all eight keys. A missing key makes getString throw JSONException, which
     * ends the loop but keeps the rows already added. An empty first page shows the no-data
     * panel; an empty later page just ends the list.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("HomeworkList");
            // A first page with no rows shows the no-data panel, while an empty page after earlier
            // rows only shows a toast.
            if (array.length()==0 && arrayList.isEmpty()){
                lnr_no_data.setVisibility(View.VISIBLE);
            } else if (array.length()==0){
                Toast.makeText(getActivity(), "Data Ended", Toast.LENGTH_SHORT).show();
            }



                for (int i = 0; i < array.length(); i++) {
                    JSONObject values = array.getJSONObject(i);
                    Attendance_bean AttendanceBean = new Attendance_bean(values.getString("Title"), values.getString("Description"),
                            values.getString("UploadDate"), values.getString("ReferedBy"), values.getString("ActiveFrom"),
                            values.getString("HomeWorkID"),values.getString("SubjectName"), values.getString("IsRead") );
                    arrayList.add(AttendanceBean);
                    // After the loop this field holds the Title of the last row parsed.
                    noofpagessss=values.getString("Title");

                    progressBar.setVisibility(View.INVISIBLE);

                    // The adapter is notified after each row is added, so a JSONException part-way
                    // through still leaves the rows added before it on screen.
                    otherRecycleViewAdapter.notifyDataSetChanged();

                }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Runs after parsing, whether it ended normally or through a JSONException, so the
        // progress bar, load-more footer and refresh spinner are always cleared.
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);


    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), "Unable to load homework", Toast.LENGTH_SHORT).show();
    }

 }
