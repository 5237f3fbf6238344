/*
 * Shows the logged-in user's assigned tasks in a one-column list. onCreateView inflates the layout
 * and reads the user, device and authentication ids from the default shared preferences, plus the
 * base URL and school id from USER_PREF. It builds the GetMyTask URL and, when online, starts
 * ExecutePostRequest with this fragment as the PostDataExecute callback; when offline, it shows a
 * toast repeatedly instead. onPostRequestSuccess turns the "MyTask" JSON array into MyPojo rows in
 * arrayList, the list the adapter was built with, and notifies the adapter. The adapter must
 * therefore exist before a response arrives. onPostRequestFailed only hides the spinner and shows
 * a toast.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterAssignedTask;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class AssignedTask extends Fragment implements PostDataExecute {
    String SAVE_IsPassChange, NewsId, UserName;
    LinearLayout paynows;
    String USER_DeviceID_PUT, USER_ID, SESSION_ID, _GET_USER_AUTHENTICATION_IDSS, CURRENT_CLID_SELECTEDSS;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    LinearLayout lnr_no_data;
    TextView txt_title;
    private View rootView;
    Context context;
    private ProgressBar progressBar;
    private BottomNavigationView navigation;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView otherRecyclerView;
    private OtherRecycleViewAdapterAssignedTask otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private String index;
    private View loadMoreFooter;
    String rootview;


    /**
     * The success callback clears and refills this same instance and never replaces it, so the
     * reference handed to the adapter stays the one being filled.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assigned_task, container, false);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        ImageView menu_hambrg = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sharedPreferences.edit();
        USER_DeviceID_PUT = sharedPreferences.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        // The default here is null rather than "", so a missing USER_ID is concatenated into the
        // URL as the text "null". The same happens to BaseURL below when it is absent.
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        final Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", String.valueOf(BaseURL));
        String SCHOOLID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SCHOOLID);
        String dowloadurl = prefs.getString("C1","");
        Log.e("downloadurlcomes",dowloadurl);

        // The query values are appended without URL encoding, so an id containing '&' or a space
        // reaches the server unescaped and can split the query string.
        String URL = BaseURL + "/API/TaskManagement/GetMyTask?" + "UserId=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&schoolId=" + SCHOOLID;
        Log.e("asigntaskmanager", URL);
        try {
            otherRecycleViewAdapter = new OtherRecycleViewAdapterAssignedTask(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }
        if (isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            // The form body is constant, with category_name and page 1, and carries no user data;
            // the user identifiers travel only in the query string built above.
            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            // Request id 1 is passed, but neither callback below looks at requestID.
            new ExecutePostRequest(getActivity(), 1, body, this, "").execute(URL);
        } else {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();

            // keep re-showing the offline toast for a while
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
    @Override
    public void onPostRequestSuccess(int requestID, String response) {

        try {
            JSONObject jsonObj = new JSONObject(response);
            // getJSONArray throws JSONException if "MyTask" is missing or is not an array. That
            // happens before the clear below, so the earlier rows stay in the list and the spinner
            // is still hidden afterwards.
            JSONArray contacts = jsonObj.getJSONArray("MyTask");
            Log.e("contacts", String.valueOf(contacts));
            int length=contacts.length();
            // Clearing first makes a repeated response replace the rows rather than append to
            // them.
            arrayList.clear();
            // With zero tasks the no-data layout is shown and the loop below does not run.
            if(length==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            // looping through all tasks
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                // Each getString throws if its key is absent. If the third task lacks "DueDate",
                // the first two rows are already added and notified, and parsing stops there. The
                // arguments are positional: "TaskName" lands in EmployeeName and "DueDate" lands
                // in EndDate.
                AssignedTask.MyPojo arrayList1 =
                        new AssignedTask.MyPojo
                                (c.getString("TaskName"), c.getString("CategoryName"), c.getString("DelayTime"), c.getString("DueDate"), c.getString("AssignedBy"),
                                        c.getString("RequiredAttachment"),  c.getString("TaskId") );
                arrayList.add(arrayList1);
                progressBar.setVisibility(View.INVISIBLE);
                // The adapter is notified after every row rather than once after the loop.
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after both a full parse and a caught JSONException, so the spinner is hidden
        // either way.
        progressBar.setVisibility(View.INVISIBLE);


    }
    @Override
    public void onPostRequestFailed(int requestID, String response) {
        // The failure body in response is not read; the user sees only a fixed message.
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-static inner class: each instance keeps a reference to the enclosing fragment and has
     * to be created through one, as the success callback does.
     */
    public class MyPojo {

        /**
         * Holds the task's "TaskName" value, not an employee's name, because of how the
         * constructor maps its arguments.
         */
        private String EmployeeName;
        private String CategoryName;
        private String DelayTime;
        /**
         * Holds the JSON "DueDate" value, passed in as the fourth constructor argument.
         */
        private String EndDate;
        private String AssignedBy;
        private String RequiredAttachment;
        private String TaskId;



        /**
         * The parameter names do not describe what is stored. Fields are filled strictly by
         * position, so callers must pass task name, category, delay, due date, assigner,
         * attachment flag and task id in that order.
         */
        public MyPojo(String AcademicYear,String AssignmentName, String ClassWorkName, String DueDate, String VehicleName, String SubjectName, String StartTime) {

            this.EmployeeName = AcademicYear;
            this.CategoryName = AssignmentName;
            this.DelayTime = ClassWorkName;
            this.EndDate = DueDate;
            this.AssignedBy = VehicleName;
            this.RequiredAttachment = SubjectName;
            this.TaskId = StartTime;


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

        public String getAssignedBy() {
            return AssignedBy;
        }

        public void setAssignedBy(String assignedBy) {
            AssignedBy = assignedBy;
        }

        public String getRequiredAttachment() {
            return RequiredAttachment;
        }

        public void setRequiredAttachment(String requiredAttachment) {
            RequiredAttachment = requiredAttachment;
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }
    }
}
