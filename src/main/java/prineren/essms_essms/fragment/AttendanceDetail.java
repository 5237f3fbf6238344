/*
 * Loads month-by-month attendance totals for the student stored in preferences with a single
 * request and lists them. onCreateView reads the student id and base URL and builds a
 * getAttendanceDetails URL with a fixed session, date range and month. It posts that URL through
 * ExecutePostRequest with this fragment as the callback. onPostRequestSuccess turns each TotalAtt
 * entry into a MyPojo in arrayList, which the adapter shows. There is no paging or refresh, so the
 * data is fetched once each time the view is created.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterfeeAttendanceDetails;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class AttendanceDetail extends Fragment implements PostDataExecute {
    private View rootView;
    String NewsId, SAVE_IsPassChange, UserName, USER_ID, SESSION_ID, CURRENT_CLID_SELECTEDSS;
    private GridLayoutManager manager;
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewAdapterfeeAttendanceDetails otherRecycleViewAdapter;
    /**
     * Shared by reference with the adapter. It is cleared at the start of parsing, so each
     * response replaces the rows instead of appending to them.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private BottomNavigationView navigation;
    Context context;
    String rootview;
    LinearLayout lnr_no_data;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    private String index;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_title;
    private View loadMoreFooter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendance_detail, container, false);

        lnr_no_data = rootView.findViewById(R.id.lnr_no_datas);
        ImageView ig = rootView.findViewById(R.id.hambrge_menue_id);
        progressBar = rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still unset here; the adapter built over arrayList below replaces
        // this binding.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        // The selected student id. It is logged and becomes the StudentId query value.
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        Boolean isInternet = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        // The base URL comes from the private USER_PREF file, not from the default preferences.
        final String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String getSchoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", getSchoolId);
        String getDownloadUrl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", getDownloadUrl);

        // Only StudentId varies; the session, date range and month are fixed in the query string.
        final String url = BaseURL + "/api/StudentInfo/getAttendanceDetails?StudentId="
                + CURRENT_CLID_SELECTEDSS + "&Session=2019"
                + "&FromDate=2019-04-01" + "&ToDate=2019-09-01" + "&Month=may";
        Log.e("attendancedetail", url);
        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterfeeAttendanceDetails(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }
        if (isInternet) {
            progressBar.setVisibility(View.VISIBLE);
            final RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Request code 1 is the only code used, and the callbacks do not check it.
            new ExecutePostRequest(getActivity(), 1, requestBody, this, "").execute(new String[]{url});

        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();
            // Re-shows the toast every 1000 ms for 9000 ms so the offline notice stays visible. No
            // request is made in this branch, so the list stays empty.
            new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    tag.show();
                }

                public void onFinish() {
                    tag.show();
                }
            }.start();
        }

        return rootView;
    }

    /**
     * One row of the TotalAtt array, with every value kept as a string. Because it is an inner
     * class, each instance is tied to this fragment, and onPostRequestSuccess creates it from
     * inside the fragment.
     */
    public class MyPojo {

        private String Months;
        private String TotalDays;
        private String present;
        private String Absent;
        private String Attendance;


        public MyPojo(String Months, String TotalDays, String present, String Absent, String Attendance) {
            this.Months = Months;
            this.TotalDays = TotalDays;
            this.present = present;
            this.Absent = Absent;
            this.Attendance = Attendance;
        }

        public String getMonths() {
            return Months;
        }

        public void setMonths(String months) {
            Months = months;
        }

        public String getTotalDays() {
            return TotalDays;
        }

        public void setTotalDays(String totalDays) {
            TotalDays = totalDays;
        }

        public String getpresent() {
            return present;
        }

        public void setpresent(String present) {
            this.present = present;
        }

        public String getAbsent() {
            return Absent;
        }

        public void setAbsent(String absent) {
            Absent = absent;
        }

        public String getAttendance() {
            return Attendance;
        }

        public void setAttendance(String attendance) {
            Attendance = attendance;
        }
    }


    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing TotalAtt key throws before clear runs. In that case the earlier rows are
            // kept, and the no-data view is shown only if the list was already empty.
            JSONArray contacts = jsonObject.getJSONArray("TotalAtt");
            Log.e("contacts", String.valueOf(contacts));
            int leng = contacts.length();
            arrayList.clear();
            // An empty TotalAtt array makes the no-data view visible.
            if (leng == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }

            // getString throws if a row lacks any of the five keys, which stops the loop. Rows
            // already added stay in the list, and the catch block below depends on that.
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                final String Months = c.getString("Months");
                String TotalDays = c.getString("TotalDays");
                String present = c.getString("present");
                String Absent = c.getString("Absent");
                String Attendance = c.getString("Attendance");
                MyPojo list = new MyPojo(Months, TotalDays, present, Absent, Attendance);


                arrayList.add(list);
                progressBar.setVisibility(View.INVISIBLE);

                // Notified after each add, so the adapter refreshes once per row.
                otherRecycleViewAdapter.notifyDataSetChanged();

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
            // A parse error after clear leaves only the rows parsed before it, and the no-data
            // view appears only if there were none.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Hides the spinner whether parsing succeeded or failed.
        progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), "Unable to load attendance", Toast.LENGTH_SHORT).show();
    }
}
