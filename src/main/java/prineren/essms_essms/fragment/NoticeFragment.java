/*
 * Shows a paged list of circulars and notices for the student stored under
 * CURRENT_CLID_SELECTED_LOGIN, fetched from the GetNoticeCircularGrid endpoint under the base URL
 * saved in USER_PREF. onCreateView reads the user's identity from the default preferences and
 * builds the page-1 URL. It then hands that URL to ExecutePostRequest with request code 1 and this
 * fragment as the callback. A scroll listener asks for later pages with request code 2. Every
 * reply arrives in onPostRequestSuccess, which appends parsed rows to arrayList, the list that the
 * ReadAdapter displays. The bottom navigation bar slides away on downward scrolls and returns on
 * upward ones.
 */
package prineren.essms_essms.fragment;

import android.annotation.SuppressLint;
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
import prineren.essms_essms.adapter.ReadAdapter;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.Global;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.essms_essms.utils.RecyclerViewScrollListener;
import prineren.essms_essms.utils.Tools;

/**
 * Serves as its own network callback through PostDataExecute, so all replies from
 * ExecutePostRequest land in onPostRequestSuccess or onPostRequestFailed below.
 */
@SuppressWarnings("ALL")
public class NoticeFragment extends Fragment implements PostDataExecute {


    private View rootView;

    private RecyclerView otherRecyclerView;
    private ReadAdapter otherRecycleViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is built over this exact list, so rows appear only by adding to it and then
     * notifying the adapter; nothing in this class clears it, so pages accumulate.
     */
    private ArrayList<Attendance_bean> arrayList = new ArrayList<>();
    private String index;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;


