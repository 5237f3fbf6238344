/*
 * Shows a paged list of assignments for the student stored in preferences, fetched from the
 * GetAssignmentGrid endpoint. onCreateView reads the user, device, authentication and student ids
 * from the default preferences and the base URL from USER_PREF. It builds the page-1 URL and posts
 * it through ExecutePostRequest, with this fragment as the callback. The scroll listener raises
 * PageIndex and requests each next page. onPostRequestSuccess appends the returned rows to
 * arrayList, which the adapter displays, and both callbacks clear the progress bar, the load-more
 * footer and the refresh spinner.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import prineren.essms_essms.adapter.ReadAdapterassignment;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.Global;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.essms_essms.utils.RecyclerViewScrollListener;
import prineren.essms_essms.utils.Tools;

/**
 * Implements PostDataExecute so ExecutePostRequest can report a parsed response or a failure back
 * here, along with the request code the request was started with.
 */
public class AssignmentFragment extends Fragment implements PostDataExecute {
    private View rootView;
    String NewsId, SAVE_IsPassChange, _GET_USER_AUTHENTICATION_ID, USER_DeviceID_PUT,
            UserName, USER_ID, SESSION_ID, USER_PASSWORD, CURRENT_CLID_SELECTEDSS,
            IsAttachmentsss, STUDENT_ID;
    private GridLayoutManager manager;
    private RecyclerView otherRecyclerView;
    private ReadAdapterassignment otherRecycleViewAdapter;
    /**
     * Shared by reference with the adapter. Responses are appended to it in place and it is never
     * cleared in this class, so pages accumulate in the order they arrive.
     */
    private ArrayList<Attendance_bean> arrayList = new ArrayList<>();
    private BottomNavigationView navigation;
    private TextView mTextMessage;
    private ActionBar actionBar;
    private AppBarLayout apptoolbar;
    ImageView imageView;
    LinearLayout lnr_no_data;
    private View search_bar;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    private String name;
    private String index;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isInternet;
    String getSectionNAme, getUserPassword, getUserId, getUserName, getDeviceId, getUserSessionID;
    TextView txt_title;
    /**
     * Last page number requested. It starts at 1 because onCreateView fetches page 1, and
     * onLoadMore increments it before building the next URL, so the first load-more asks for page
     * 2.
     */
    private int PageIndex = 1;
    private View loadMoreFooter;
    private boolean loadingMore;
    private String noofpagessss;
    private int pleaeseses;
    TextView tv;

