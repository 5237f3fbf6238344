/*
 * Shows the latest fee receipt records for the child selected at login. onCreateView binds the
 * list and the no-data panel, and reads the base URL and the child id from preferences. It builds
 * a getFeesRecipts URL and, if ConnectionManager reports a network, posts the request with this
 * fragment as the listener. onPostRequestSuccess parses the FeesDetails array into MyPojo rows in
 * arrayList, the same list the adapter was built with, and asks the adapter to redraw after each
 * row.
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
import prineren.essms_essms.adapter.OtherRecycleViewAdapterfeePaid;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class FeesPaidDetail extends Fragment implements PostDataExecute{

    public static final String USER_PREF = "USER_PREF";
    String UserName, SAVE_IsPassChange, SESSION_ID, NewsId, USER_ID, CURRENT_CLID_SELECTEDSS;
    SharedPreferences prefs;

    private BottomNavigationView navigation;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    /**
     * Rows for the adapter; cleared on each successful parse before the new rows are added.
     */
    private ArrayList<FeesPaidDetail.MyPojo> arrayList = new ArrayList<>();
    private View loadMoreFooter;
    private OtherRecycleViewAdapterfeePaid otherRecycleViewAdapter;
    private String index;
    private ProgressBar progressBar;
    private View rootView;
    LinearLayout paynows;
    LinearLayout lnr_no_data;
    Context context;
    TextView txt_title;
    String rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fees_paid_detail, container, false);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        ImageView hamberg_menue_id = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still null here; the real adapter is set after it is built below.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        settings.edit();
        SAVE_IsPassChange = settings.getString("SAVE_IsPassChange", "");
        UserName = settings.getString("UserName", "");
        USER_ID = settings.getString("USER_ID", null);
        SESSION_ID = settings.getString("SESSION_ID", "");
        // Id of the selected child, used as the StudentId query value.
        CURRENT_CLID_SELECTEDSS = settings.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Boolean check = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, 0);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String okkk = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", okkk);
        String download_URL = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download_URL);


        // With base URL B and child id 7, this gives
        // B/api/StudentInfo/getFeesRecipts?StudentId=7&Session=-1&optMode=LatestReceipt. The
        // Session value is fixed at -1.
        String  url = BaseURL + "/api/StudentInfo/getFeesRecipts?" + "StudentId=" + CURRENT_CLID_SELECTEDSS + "&" + "Session=-1&optMode=LatestReceipt";
        Log.e("fesurlpaid", url);

        try {
            // Built over arrayList so that rows added later appear on notify. Any exception during
            // construction is swallowed.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterfeePaid(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }

        // The progress bar is shown only when a request is actually sent.
        if (check) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            ExecutePostRequest entertainmentTask = new ExecutePostRequest(getActivity(), 1, body, this, "");
            // Passes request code 1 and this fragment as the listener; the reply reaches the
            // callbacks below.
            entertainmentTask.execute(url);
        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();

            // Re-shows the short toast about once a second for nine seconds and once more at the
            // end.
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

    @Override
    public void onPostRequestSuccess(int requestCode, String response) {

        try {

            JSONObject jsonObject1 = new JSONObject(response);
            // FeesDetails must be present. Without it JSONException skips the loop, and arrayList
            // keeps any earlier rows because it is cleared only after this point.
            JSONArray jsonArray = jsonObject1.getJSONArray("FeesDetails");
            Log.e("contacts",String.valueOf(jsonArray));
            // An empty array shows the no-data panel; nothing in this class hides it again.
            if (jsonArray.length() == 0) {
                lnr_no_data.setVisibility(LinearLayout.VISIBLE);
            }
            arrayList.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The reply key modeofpayment is lowercase, while the field is named
                // ModeOfPayment.
                FeesPaidDetail.MyPojo s = new FeesPaidDetail.MyPojo(jsonObject.getString("FeeReceiptNo"),

                        jsonObject.getString("DueAmount"), jsonObject.getString("modeofpayment"),jsonObject.getString("MonthName"), jsonObject.getString("FeeReceiptDate"));

                arrayList.add(s);
                // INVISIBLE rather than GONE, so the bar keeps its space in the layout. Notifying
                // inside the loop redraws the list after each row.
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hides the bar even for an empty array or after a parse error.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {

    }

    /**
     * One receipt row: five strings copied unchanged from the reply, with no parsing of amounts or
     * dates.
     */
    public class MyPojo {


        private String FeeReceiptNo, DueAmount, ModeOfPayment, MonthName,FeeReceiptDate;



        /**
         * Arguments must stay in this order: receipt number, due amount, payment mode, month name,
         * receipt date. Swapping two of them at the call site would put values under the wrong
         * getters.
         */
        public MyPojo(String FeeReceiptNo, String DueAmount, String ModeOfPayment, String MonthName,String FeeReceiptDate) {

            this.FeeReceiptNo = FeeReceiptNo;
            this.DueAmount = DueAmount;
            this.ModeOfPayment = ModeOfPayment;
            this.MonthName = MonthName;
            this.FeeReceiptDate = FeeReceiptDate;
        }

        public String getFeeReceiptNo() {
            return FeeReceiptNo;
        }

        public void setFeeReceiptNo(String FeeReceiptNo) {
            this.FeeReceiptNo = FeeReceiptNo;
        }

        public String getDueAmount() {
            return DueAmount;
        }

        public void setDueAmount(String DueAmount) {
            this.DueAmount = DueAmount;
        }

        public String getModeOfPayment() {
            return ModeOfPayment;
        }

        public void setModeOfPayment(String ModeOfPayment) {
            this.ModeOfPayment = ModeOfPayment;
        }

        public String getMonthName() {
            return MonthName;
        }

        public void setMonthName(String MonthName) {
            this.MonthName = MonthName;
        }

        public String getFeeReceiptDate() {
            return FeeReceiptDate;
        }

        public void setFeeReceiptDate(String FeeReceiptDate) {
            this.FeeReceiptDate = FeeReceiptDate;
        }

    }
}