    String SAVE_IsPassChange, CURRENT_CLID_SELECTEDSSsss, SESSION_ID, UserName, USER_ID, USER_DeviceID_PUT, _GET_USER_AUTHENTICATION_ID, CURRENT_CLID_SELECTEDSS,
            USER_TYPE, IsAttachmentsss;
    String NewsId;
    ImageView imageView;
    Context context;
    Toolbar toolbar;
    private AppBarLayout apptoolbar;
    private ActionBar actionBar;
    private View search_bar;
    TextView txt_title;
    String CURRENT_CLID_SELECTED;
    String sz;
    private String name;
    /**
     * Starts at 1 and is overwritten with the page number that the scroll listener passes to
     * onLoadMore.
     */
    private int PageIndex = 1;
    private String noofpagessss;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    private boolean loadingMore;
    String[] country = {"Accending", "Decending"};
    boolean isNavigationHide = false;
    private TextView mTextMessage;
    private BottomNavigationView navigation;
    private ProgressBar progressBar;
    private int pleaeseses;
    private boolean isInternet;
    LinearLayout lnr_no_data;
    String USER_PASSWORD;
    String urlssss;
    TextView tv;

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        lnr_no_data = rootView.findViewById(R.id.lnr_no_datas);
        ImageView hamburger = rootView.findViewById(R.id.hambrge_menue_id);
        txt_title = rootView.findViewById(R.id.notice);
        txt_title.setText("Circular/Notice");
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#EF5350"));
        swipeRefreshLayout = rootView.findViewById(R.id.otherSwipeLayout);
        otherRecyclerView = rootView.findViewById(R.id.recyclerView);
        otherRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays items out as a single-column list.
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still unset here; the ReadAdapter over arrayList is attached
        // further down, once preferences have been read.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);
        // Must run after rootView is inflated, because it looks up the navigation view that the
        // scroll listener later shows and hides.
        initComponent();


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        // These three keys default to null, and a null concatenated into the URL below becomes the
        // literal text "null".
        USER_ID = sharedPreferences.getString("USER_ID", null);
        _GET_USER_AUTHENTICATION_ID = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = sharedPreferences.getString("USER_DeviceID_PUT", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        Log.e("seesion_id_home_fragment", SESSION_ID);
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        CURRENT_CLID_SELECTEDSSsss = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("CURRENT_CLID_SELECTED_LOGIN", CURRENT_CLID_SELECTEDSSsss);


        // An empty selection is replaced with "-1" so the field is never blank.
        if (CURRENT_CLID_SELECTEDSS.equals(""))
        {
            CURRENT_CLID_SELECTEDSS = "-1";
        }

        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");
        USER_PASSWORD = sharedPreferences.getString("USER_PASSWORD", "");

        isInternet = ConnectionManager.isNetworkOnline(getActivity());

        progressBar = rootView.findViewById(R.id.pbHeaderProgress);
        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getActivity());
        // The base URL and school data come from the separate USER_PREF file, not from the default
        // preferences read above.
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolIDComes);
        String WebSiteurlsss = prefs.getString("C1", "");
        Log.e("downloadurlcomes", WebSiteurlsss);

        // The query fixes FromDate and ToDate to 01/01/1900 (slashes percent-encoded as %2F),
        // ReferredBy and SessionID to -1, and pageno to 1; only the user, device, authentication,
        // student and user-type values vary.
        final String Urlss = BaseURL + "/api/eSSMS_Content/GetNoticeCircularGrid?Userid=" +
                USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSSsss + "&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno=1" +


                "&SessionID=-1&UserType=" + USER_TYPE + "";

        // Any exception while building the adapter is swallowed, and the list then stays without
        // an adapter.
        try {
            otherRecycleViewAdapter = new ReadAdapter(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        // Only the page-1 request shows the header progress bar; the callbacks hide it again.
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Request code 1 marks the first page; the form body carries fixed category and page
            // fields, and the JSON argument is empty.
            new ExecutePostRequest(getActivity(), 1, requestBody, NoticeFragment.this, "").execute(Urlss);
            // A pending child pager position resets both shared Global pager positions to -1, so
            // the selection is consumed once.
            if (Global.childPagerPos != -1)
            {
                Global.parentPagerPosnrw = -1;
                Global.childPagerPos = -1;
            }
        } else {

            Toast t = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            t.show();

            // The same toast is shown again on each one-second tick and once more when the nine
            // seconds end, which keeps the message on screen for that long.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    t.show();
                }

                public void onFinish() {
                    t.show();
                }
            }.start();
        }


        // The base RecyclerViewScrollListener gets the same layout manager, and it supplies the
        // page number passed to onLoadMore.
        otherRecyclerView.addOnScrollListener(new RecyclerViewScrollListener(manager) {


            @Override
            public void onLoadMore(int page) {
                PageIndex = page;
                Log.e("Page Index :", String.valueOf(PageIndex));

                // Identical to the first-page URL except that pageno comes from PageIndex; for
                // page 3 it ends in "&pageno=3&SessionID=-1&UserType=…".
                final String Urlsss = BaseURL + "/api/eSSMS_Content/GetNoticeCircularGrid?Userid=" +
                        USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSSsss + "&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno=" + PageIndex + "" +


                        "&SessionID=-1&UserType=" + USER_TYPE + "";
                if (!manager.canScrollVertically()) {
                    Toast.makeText(getActivity(), "LAst", Toast.LENGTH_LONG).show();
                }
                Gson gson = new Gson();
                // name is not assigned anywhere in this class, so Title stays null, and Gson
                // leaves null fields out by default; page 2 serialises as {"IsRead":"2"}.
                Body body = new Body(name, "" + PageIndex + "");
                String json = gson.toJson(body);

                // Request code 2 marks a later page; the footer shown next stays visible until a
                // callback hides it.
                new ExecutePostRequest(getActivity(), 2, null, NoticeFragment.this, json).execute(Urlsss);
                loadMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means the content moved up (the user scrolled down), so the bar
                // hides; any upward scroll shows it again.
                if (dy > 0 && navigation.isShown()) {
                    navigation.setVisibility(View.GONE);
                } else if (dy < 0) {
                    navigation.setVisibility(View.VISIBLE);
                }

                // Passes the scroll on to the base listener's LoadMore, where the paging logic
                // lives.
                super.LoadMore(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // A pull builds the same page body as a scroll but sends nothing; it clears the refresh
        // indicator at once and leaves the rows as they are.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Gson gson = new Gson();
                Body body = new Body(name, "" + PageIndex + "");
                String json = gson.toJson(body);
                swipeRefreshLayout.setRefreshing(false);


            }

        });


        return rootView;
    }


    /**
     * JSON payload model for Gson; its field names become the JSON keys.
     */
    public class Body {
        private String UploadDate;
        private String Description;
        private String ReferredBy;
        private String IsRead;
        private String ActiveFrom;
        private String CircularUploadID;
        private String Title;

        /**
         * The first argument is stored as Title and the second as IsRead, which is where the
         * load-more code puts the page number.
         */
        public Body(String username, String UpdatedAt) {
            this.Title = username;
            this.IsRead = UpdatedAt;
        }

        public String getUploadDate() {
            return UploadDate;
        }

        public void setUploadDate(String uploadDate) {
            UploadDate = uploadDate;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getReferredBy() {
            return ReferredBy;
        }

        public void setReferredBy(String referredBy) {
            ReferredBy = referredBy;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String isRead) {
            IsRead = isRead;
        }

        public String getActiveFrom() {
            return ActiveFrom;
        }

        public void setActiveFrom(String activeFrom) {
            ActiveFrom = activeFrom;
        }

        public String getCircularUploadID() {
            return CircularUploadID;
        }

        public void setCircularUploadID(String circularUploadID) {
            CircularUploadID = circularUploadID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * Wires the bottom navigation, the nested scroll view's hide-on-scroll behaviour and the
     * system bar colours, all against the already-inflated rootView.
     */
    private void initComponent() {
        navigation = rootView.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.navigation_recent:
                        // Both handled items open MainActivity; any other item returns false and
                        // is not shown as selected.
                        Intent i = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(i);
                        return true;
                    case R.id.navigation_search:
                        Intent ii = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(ii);
                        return true;

                }
                return false;
            }
        });

        NestedScrollView nested_scroll_view = (NestedScrollView) rootView.findViewById(R.id.nested_scroll_view);
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Comparing the new and old vertical offsets gives the direction; an equal offset
                // triggers neither branch.
                if (scrollY < oldScrollY) { // up
                    animateNavigation(false);
                }
                if (scrollY > oldScrollY) { // down
                    animateNavigation(true);
                }
            }
        });

        Tools.setSystemBarColor(getActivity(), R.color.grey_5);
        Tools.setSystemBarLight(getActivity());
    }

    private void animateNavigation(final boolean hide) {
        // Returns early when the bar is already in the requested state, so repeated scroll events
        // in one direction start only one animation.
        if (isNavigationHide && hide || !isNavigationHide && !hide) return;
        isNavigationHide = hide;
        // Moves the bar down by twice its height, which takes it fully off screen; with a 56 px
        // bar it slides 112 px after 100 ms over 300 ms, and 0 brings it back.
        int moveY = hide ? (2 * navigation.getHeight()) : 0;
        navigation.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }



    /**
     * Request codes 1 and 2 are handled the same way; each reply's rows are appended after those
     * already shown.
     */
    @Override
    public void onPostRequestSuccess(int requestedCode, String result) {
        try {


            JSONObject object = new JSONObject(result);
            // getJSONArray throws JSONException when NoticeList is absent, and control then goes
            // straight to the catch with no rows added.
            JSONArray jsonArray = object.getJSONArray("NoticeList");
            // The no-data panel shows only when no notice came at all; an empty later page just
            // ends the list.
            if (jsonArray.length() == 0 && arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws on any missing key, so the first incomplete notice stops the
                // loop; notices before it stay in the list.
                Attendance_bean jcbRef = new Attendance_bean(
                        jsonObject.getString("Title"),
                        jsonObject.getString("Description"),
                        jsonObject.getString("ReferredBy"),
                        jsonObject.getString("UploadDate"),
                        jsonObject.getString("CircularUploadID"),
                        jsonObject.getString("ActiveFrom"), jsonObject.getString("IsRead"));


                arrayList.add(jcbRef);
                // Overwritten on every row, so after the loop it holds the title of the page's
                // last notice.
                noofpagessss = jsonObject.getString("Title");
                progressBar.setVisibility(View.INVISIBLE);
                // The adapter is notified once per added row rather than once per page.
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
            // This fires once, when a later page comes back with no notices.
            if (jsonArray.length() == 0 && !arrayList.isEmpty()) {
                Toast.makeText(getActivity(), "Data Ended", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after both a normal parse and a JSONException, so the spinner, the load-more
        // footer and the refresh indicator always stop.
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Failures stop the spinner, the load-more footer and the refresh indicator, and tell the user.
     */
    @Override
    public void onPostRequestFailed(int requestedCode, String result) {
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(rootView.getContext(), "Unable to load notices", Toast.LENGTH_SHORT).show();
    }
}