    /**
     * Records whether the bottom navigation is currently translated down, so animateNavigation
     * animates only when the direction changes.
     */
    boolean isNavigationHide = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assignment, container, false);
        ImageView ig = rootView.findViewById(R.id.hambrge_menue_id);
        lnr_no_data = rootView.findViewById(R.id.lnr_no_datas);
        txt_title = rootView.findViewById(R.id.notice);
        txt_title.setText("Assignment");
        swipeRefreshLayout = rootView.findViewById(R.id.otherSwipeLayout);
        otherRecyclerView = rootView.findViewById(R.id.recyclerView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is not yet built at this point; the adapter created over arrayList
        // further down replaces this binding.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);
        // Must follow inflation: initComponent looks up the bottom navigation in rootView, and the
        // scroll listener added below uses that field.
        initComponent();

        // User, device, authentication and student ids come from the default preferences. Ids read
        // with a null default that are missing are concatenated into the URL as the text null.
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        _GET_USER_AUTHENTICATION_ID = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = sharedPreferences.getString("USER_DeviceID_PUT", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        USER_PASSWORD = sharedPreferences.getString("USER_PASSWORD", "");
        isInternet = ConnectionManager.isNetworkOnline(getActivity());
        progressBar = rootView.findViewById(R.id.pbHeaderProgress);
        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);

        Boolean isInternet = ConnectionManager.isNetworkOnline(getActivity());
        // The server base URL is kept in the separate private preferences file USER_PREF, not in
        // the default preferences.
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        final String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String getSchoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", getSchoolId);
        String getDownloadUrl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", getDownloadUrl);


        // Page-1 query. The date range, ReferredBy and SessionID are fixed values and only the ids
        // vary. The load-more URL below repeats this string with pageno taken from PageIndex, so
        // any change to the query must be made in both places.
        final String url = BaseURL + "/api/eSSMS_Content/GetAssignmentGrid?Userid=" + USER_ID + "&DeviceId=" +
                USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSS + "&FromDate=01%2F01%2F1900&" + "ToDate=01%2F01%2F1900&ReferredBy=-1&pageno=" + 1 + "&" + "SessionID=-1";
        Log.e("assignment", url);
        try {
            // The adapter holds the same arrayList instance, so rows added later appear after
            // notifyDataSetChanged without rebinding.
            otherRecycleViewAdapter = new ReadAdapterassignment(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        if (isInternet) {
            progressBar.setVisibility(View.VISIBLE);
            final RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Request code 1 sends the form body with an empty string as the last argument.
            // Load-more uses code 2 with a JSON string and no form body. onPostRequestSuccess does
            // not check the code, so both are handled alike.
            new ExecutePostRequest(getActivity(), 1, requestBody, this, "").execute(new String[]{url});
            final Gson gson = new Gson();
            // Once a child pager position has been stored in Global, both pager positions are
            // reset to -1.
            if (Global.childPagerPos != -1) {
                Global.parentPagerPosnrw = -1;
                Global.childPagerPos = -1;
            }


        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
            // Re-shows the same toast every 1000 ms for 9000 ms so the offline notice stays on
            // screen. No request is made in this branch, so the list stays empty.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    tag.show();
                }

                public void onFinish() {
                    tag.show();
                }

            }.start();
        }


        otherRecyclerView.addOnScrollListener(new RecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(final int page) {
                // Incremented before the request, for example from 1 to 2, so the URL asks for
                // pageno=2. The counter is not rolled back if the request fails.
                PageIndex = PageIndex + 1;
                Log.e("Index :", String.valueOf(PageIndex));
                Log.e("Scroll page - nextPos", "" + (PageIndex));
                if (!manager.canScrollVertically()) {
                    Toast.makeText(getActivity(), "LAst", Toast.LENGTH_LONG).show();
                }

                Gson gson = new Gson();

                // Body carries name as its Title and the page number as IsRead. Gson serializes it
                // by field name into the string passed to ExecutePostRequest.
                Body body = new Body(name, "" + PageIndex);

                String str = gson.toJson(body);
                new ExecutePostRequest(getActivity(), 2, null, AssignmentFragment.this, str).execute(new String[]{BaseURL + "/api/eSSMS_Content/GetAssignmentGrid?Userid=" + USER_ID + "&DeviceId=" +
                        USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSS + "&FromDate=01%2F01%2F1900&" + "ToDate=01%2F01%2F1900&ReferredBy=-1&" + "pageno=" + PageIndex + "&SessionID=-1"});
                // Stays visible until a response is parsed.
                loadMoreFooter.setVisibility(View.VISIBLE);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hides the bottom navigation while the list scrolls with dy > 0 and shows it
                // again on any dy < 0. A dy of 0 changes nothing.
                if (dy > 0 && navigation.isShown()) {
                    navigation.setVisibility(View.GONE);
                } else if (dy < 0) {
                    navigation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });


        // Pull-to-refresh sends no request. It builds a Body that is not sent anywhere and only
        // stops the spinner, so the list is not reloaded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Gson gson = new Gson();


                Body body = new Body(name, "" + PageIndex);

                String str = gson.toJson(body);

                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return rootView;

    }


    /**
     * Wires the two bottom navigation items, each of which starts MainActivity, and moves the bar
     * while the nested scroll view scrolls. Any other item id returns false, so that item is not
     * shown as selected.
     */
    private void initComponent() {
        navigation = rootView.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent intent = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(intent);
                        return true;
                    case R.id.navigation_search:
                        Intent intent4 = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(intent4);
                        return true;
                }
                return false;
            }
        });
        // hide bottom navigation on scroll
        NestedScrollView nested_scroll_view = rootView.findViewById(R.id.nested_scroll_view);
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When scrollY falls the bar is shown, and when it rises the bar is hidden. Equal
                // positions leave it as it is.
                if (scrollY < oldScrollY) {
                    animateNavigation(false);
                }
                if (scrollY > oldScrollY) {
                    animateNavigation(true);
                }
            }
        });
        Tools.setSystemBarColor(getActivity(), R.color.grey_5);
        Tools.setSystemBarLight(getActivity());
    }

    /**
     * Returns early if the bar is already in the requested state. Hiding moves it down by twice
     * its height, for example 112 px for a 56 px bar, and showing returns translationY to 0.
     */
    private void animateNavigation(boolean hide) {
        if (isNavigationHide && hide || !isNavigationHide && !hide) return;
        isNavigationHide = hide;
        int moveY = hide ? (2 * navigation.getHeight()) : 0;
        navigation.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }

    /**
     * Handles the page-1 response and every load-more response in the same way.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray contacts = jsonObject.getJSONArray("list");
            // The no-data view shows only when no assignment came at all; an empty later page
            // just ends the list.
            if (contacts.length() == 0 && arrayList.isEmpty()) {

                lnr_no_data.setVisibility(View.VISIBLE);
            }

            // Every row must contain each key read below. getString throws on a missing key, which
            // skips that row and the rest of the page while keeping the rows already appended.
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);

                String Title = c.getString("Title");
                String Description = c.getString("Description");
                String UploadDate = c.getString("UploadDate");
                String SubjectName = c.getString("SubjectName");
                String ReferedBy = c.getString("ReferedBy");

                String AssignmentId = c.getString("AssignmentId");
                Attendance_bean list = new Attendance_bean(Title, Description, UploadDate, SubjectName, ReferedBy, AssignmentId);


                arrayList.add(list);
                // Overwritten for each row, so after the loop it holds the Title of the last row.
                noofpagessss = (c.getString("Title"));
                progressBar.setVisibility(View.INVISIBLE);

                // Called once per row, so the adapter refreshes after every append rather than
                // once per page.
                otherRecycleViewAdapter.notifyDataSetChanged();

                int currentPage = PageIndex;
                int leng = contacts.length();


            }
        } catch (JSONException e1) {
            // On a parse error, the rows parsed so far stay in the list and execution falls
            // through to the indicator reset below.
            e1.printStackTrace();
        }


        // Runs after both a successful parse and a parse error, so the spinner, footer and refresh
        // indicator are all turned off after every response.
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Request payload for load-more pages. Only Title and IsRead are set by the constructor; the
     * other fields stay null unless a setter is called.
     */
    public class Body {
        private String Title;
        private String Description;
        private String UploadDate;
        private String SubjectName;
        private String AssignmentId;
        private String IsRead;
        private String ActiveFrom;
        private String ReferedBy;

        public Body(String Title, String IsRead) {
            this.Title = Title;
            this.IsRead = IsRead;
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

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public String getAssignmentId() {
            return AssignmentId;
        }

        public void setAssignmentId(String assignmentId) {
            AssignmentId = assignmentId;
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

        public String getReferedBy() {
            return ReferedBy;
        }

        public void setReferedBy(String referedBy) {
            ReferedBy = referedBy;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(rootView.getContext(), "Unable to load assignments", Toast.LENGTH_SHORT).show();
    }
}
