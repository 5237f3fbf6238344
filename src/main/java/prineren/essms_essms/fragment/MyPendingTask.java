/*
 * Lists the signed-in user's pending tasks, fetched from the task-management server, and drops a
 * task from the list once it is closed. onCreateView builds a one-column list over arrayList and
 * posts one request. onPostRequestSuccess rebuilds arrayList in place from the reply's MyTask
 * array. The row adapter, which holds this fragment, calls dilogvalues with a task id once the
 * close dialog is done, and that call removes the matching row locally without asking the server
 * again.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterPendingtask;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * The user's open (pending) tasks, read like AssignedTask from GetMyTask. A row opens the remark
 * dialog that closes the task (OtherRecycleViewAdapterPendingtask).
 */
public class MyPendingTask extends Fragment implements PostDataExecute {

    /**
     * Shared by reference with the adapter, so every change goes through clear, add or remove on
     * this same list.
     */
    private final ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewAdapterPendingtask otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private LinearLayout lnr_no_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_pending_task, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        RecyclerView otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The fragment is passed first so the adapter can call dilogvalues back on it.
        otherRecycleViewAdapter = new OtherRecycleViewAdapterPendingtask(this, getActivity(), arrayList);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // The query combines values from two preference stores: the user, device and
        // authentication ids come from the default preferences, and the base URL and school id
        // come from USER_PREF.
        String url = prefs.getString("BaseURL", null) + "/API/TaskManagement/GetMyTask?UserId=" + settings.getString("USER_ID", null)
                + "&DeviceId=" + settings.getString("USER_DeviceID_PUT", "")
                + "&authenticationID=" + settings.getString("_GET_USER_AUTHENTICATION_ID", "")
                + "&schoolId=" + prefs.getString("SchoolId", "");

        // When offline, nothing is requested and the empty-state panel keeps its layout
        // visibility.
        if (ConnectionManager.isNetworkOnline(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            new ExecutePostRequest(getActivity(), 1, body, this, "").execute(url);
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /** The task with this id was chosen in the close dialog: it is no longer pending. */
    public void dilogvalues(String taskId) {
        // Linear search by id: only the first match is removed, and the loop stops right after it
        // because removal shifts every later index. An id that is not in the list removes nothing.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getTaskId().equals(taskId)) {
                arrayList.remove(i);
                // Notifying a single removal lets the list animate that one row away instead of
                // redrawing every row; i is still the removed row's position here.
                otherRecycleViewAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // Rechecked here because closing the last task must bring back the empty-state panel.
        lnr_no_data.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        // Cleared first so a repeated reply replaces the rows rather than doubling them.
        arrayList.clear();
        try {
            // A missing MyTask array or a missing key in any row throws and ends the loop, so only
            // the rows before the failing one are kept; the refresh below still runs.
            JSONArray tasks = new JSONObject(response).getJSONArray("MyTask");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                arrayList.add(new MyPojo(task.getString("TaskName"), task.getString("CategoryName"), task.getString("DelayTime"),
                        task.getString("DueDate"), task.getString("RequiredAttachment"), task.getString("TaskId")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        otherRecycleViewAdapter.notifyDataSetChanged();
        lnr_no_data.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Only the spinner is hidden; any rows already shown stay on screen.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * One pending task. As in the sibling task rows, getEmployeeName gives the task's name (the row
     * shows it in emp_name) and getEndDate its due date.
     */
    public static class MyPojo {
        /**
         * TaskId is the value dilogvalues compares with equals; getString in the reply handler
         * either returns text or throws, so it is never null here.
         */
        private final String EmployeeName, CategoryName, DelayTime, EndDate, RequiredAttachment, TaskId;

        public MyPojo(String taskName, String categoryName, String delayTime, String dueDate, String requiredAttachment, String taskId) {
            this.EmployeeName = taskName;
            this.CategoryName = categoryName;
            this.DelayTime = delayTime;
            this.EndDate = dueDate;
            this.RequiredAttachment = requiredAttachment;
            this.TaskId = taskId;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getDelayTime() {
            return DelayTime;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getRequiredAttachment() {
            return RequiredAttachment;
        }

        public String getTaskId() {
            return TaskId;
        }
    }
}
