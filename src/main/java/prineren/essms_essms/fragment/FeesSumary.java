/*
 * Loads one student's fee ledger from the school server and shows it as three totals above a list
 * of installments, each with its own per-head breakdown. onCreateView binds the views, reads the
 * base URL from the USER_PREF file and the selected student id from the default preferences,
 * builds a query-string URL and, when a network is reported, posts the request with this fragment
 * as the PostDataExecute callback. onPostRequestSuccess parses the JSON reply into MyPojo rows
 * that carry HeadSummary arrays, formats every amount to two decimals with group separators, and
 * refreshes the adapter, which reads the same arrayList. onPostRequestFailed only hides the
 * progress bar and shows a message.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterfeeSummary;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class FeesSumary extends Fragment implements PostDataExecute {


    /**
     * Installment rows the adapter displays; the response handler clears and refills this same
     * list instead of replacing it, so the adapter keeps seeing it.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BottomNavigationView navigation;
    private ProgressBar progressBar;
    Context context;
    String rootview;
    private View rootView;
    private View loadMoreFooter;
    /**
     * Second list handed to the adapter at construction; the response handler only clears it.
     */
    private ArrayList<HeadSummary> arrayList1 = new ArrayList<>();
    String SESSION_ID, USER_ID, UserName,
            SAVE_IsPassChange, CURRENT_CLID_SELECTEDSS, NewsId;

    /**
     * Name of the private preferences file that holds BaseURL, SchoolId and C1, separate from the
     * default preferences that hold the login values.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    TextView txt_title, count_numberss, total_count, present_students, absent_students;
    TextView TotalReceivabletext, TotalReceivedtext, TotalNetoutstandingamounttext;
    LinearLayout paynows, lnr_no_data;
    private OtherRecycleViewAdapterfeeSummary otherRecycleViewAdapter;
    private String index;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fees_sumary, container, false);
        // The three total views are written by the response handler, so they must be bound before
        // the request is started further down.
        TotalReceivabletext = (TextView) rootView.findViewById(R.id.TotalReceivable);
        TotalReceivedtext = (TextView) rootView.findViewById(R.id.TotalReceived);
        TotalNetoutstandingamounttext = (TextView) rootView.findViewById(R.id.TotalNetoutstandingamount);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);

        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mySharedPreferences.edit();

        SAVE_IsPassChange = mySharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = mySharedPreferences.getString("UserName", "");
        USER_ID = mySharedPreferences.getString("USER_ID", null);
        SESSION_ID = mySharedPreferences.getString("SESSION_ID", "");
        // The student whose ledger is requested comes from the CURRENT_CLID_SELECTED_LOGIN key,
        // not from USER_ID.
        CURRENT_CLID_SELECTEDSS = mySharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String baseurls = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseurls);

        String comesschooli = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", comesschooli);

        String comesc1 = prefs.getString("C1", "");
        Log.e("downloadurlcomes", comesc1);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getActivity());


        String staticurlone = "/api/StudentInfo/getFeesDetails?StudentId=";
        String statickurltwo = "&Session=-1&optMode=StudentLeger";
        // With student id 42 the URL ends in
        // getFeesDetails?StudentId=42&Session=-1&optMode=StudentLeger, appended directly to the
        // stored base URL with no separator check.
        String newsurl = (baseurls + staticurlone + CURRENT_CLID_SELECTEDSS + statickurltwo);
        Log.e("feesumary", newsurl);


        try {
            // The adapter wraps arrayList and arrayList1 themselves, so later clear/add calls on
            // them followed by notifyDataSetChanged show up without building a new adapter.
            otherRecycleViewAdapter = new OtherRecycleViewAdapterfeeSummary(getActivity(), arrayList, arrayList1);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }

        // The progress bar shown here is hidden again by either callback, including after a JSON
        // parse failure.
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // This fragment is passed as the PostDataExecute listener, the interface whose success
            // and failure methods are implemented below; requestId 1 is the value handed to the
            // request.
            new ExecutePostRequest(getActivity(), 1, requestBody, this, "").execute(
                    newsurl);
        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();

            // Re-shows the same short toast roughly once a second for nine seconds and once more
            // on finish, keeping the offline message on screen longer than a single LENGTH_SHORT.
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
    public void onPostRequestSuccess(int requestId, String results) {
        // Pattern "#,##0.00" always gives two decimals and comma grouping: 1234.5 becomes
        // "1,234.50" and 0 becomes "0.00".
        DecimalFormat f = new DecimalFormat("#,##0.00");
        try {
            JSONObject jobj = new JSONObject(results);
            JSONArray Jarray = jobj.getJSONArray("FeeDetail");
            JSONArray TotalReceivable = jobj.getJSONArray("TotalFeeDetail");
            Log.e("sararaaray", String.valueOf(TotalReceivable));
            int cnt = Jarray.length();

            arrayList.clear();


            // An empty FeeDetail array shows the no-data view; the totals loop below still runs on
            // whatever TotalFeeDetail holds.
            if (cnt == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }


            // Each TotalFeeDetail entry overwrites the same three text views, so with several
            // entries the last one is what remains on screen.
            for (int j = 0; j < TotalReceivable.length(); j++) {
                JSONObject jsonObject = TotalReceivable.getJSONObject(j);

                // getDouble accepts numbers or numeric strings and throws JSONException otherwise,
                // which abandons the rest of the parse.
                double amounts = jsonObject.getDouble("TotalReceivable");
                String TotalReceivables = f.format(amounts).toString();
                TotalReceivabletext.setText(TotalReceivables);

                double amountreivebles = jsonObject.getDouble("TotalReceived");
                String TotalReceived = f.format(amountreivebles).toString();
                TotalReceivedtext.setText(TotalReceived);
                double amountoutstandingamount = jsonObject.getDouble("TotalNetoutstandingamount");
                String TotalNetoutstandingamount = f.format(amountoutstandingamount).toString();
                TotalNetoutstandingamounttext.setText(TotalNetoutstandingamount);
            }

            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject jsonObject = Jarray.getJSONObject(i);

                double amount = jsonObject.getDouble("Netoutstandingamount");
                String netoutstadingamount = f.format(amount).toString();

                double receivable = jsonObject.getDouble("Receivable");
                String receivable1 = f.format(receivable).toString();

                double received = jsonObject.getDouble("Received");
                String received1 = f.format(received).toString();
                Log.e("sadasd", netoutstadingamount);
                // Amounts are stored already formatted, so the row carries display strings rather
                // than numbers.
                MyPojo pojo = new MyPojo(jsonObject.getString("InstallmentDate"), receivable1, received1, netoutstadingamount);

                Log.e("dataasdasd", jsonObject.getString("InstallmentDate"));
                arrayList1.clear();
                JSONArray headsummary = jsonObject.getJSONArray("HeadSummary");
                // A fresh array sized to this installment's HeadSummary entries is built per
                // installment, so rows never share head arrays.
                HeadSummary[] transmodel = new HeadSummary[headsummary.length()];
                for (int j = 0; j < headsummary.length(); j++) {
                    JSONObject jsonObject1 = headsummary.getJSONObject(j);

                    double amountss = jsonObject1.getDouble("Amount");
                    String netoutstadingamounts = f.format(amountss).toString();
                    transmodel[j] = new HeadSummary(jsonObject1.getString("HeadName"), netoutstadingamounts);
                }
                // The head array is attached before the row is added to the list, so the adapter
                // never sees a row without its breakdown.
                pojo.setHeadSummary(transmodel);
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();
                // If a later installment fails to parse, the rows added up to this point stay in
                // the list and remain visible.
                arrayList.add(pojo);
                progressBar.setVisibility(View.INVISIBLE);
                otherRecycleViewAdapter.notifyDataSetChanged();

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * On failure the progress bar is hidden and a short message is shown.
     */
    @Override
    public void onPostRequestFailed(int requestId, String results) {
        // Runs without checking the activity, while the toast below does check it, since
        // getActivity returns null once the fragment is detached.
        progressBar.setVisibility(View.INVISIBLE);
        if (getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), "Unable to load fee details. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One fee head of an installment: its name and its amount as a formatted string; as a
     * non-static inner class each instance keeps a reference to the enclosing fragment.
     */
    public class HeadSummary {
        private String HeadName;
        private String Amount;

        public HeadSummary(String headName, String amount) {
            HeadName = headName;
            Amount = amount;
        }

        public String getHeadName() {
            return HeadName;
        }

        public void setHeadName(String headName) {
            HeadName = headName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }
    }

    /**
     * One installment row holding the date string as received and three formatted amount strings;
     * the head array stays null until setHeadSummary is called.
     */
    public class MyPojo {
        private String InstallmentDate;
        private String Receivable;
        private String Received;
        private String Netoutstandingamount;

        /**
         * Qualified with FeesSumary because the field shares its name with the HeadSummary class.
         */
        private FeesSumary.HeadSummary[] HeadSummary;

        public MyPojo(String installmentDate, String receivable, String received, String netoutstandingamount) {
            InstallmentDate = installmentDate;
            Receivable = receivable;
            Received = received;
            Netoutstandingamount = netoutstandingamount;
        }

        public String getInstallmentDate() {
            return InstallmentDate;
        }

        public void setInstallmentDate(String installmentDate) {
            InstallmentDate = installmentDate;
        }

        public String getReceivable() {
            return Receivable;
        }

        public void setReceivable(String receivable) {
            Receivable = receivable;
        }

        public String getReceived() {
            return Received;
        }

        public void setReceived(String received) {
            Received = received;
        }

        public String getNetoutstandingamount() {
            return Netoutstandingamount;
        }

        public void setNetoutstandingamount(String netoutstandingamount) {
            Netoutstandingamount = netoutstandingamount;
        }

        public FeesSumary.HeadSummary[] getHeadSummary() {
            return HeadSummary;
        }

        public void setHeadSummary(FeesSumary.HeadSummary[] headSummary) {
            HeadSummary = headSummary;
        }

    }


}
