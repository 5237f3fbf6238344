/*
 * Lists the user's team tasks in a one-column RecyclerView, with a button that opens AddTask.
 * onCreateView reads user, device and authentication values from the default preferences and
 * BaseURL and SchoolId from USER_PREF. It then builds the GetTeamTask URL and, when
 * ConnectionManager reports a network, hands the URL to ExecutePostRequest with request code 1.
 * The PostDataExecute callbacks below handle the outcome: onPostRequestSuccess refills arrayList,
 * the list the adapter was built over, while onPostRequestFailed only hides the bar and shows a
 * toast.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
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
import prineren.essms_essms.activity.AddTask;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterTeamTask;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class MyTeamTask extends Fragment implements PostDataExecute {
    private View rootView;
    private String index;
    private GridLayoutManager manager;
    FloatingActionButton floatingActionButton;
    private View loadMoreFooter;
    private RecyclerView otherRecyclerView;
    LinearLayout paynows;

    private ProgressBar progressBar;
    private BottomNavigationView navigation;
    /**
     * Shared with the adapter: onPostRequestSuccess clears and refills this list in place, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewAdapterTeamTask otherRecycleViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    String rootview;
    TextView txt_title;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    Context context;
    String SAVE_IsPassChange;
    String USER_ID, SESSION_ID, USER_DeviceID_PUT;
    String UserName;
    String _GET_USER_AUTHENTICATION_IDSS;
    String CURRENT_CLID_SELECTEDSS;
    String NewsId;
    /**
     * Empty-state layout, shown when the response holds no tasks or when parsing fails before any
     * row is added.
     */
    LinearLayout lnr_no_data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_team_task, container, false);
        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.fab_add);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AddTask.class);
                startActivity(i);

            }
        });
        lnr_no_data=(LinearLayout)rootView.findViewById(R.id.lnr_no_datas);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column list.
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        // Missing strings here become empty, except USER_ID, which defaults to null and then
        // appears as the text "null" in the URL.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        USER_DeviceID_PUT = preferences.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = preferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        SAVE_IsPassChange = preferences.getString("SAVE_IsPassChange", "");
        UserName = preferences.getString("UserName", "");
        USER_ID = preferences.getString("USER_ID", null);
        SESSION_ID = preferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = preferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());

        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        // BaseURL must already be stored in USER_PREF, because it prefixes the API path.
        String downloadUrl = prefs.getString("BaseURL", null);
        Log.e("BaseURL", downloadUrl);

        String schoolId = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);

        String CC = prefs.getString("C1", "");
        Log.e("downloadurlcomes", CC);


        // The query string carries the user id, device id, authentication id and school id.
        String url = downloadUrl + "/API/TaskManagement/GetTeamTask?UserId=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&schoolId=" + schoolId;
        Log.e("myteamtask", url);
        try {

            otherRecycleViewAdapter = new OtherRecycleViewAdapterTeamTask(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }

        if (isOnline == true) {
            progressBar.setVisibility(View.VISIBLE);

            // The form body sent with the request holds a fixed category_name and page 1, while
            // the task query itself is in the URL.
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // Passes request code 1 and this fragment, as the PostDataExecute implementation, so
            // the callbacks below receive the outcome.
            ExecutePostRequest executePostRequest = new ExecutePostRequest(getActivity(), 1, requestBody, MyTeamTask.this, "");
            executePostRequest.execute(new String[]{url});


        } else {
            Toast t = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            t.show();
            // The toast is shown again on each one-second tick of this nine-second timer and once
            // at its end, which keeps the message on screen for about nine seconds.
            new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    t.show();
                }

                public void onFinish() {
                    t.show();
                }

            }.start();
        }


        return rootView;
    }


    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        try {
            JSONObject getAttendanceArray = new JSONObject(response);

            JSONArray jsonArray = getAttendanceArray.getJSONArray("TeamTask");
            Log.e("contacts", String.valueOf(jsonArray));
            int length = jsonArray.length();

            arrayList.clear();
            if (length == 0){
                lnr_no_data.setVisibility(View.VISIBLE);

            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The constructor puts TaskName in the first field, CategoryName, DelayTime and
                // DueDate next, and EmployeeName last. The adapter therefore reads TaskName
                // through getEmployeeName and EmployeeName through getEmployeeNames.
                MyPojo myPojo = new MyPojo(jsonObject.getString("TaskName"), jsonObject.getString("CategoryName"),
                        jsonObject.getString("DelayTime"), jsonObject.getString("DueDate"), jsonObject.getString("EmployeeName"));
                arrayList.add(myPojo);

                // The bar is hidden and the adapter is notified after each row rather than once
                // after the loop.
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getActivity(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, including an empty array, where the loop never runs.
        progressBar.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds one task row filled from a TeamTask entry, with its five strings set by the
     * constructor and exposed through plain getters and setters.
     */
    public class MyPojo {
        private String EmployeeName;
        private String CategoryName;
        private String DelayTime;
        private String EndDate;
        private String EmployeeNames;

        public MyPojo(String employeeName, String categoryName, String delayTime, String endDate, String employeeNames) {
            EmployeeName = employeeName;
            CategoryName = categoryName;
            DelayTime = delayTime;
            EndDate = endDate;
            EmployeeNames = employeeNames;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String employeeName) {
            EmployeeName = employeeName;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public String getDelayTime() {
            return DelayTime;
        }

        public void setDelayTime(String delayTime) {
            DelayTime = delayTime;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getEmployeeNames() {
            return EmployeeNames;
        }

        public void setEmployeeNames(String employeeNames) {
            EmployeeNames = employeeNames;
        }
    }

}
