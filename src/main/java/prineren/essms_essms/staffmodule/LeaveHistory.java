/*
 * Lists the signed-in staff member's leave applications, with type, dates and status, in a
 * one-column RecyclerView and offers a button that opens LeaveApplyActs. onCreateView reads the
 * stored user, authentication and device ids plus the base address and builds a GetHRLeaveApply
 * URL. It then attaches an adapter over arrayList and, when online, starts an ExecutePostRequest
 * that calls back into this fragment. onPostRequestSuccess rebuilds arrayList and notifies the
 * adapter. onPostRequestFailed hides the spinner and shows a toast rather than the no-data panel.
 */
package prineren.essms_essms.staffmodule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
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
import prineren.essms_essms.adapter.OtherRecyclerLeaveHistory;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * A simple {@link Fragment} subclass.
 */
public class LeaveHistory extends Fragment implements PostDataExecute {


    private View rootView;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String index;
    private ProgressBar progressBar;
    FloatingActionButton floatingActionButton;
    LinearLayout lnr_no_data;

    String SESSION_ID, SAVE_IsPassChange, UserName, USER_ID, SAVE_CHILD_IDS, NewsId, USER_PASSWORD, _GET_USER_AUTHENTICATION_IDSS, USER_DeviceID_PUTSS;
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";

    String TodayStudentAbsentss, TodayStudentpresentsss;
    private View loadMoreFooter;

    private OtherRecyclerLeaveHistory otherRecycleViewAdapter;

    /**
     * Rows for the list; this same instance is passed to the adapter and is cleared and refilled
     * in place by the callbacks, so it must not be swapped for a new list.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();


    public LeaveHistory() {
        // Required empty public constructor
    }

    Fragment fragment = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_leave_history2, container, false);
        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.fab_add);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LeaveApplyActs.class);
                startActivity(i);
            }
        });
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        // A grid with a single span, so rows stack as one column.
        manager = new GridLayoutManager(getActivity(), 1);

        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);


        SharedPreferences spp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        spp.edit();
        SAVE_IsPassChange = spp.getString("SAVE_IsPassChange", "");
        UserName = spp.getString("UserName", "");
        // Only USER_ID defaults to null, which string concatenation writes into the URL as the
        // text null; the other values default to empty strings.
        USER_ID = spp.getString("USER_ID", null);
        SAVE_CHILD_IDS = spp.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        _GET_USER_AUTHENTICATION_IDSS = spp.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_DeviceID_PUTSS = spp.getString("USER_DeviceID_PUT", "");

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getActivity());


        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String baseurl = prefs.getString("BaseURL", null);

        Log.e("BaseURL", baseurl);
        Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
        Log.e("downloadurlcomes", prefs.getString("C1", ""));

        // Credentials travel as query parameters joined without URL encoding, while the form body
        // below carries only fixed fields.
        final String url = baseurl + "/API/Teacher/GetHRLeaveApply" + "?UserId=" + USER_ID + "&authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&DeviceId=" + USER_DeviceID_PUTSS;

        try {

            // Created after the preferences are read and before the request starts, and replaces
            // whatever adapter was attached above.
            otherRecycleViewAdapter = new OtherRecyclerLeaveHistory(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        } catch (Exception e) {

        }
        // When online, the progress bar stays visible until a callback hides it; request code 1 is
        // passed through to the callbacks, which do not check it.
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            new ExecutePostRequest(getActivity(), 1, body, this, "").execute(url);

        } else {
            final Toast toast = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            toast.show();
            CountDownTimer toastCountDown;
            // A LENGTH_SHORT toast disappears quickly, so this 9000 ms timer shows the same toast
            // again on each 1000 ms tick and once more at the end, keeping the message up for
            // roughly nine seconds.
            toastCountDown = new CountDownTimer(9000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toast.show();
                }

                public void onFinish() {
                    toast.show();
                }
            };
            toastCountDown.start();


        }

        return rootView;
    }

    /**
     * Reads the "LeaveApplyDetails" array. Every element needs Leave_Type, FromDate, ToDate and
     * Status as strings; if any key is missing, parsing stops at that element, the rows are
     * cleared and the empty state is shown.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        new ArrayList<>();
        arrayList.clear();
        otherRecycleViewAdapter.notifyDataSetChanged();

        try {

            JSONObject obj = new JSONObject(response);

                JSONArray dataArray = obj.getJSONArray("LeaveApplyDetails");

            // Only an empty array or a parse error shows the no-data panel; a failed request
            // leaves the panel as it is.
            if (dataArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject dataobj = dataArray.getJSONObject(i);
                MyPojo myPojo = new MyPojo(dataobj.getString("Leave_Type"), dataobj.getString("FromDate"),dataobj.getString("ToDate"),dataobj.getString("Status"));
                // The list is cleared at the start of each response, so rows are not appended twice.
                arrayList.add(myPojo);

                // Hidden after each row; the call after the try block covers the empty-array and
                // error paths.
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Example: with four elements and Status missing from the fourth, the three rows
            // already parsed are removed again, so the screen shows either the whole array or no
            // rows at all.
            arrayList.clear();
            otherRecycleViewAdapter.notifyDataSetChanged();
            lnr_no_data.setVisibility(View.VISIBLE);
        }

        // Runs on every path, including an empty array or a parse error, where the in-loop call
        // never runs.
        progressBar.setVisibility(View.GONE);


    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Reports the failure with a short message instead of showing the no-data panel; the rows
        // are left as they were.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load leaves", Toast.LENGTH_SHORT).show();
    }

/**
 * One application row holding the four values as strings, as read from the response. As a
 * non-static inner class, each instance keeps a reference to the fragment that created it.
 */
public class MyPojo {

    private String   Leave_Type;
    private String FromDate;
    private String ToDate;
    private String Status;

    public MyPojo(String Leave_Type, String FromDate, String ToDate, String Status) {
        this.Leave_Type = Leave_Type;
        this.FromDate = FromDate;
        this.ToDate = ToDate;
        this.Status = Status;
    }

    public String getLeave_Type() {
        return Leave_Type;
    }

    public void setLeave_Type(String Leave_Type) {
        this.Leave_Type = Leave_Type;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}

}
