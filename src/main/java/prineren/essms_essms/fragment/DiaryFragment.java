/*
 * Shows a paged list of diary entries fetched from the server and lets the user open an upload
 * screen. onCreateView reads login values from two preference files, builds a GetDiaryGrid query
 * and starts the first request. A scroll listener then asks for further pages as the list nears
 * its end. Both kinds of request report back through onPostRequestSuccess or onPostRequestFailed,
 * which append parsed entries to arrayList and clear the progress bar, load-more footer and
 * refresh spinner. The bottom navigation bar is hidden and shown as the user scrolls, both by the
 * list and by the nested scroll view.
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
import android.support.design.widget.FloatingActionButton;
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
import prineren.essms_essms.activity.DiaryUploadParents;
import prineren.essms_essms.activity.UploadDiary;
import prineren.essms_essms.adapter.ReadAdapterDiary;
import prineren.essms_essms.beans.Attendance_beanss;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.Global;
import prineren.essms_essms.utils.PostDataExecute;
import prineren.essms_essms.utils.RecyclerViewScrollListener;
import prineren.essms_essms.utils.Tools;

/**
 * Implements PostDataExecute so that ExecutePostRequest can hand back each reply with the integer
 * tag it was started with: 1 for the first page and 2 for each further page.
 */
public class DiaryFragment extends Fragment implements PostDataExecute {
    private String name, index;
    private ProgressBar progressBar;
    private ReadAdapterDiary otherRecycleViewAdapter;
    boolean isNavigationHide = false;
    String STUDENT_ID, SAVE_IsPassChange, UserName, USER_ID, _GET_USER_AUTHENTICATION_ID, USER_DeviceID_PUT, SESSION_ID, USER_TYPE, USER_PASSWORD, getUserSessionID, getUserId, getUserName, getDeviceId, getUserPassword, NewsId, IsAttachmentsss, getSectionNAme;
    SharedPreferences prefs;
    Context context;
    ImageView imageView;
    public static final String USER_PREF = "USER_PREF";
    Toolbar toolbar;
    private ActionBar actionBar;
    private AppBarLayout apptoolbar;
    private View search_bar;
    TextView tv;
    TextView txt_title;
    private String noofpagessss;
    private int pleaeseses;
    String CURRENT_CLID_SELECTEDSS;
    FloatingActionButton imageViewsssss;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    private TextView mTextMessage;
    private RecyclerView otherRecyclerView;
    private android.support.design.widget.BottomNavigationView navigation;
    private View loadMoreFooter;
    private boolean loadingMore;
    private boolean isInternet;
    LinearLayout lnr_no_data;
    /**
     * Grows only by appending in onPostRequestSuccess and is never cleared in this class, so later
     * pages add rows below earlier ones.
     */
    private ArrayList<Attendance_beanss> arrayList = new ArrayList<>();
    /**
     * Counts pages requested by scrolling. It is raised before each request, so the first scroll
     * load asks for pageno=2, after the first request asked for pageno=0.
     */
    private int PageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diary, container, false);
        ImageView img=(ImageView)rootView.findViewById(R.id.hambrge_menue_id);

         lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        txt_title = (TextView) rootView.findViewById(R.id.notice);
        txt_title.setText("Diary");
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#999999"));

        // By default the button opens UploadDiary; for a Parents user this listener is replaced
        // further down.
        imageViewsssss = (FloatingActionButton)rootView.findViewById(R.id.pop_upsss_addd_float);
        imageViewsssss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), UploadDiary.class);

                getActivity().startActivity(i);
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.otherSwipeLayout);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        otherRecyclerView.setHasFixedSize(true);
        manager= new GridLayoutManager(getActivity(),1);

        otherRecyclerView.setLayoutManager(manager);
        // The adapter is still null at this point; the list gets its ReadAdapterDiary once the
        // preferences have been read below.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);
        // Must run before the scroll listener is added, since onScrolled dereferences navigation
        // and initComponent is what assigns it.
        initComponent();
        // This local shadows the prefs field. User, device, authentication and session values come
        // from the default preferences, while BaseURL is read from the USER_PREF file further
        // down.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        SAVE_IsPassChange = prefs.getString("SAVE_IsPassChange", "");
        UserName = prefs.getString("UserName", "");
        USER_ID = prefs.getString("USER_ID", null);
        _GET_USER_AUTHENTICATION_ID = prefs.getString("_GET_USER_AUTHENTICATION_ID", null);
        USER_DeviceID_PUT = prefs.getString("USER_DeviceID_PUT", null);
        SESSION_ID = prefs.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = prefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        // An empty stored student id becomes "-1", the same value the query passes for ClassID,
        // SectionId, ReferredBy and SessionID.
        if(CURRENT_CLID_SELECTEDSS.equals(""))
        {
            CURRENT_CLID_SELECTEDSS="-1";
        }

        USER_TYPE = prefs.getString("USER_TYPE", "");
        USER_PASSWORD = prefs.getString("USER_PASSWORD", "");
        //*Parents Dairy UPload  start*//

        if(USER_TYPE.equalsIgnoreCase("Parents"))
        {
            // A Parents user gets a new listener on the same button, replacing the one set above,
            // so a tap opens DiaryUploadParents instead of UploadDiary.
            imageViewsssss = (FloatingActionButton)rootView.findViewById(R.id.pop_upsss_addd_float);
            imageViewsssss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getActivity(), DiaryUploadParents.class);

                    getActivity().startActivity(i);
                }
            });
        }


        //*Parents Dairy Upload end*//
        this.prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        // Read from the USER_PREF file rather than from the default preferences used above.
        String BaseURL = this.prefs.getString("BaseURL", null);
        Log.e("diaryBaseURL",BaseURL);
        isInternet = ConnectionManager.isNetworkOnline(getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        loadMoreFooter = rootView.findViewById(R.id.include_load_more_footers);
        final Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());
        // String concatenation puts any null preference value into the query as the text null. The
        // first request always asks for pageno=0 with fixed date, class and section filters.
        String url = ""+BaseURL+"/api/eSSMS_Content/GetDiaryGrid?" + "Userid=" + USER_ID + "&ClassID=-1&SectionId=-1&DeviceId=" + USER_DeviceID_PUT +
                "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSS + "" +
                "&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno=0&SessionID=-1&UserType=";
        try {
            // The adapter wraps arrayList itself, so rows appended to that list by
            // onPostRequestSuccess appear once notifyDataSetChanged is called.
            otherRecycleViewAdapter = new ReadAdapterDiary(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }

        if (isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            // The first request carries a form body with a category and page 1 plus an empty JSON
            // string, and uses tag 1.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            new ExecutePostRequest(getActivity(),1,formBody,this,"").execute(url);
            // When Global.childPagerPos holds anything but -1, both it and
            // Global.parentPagerPosnrw are set back to -1 once the first request has started.
            if(Global.childPagerPos !=-1){
                Global.parentPagerPosnrw=-1;
                Global.childPagerPos=-1;
            }

            Gson gson = new Gson();

        } else {


        // Offline, no request is made and the list stays empty; the toast below is shown again on
        // each timer tick.
        final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
        tag.show();

        // keep the toast visible for about nine seconds
        new CountDownTimer(9000, 1000)
        {

            // With a 9000 ms span and a 1000 ms interval, onTick runs about nine times and
            // onFinish once more, and each call re-shows the same toast.
            public void onTick(long millisUntilFinished) {tag.show();}
            public void onFinish() {tag.show();}

        }.start();
    }
        otherRecyclerView.addOnScrollListener(new RecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                // The page argument from RecyclerViewScrollListener is not read; PageIndex is
                // raised here instead, so successive calls send pageno 2, 3, 4 and so on.
                PageIndex = PageIndex + 1;
                Log.e("Index :", String.valueOf(PageIndex));
                Log.e("Scroll page - nextPos", "" + PageIndex);
                if (!manager.canScrollVertically())
                    Toast.makeText(getActivity(), "LAst", Toast.LENGTH_LONG).show();

                Gson gson = new Gson();
                // Body's constructor takes an upload id and a subject, so name lands in
                // DiaryUploadID and the page number in DiarySubject. name is never assigned in
                // this class, and Gson leaves null fields out by default, so for PageIndex 3 the
                // JSON is {"DiarySubject":"3"}.
                Body body = new Body(name, "" + PageIndex);
                String json = gson.toJson(body);
                // Later pages go out with tag 2, no form body and the JSON string instead. They
                // use the same query as the first request apart from pageno.
                new ExecutePostRequest(getActivity(), 2, null, DiaryFragment.this, json).execute(""+BaseURL+"/api/eSSMS_Content/GetDiaryGrid?" + "Userid=" + USER_ID + "" +
                        "&ClassID=-1&SectionId=-1&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&StudentId=" + CURRENT_CLID_SELECTEDSS + "" +
                        "&FromDate=01%2F01%2F1900&ToDate=01%2F01%2F1900&ReferredBy=-1&pageno=" + PageIndex + "&SessionID=-1&UserType=");
                // The footer is hidden when the reply or a failure arrives.
                loadMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling the list down hides the bar at once and scrolling up shows it. This
                // changes visibility, while animateNavigation moves the bar for the nested scroll
                // view.
                if (dy > 0 && navigation.isShown()) {
                    navigation.setVisibility(View.GONE);
                } else if (dy < 0) {
                    navigation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Builds the same kind of JSON as onLoadMore, but nothing is sent: the next line
                // stops the spinner and the list is left as it is.
                Gson gson = new Gson();
                Body body = new Body(name, "" + PageIndex);
                String json = gson.toJson(body);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return rootView;
    }
    /**
     * Both tags are handled alike. Each entry of DiaryGridList is appended to arrayList, so a
     * later page extends the list rather than replacing it.
     */
    @Override
    public void onPostRequestSuccess(int tag, String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("DiaryGridList");
            Log.e("DiaryResponse", String.valueOf(jsonArray));
            // The no-data view shows only when no entry came at all; an empty later page just
            // ends the list.
            if (jsonArray.length() == 0 && arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int jindex = 0; jindex < jsonArray.length(); jindex++) {
                JSONObject object = jsonArray.getJSONObject(jindex);
                // Each field is read with getString, which throws JSONException when a key is
                // missing. The catch below then ends the loop, and entries already added stay in
                // the list. The fields are taken in this order: id, student name, date, class and
                // section, subject.
                Attendance_beanss otherModesBeen = new Attendance_beanss(object.getString("DiaryUploadID"),object.getString("StudentName"), object.getString("UploadedDate"), object.getString("Class_Section"), object.getString("DiarySubject"));
                arrayList.add(otherModesBeen);
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These run after both a parsed and an unparsable reply, so the progress bar, footer and
        // spinner are cleared either way.
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Failures hide the progress bar and footer and tell the user the list could not be loaded.
     */
    @Override
    public void onPostRequestFailed(int tag, String error) {
        progressBar.setVisibility(View.INVISIBLE);
        loadMoreFooter.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), "Unable to load diary", Toast.LENGTH_SHORT).show();
    }

    /**
     * Request body for later pages, serialised by Gson. Field names become the JSON keys exactly
     * as written, so renaming a field changes what the server receives.
     */
    public class Body {
        private String newupload;

        private String IsSeen;

        public String getIsSeen() {
            return IsSeen;
        }

        public void setIsSeen(String isSeen) {
            IsSeen = isSeen;
        }

        public String getDiaryUploadGroupID() {
            return DiaryUploadGroupID;
        }

        public void setDiaryUploadGroupID(String diaryUploadGroupID) {
            DiaryUploadGroupID = diaryUploadGroupID;
        }

        public String getDiarySubject() {
            return DiarySubject;
        }

        public void setDiarySubject(String diarySubject) {
            DiarySubject = diarySubject;
        }

        public String getUploadedDate() {
            return UploadedDate;
        }

        public void setUploadedDate(String uploadedDate) {
            UploadedDate = uploadedDate;
        }

        private String UploadedDate;



        private String DiaryUploadGroupID;

        public String getNewupload() {
            return newupload;
        }

        public void setNewupload(String newupload) {
            this.newupload = newupload;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        private String StudentName;

        public String getDiarySubjectID() {
            return DiarySubjectID;
        }

        public void setDiarySubjectID(String diarySubjectID) {
            DiarySubjectID = diarySubjectID;
        }

        public String getUnreadCount() {
            return UnreadCount;
        }

        public void setUnreadCount(String unreadCount) {
            UnreadCount = unreadCount;
        }

        public String getReplyStatus() {
            return ReplyStatus;
        }

        public void setReplyStatus(String replyStatus) {
            ReplyStatus = replyStatus;
        }

        private String DiaryUploadID;

        public String getDiaryUploadID() {
            return DiaryUploadID;
        }

        public void setDiaryUploadID(String diaryUploadID) {
            DiaryUploadID = diaryUploadID;
        }

        public String getClass_Section() {
            return Class_Section;
        }

        public void setClass_Section(String class_Section) {
            Class_Section = class_Section;
        }

        private String Class_Section;

        /**
         * Sets only DiaryUploadID and DiarySubject; every other field stays null and is left out
         * of Gson's output by default.
         */
        public Body(String diaryUploadID, String diarySubject) {
            DiaryUploadID = diaryUploadID;
            DiarySubject = diarySubject;
        }

        private String DiarySubjectID,UnreadCount,ReplyStatus;

        private String DiarySubject;
    }
    /**
     * Looks up the bottom navigation and the nested scroll view in rootView, so rootView must
     * already be inflated. It also styles the status bar.
     */
    private void initComponent() {
        navigation = (android.support.design.widget.BottomNavigationView) rootView.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Both menu items open MainActivity. Any other item id returns false, so the bar
                // does not mark that item as selected.
                switch (item.getItemId()) {
                    case R.id.navigation_recent: {
                        Intent i = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(i);
                        return true;
                    }
                    case R.id.navigation_search: {
                        Intent i = new Intent(rootView.getContext(), MainActivity.class);
                        startActivity(i);
                        return true;
                    }
                }
                return false;
            }
        });

        NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Comparing with the previous offset gives the direction. An unchanged vertical
                // offset, as in a horizontal-only scroll, leaves the bar as it is.
                if (scrollY < oldScrollY) { // up
                    animateNavigation(false);
                }
                if (scrollY > oldScrollY) { // down
                    animateNavigation(true);
                }
            }
        });

        // set status bar color
        Tools.setSystemBarColor(getActivity(), R.color.grey_5);
        Tools.setSystemBarLight(getActivity());

    }
    /**
     * Slides the bar off or back on screen by translation rather than visibility, and keeps
     * isNavigationHide in step with where the bar was sent.
     */
    private void animateNavigation(boolean hide) {
        // Returns early when the bar is already in the requested state, so repeated scroll events
        // in one direction don't restart the animation.
        if (isNavigationHide && hide || !isNavigationHide && !hide) return;
        isNavigationHide = hide;
        // Twice the bar's height moves it fully below its resting place: a 56-pixel bar is shifted
        // by 112 pixels, and 0 brings it back.
        int moveY = hide ? (2 * navigation.getHeight()) : 0;
        navigation.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }
}
