/*
 * Loads the birthday list for the student saved at login and shows it in a one-column
 * RecyclerView. onCreateView wires up the views, reads the student id and base URL from
 * preferences, and binds a fresh adapter to the shared arrayList. If the network is up it starts
 * an ExecutePostRequest with this fragment as the PostDataExecute callback. Otherwise it keeps
 * showing a "No Internet Connection" toast for about nine seconds. onPostRequestSuccess parses the
 * "Birthdays" array into MyPojo rows in arrayList and refreshes the adapter, while
 * onPostRequestFailed hides the progress bar and shows a toast.
 */
package prineren.essms_essms.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewClassBirthday;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Gets its results through the PostDataExecute methods below, which the request started in
 * onCreateView reports to.
 */
public class ClassMateBirthday extends Fragment implements PostDataExecute {
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewClassBirthday otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    private String index;
    private View rootView;
    /**
     * Shared between onCreateView, which clears it and wraps it in the adapter, and
     * onPostRequestSuccess, which appends rows to it.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    LinearLayout lnr_no_data;
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    String NewsId, SAVE_IsPassChange, UserName, USER_ID, SESSION_ID, SAVE_CHILD_IDS, TodayStudentAbsentss, TodayStudentpresentsss,USER_PASSWORD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_class_mate_birthday, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView=(RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column list.
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        lnr_no_data=(LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());

        //   Make sure you use the same name as you used while saving data
        SharedPreferences.Editor editor = getPrefs.edit();
        SAVE_IsPassChange = getPrefs.getString("SAVE_IsPassChange", "");
        UserName = getPrefs.getString("UserName", "");
        USER_ID = getPrefs.getString("USER_ID", null);
        // The student whose classmates are listed comes from the CURRENT_CLID_SELECTED_LOGIN key
        // in the default preferences.
        SAVE_CHILD_IDS = getPrefs.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, getActivity().MODE_PRIVATE);

        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolIDComes);


        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);


        // The student id and the optMode value are carried in the URL query string, not in the
        // POST body.
        String urls = BaseURL + "/api/StudentInfo/StudentProfile?StudentID=" + SAVE_CHILD_IDS + "&optMode=GetStudentBdayInfo";
        Log.e("GetIssueInfo", urls);



        try {
            // Clearing first means a recreated view does not show the previous rows twice. The new
            // adapter wraps this same list, so later additions appear after notifyDataSetChanged.
            arrayList.clear();
            otherRecycleViewAdapter = new OtherRecycleViewClassBirthday(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        // The progress bar is only shown on the online path, and the success or failure callback
        // hides it again.
        if (isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            // These two form fields are what the request sends as its POST body.
            RequestBody formBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // The 1 is the request code that is passed back to the callbacks. The fragment itself
            // is the listener.
            new ExecutePostRequest(getActivity(), 1, formBody, this, "").execute(urls);

        } else {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();

            // Keep re-showing the toast for a few seconds
            new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toast.show();

                }

                public void onFinish() {
                    toast.show();
                }
            }.start();


        }

        return rootView;
    }
    /**
     * An inner row type for the adapter. The constructor stores its four arguments in order as
     * first name, date of birth, image and today, whatever the parameter names say.
     */
    public class MyPojo {
        private String FirstName,DOB,Image,today;
        public MyPojo(String name,String createDateTime,String description,String filepath) {
            this.FirstName = name;
            this.DOB = createDateTime;
            this.Image = description;
            this.today = filepath;

        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String name) {
            this.FirstName = name;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String createDateTime) {
            this.DOB = createDateTime;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String description) {
            this.Image = description;
        }
        public String gettoday() {
            return today;
        }

        public void settoday(String path) {
            this.today = path;
        }

    }
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        // This list is built here but nothing is added to it below.
        ArrayList<IndexPojo> indices = new ArrayList<>();
        try {
            JSONObject contactobject = new JSONObject(response);
            JSONArray contacts = contactobject.getJSONArray("Birthdays");
            String FirstName,DOB,Image,today;
            // An empty array shows the no-data layout. The loop then does not run, and the
            // progress bar is hidden after the try.
            if (contacts.length()==0)
            {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < contacts.length(); i++) {
                // Each item needs all four keys. A missing key throws JSONException, which ends
                // the loop but keeps the rows already added.
                JSONObject c = contacts.getJSONObject(i);

                FirstName = c.getString("FirstName");

                DOB = c.getString("DOB");
                Image = c.getString("Image");
                today = c.getString("today");


                MyPojo vo = new MyPojo(FirstName,DOB,Image,today);
                arrayList.add(vo);

                progressBar.setVisibility(View.GONE);
                // The adapter is told after each added row, so the list grows as it is parsed.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If a parse error happens after some rows were shown, the no-data layout stays
            // hidden.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }

        // Runs after both the normal path and the catch, so the bar is hidden even for an empty or
        // broken response.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // On failure arrayList is left as it was, and the no-data layout is not shown.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load birthdays", Toast.LENGTH_SHORT).show();
    }

}
