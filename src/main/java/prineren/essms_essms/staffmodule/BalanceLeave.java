/*
 * Lists the signed-in staff member's leave balances in a one-column RecyclerView and offers a
 * button that opens LeaveApplyActs. onCreateView reads the user, authentication and device ids
 * from the default preferences and the server base address from USER_PREF. It joins them into a
 * LeaveApplyData URL, attaches an adapter over arrayList and, when the network is up, starts an
 * ExecutePostRequest that reports back to this fragment. onPostRequestSuccess refills arrayList
 * from the response and notifies the adapter, which is created before the request starts.
 * onPostRequestFailed only changes which indicators are visible.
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
import prineren.essms_essms.adapter.OtherRecyclerBalanceLeave;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * A simple {@link Fragment} subclass.
 */
public class BalanceLeave extends Fragment implements PostDataExecute {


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

    private OtherRecyclerBalanceLeave otherRecycleViewAdapter;

    /**
     * Rows for the list; this same instance is passed to the adapter and is cleared and refilled
     * in place by onPostRequestSuccess, so it must not be swapped for a new list.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();


    public BalanceLeave() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_balance_leave, container, false);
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
        final String url = baseurl + "/API/Teacher/LeaveApplyData" + "?UserId=" + USER_ID + "&authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&DeviceId=" + USER_DeviceID_PUTSS;

        try {

            // Created after the preferences are read and before the request starts, and replaces
            // whatever adapter was attached above.
            otherRecycleViewAdapter = new OtherRecyclerBalanceLeave(getActivity(), arrayList);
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
     * Clears the rows first, then expects a JSON object with a LeaveBalance array whose elements
     * each have LName, EmployeeId and Balance. A missing key throws JSONException mid-loop, and
     * rows added before it stay on screen. Example: with three elements and Balance missing from
     * the third, two rows show and the no-data panel stays hidden; if the first element is bad,
     * the list is empty and the panel appears.
     */
    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        new ArrayList<>();
        arrayList.clear();
        otherRecycleViewAdapter.notifyDataSetChanged();

        try {

            JSONObject obj = new JSONObject(response);

                JSONArray dataArray = obj.getJSONArray("LeaveBalance");

            // The no-data panel is only ever made visible, here and on failure; nothing in this
            // class hides it again.
            if (dataArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject dataobj = dataArray.getJSONObject(i);
                MyPojo myPojo = new MyPojo(dataobj.getString("LName"), dataobj.getString("EmployeeId"), dataobj.getString("Balance"));
                // Rows are appended to the list, which is cleared when each successful response
                // arrives, so only the latest response is shown.
                arrayList.add(myPojo);

                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every path, including an empty array or a parse error, where the in-loop call
        // never runs.
        progressBar.setVisibility(View.GONE);


    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Hides the spinner and shows the no-data panel; the rows are left as they were.
        progressBar.setVisibility(View.GONE);
        lnr_no_data.setVisibility(View.VISIBLE);
    }

/**
 * One balance row holding the three values as strings, as read from the response. As a non-static
 * inner class, each instance keeps a reference to the fragment that created it.
 */
public class MyPojo {
    private String LName,EmployeeId,Balance;

    public MyPojo(String LName, String EmployeeId, String Balance) {
        this.LName = LName;
        this.EmployeeId = EmployeeId;
        this.Balance = Balance;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }
}

}
