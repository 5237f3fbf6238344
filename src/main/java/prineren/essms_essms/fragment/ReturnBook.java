/*
 * Lists the library return history of the student stored under CURRENT_CLID_SELECTED_LOGIN in one
 * unpaged request. onCreateView builds the getLibraryDetails URL with optMode=GetReturnInfo and
 * starts ExecutePostRequest with request code 1 and this fragment as the callback.
 * onPostRequestSuccess turns each LibraryDetails entry into a MyPojo row in arrayList, which the
 * adapter displays. Either callback hides the progress bar, and the no-data panel appears when no
 * row could be listed.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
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
import prineren.essms_essms.adapter.OtherRecycleViewreturnBook;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

@SuppressWarnings("ALL")
public class ReturnBook extends Fragment implements PostDataExecute {


    private View rootView;

    private RecyclerView otherRecyclerView;
    private OtherRecycleViewreturnBook otherRecycleViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared with the adapter by reference; rows appear only by adding here and then notifying the
     * adapter.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private String index;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    String USER_PASSWORD, TodayStudentAbsentss, TodayStudentpresentsss, SESSION_ID, UserName, USER_ID, SAVE_IsPassChange, SAVE_CHILD_IDS;
    String NewsId;
    private GridLayoutManager manager;
    private View loadMoreFooter;
    LinearLayout lnr_no_data;
    private ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_return_book, container, false);
        progressBar = rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // The adapter field is still unset at this point; the real adapter is attached after the
        // URL is built.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        lnr_no_data = rootView.findViewById(R.id.lnr_no_datas);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        // The student ID comes from CURRENT_CLID_SELECTED_LOGIN, the same key the notice screen
        // uses for its StudentId.
        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getActivity());

        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolIDComes);
        String WebSiteurlsss = prefs.getString("C1", "");
        Log.e("downloadurlcomes", WebSiteurlsss);

        // optMode=GetReturnInfo selects the return records; the student ID is the only per-user
        // value in the URL.
        final String url = BaseURL + "/api/StudentInfo/getLibraryDetails?StudentID=" + SAVE_CHILD_IDS + "&optMode=GetReturnInfo";
        Log.e("TodayTime", url);
        try {
            // The fragment instance and its list outlive the view, so clearing before a new
            // adapter is built keeps a recreated view from showing each book twice.
            arrayList.clear();
            otherRecycleViewAdapter = new OtherRecycleViewreturnBook(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {

        }
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            // The form body's category and page fields are fixed values, and the JSON argument is
            // empty; there is no paging here.
            new ExecutePostRequest(getActivity(), 1, requestBody, ReturnBook.this, "").execute(url);
        } else {

            Toast t = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            t.show();

            // Re-shows the offline toast every second for nine seconds and once more at the end,
            // keeping it visible.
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
    public void onPostRequestSuccess(int requestedCode, String result) {
        new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.getJSONArray("LibraryDetails");
            // Only an empty but present LibraryDetails array reaches this check; a missing array
            // throws and is handled in the catch.
            if (jsonArray.length() == 0) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The arguments follow the constructor's order, so swapping any two keys would put
                // dates or fines in the wrong fields.
                MyPojo jcbRef = new MyPojo(
                        jsonObject.getString("IssueDate"),
                        jsonObject.getString("DueDate"),
                        jsonObject.getString("ReturnDate"),
                        jsonObject.getString("AccessionNo"),
                        jsonObject.getString("BookTitle"),
                        jsonObject.getString("StudentName"),
                        jsonObject.getString("FineTypeAmount"),
                        jsonObject.getString("FineDay"));

                arrayList.add(jcbRef);
                progressBar.setVisibility(View.GONE);
                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A missing key or bad JSON stops parsing; the no-data panel appears only when no row
            // was added before the failure, so a partial list stays visible.
            e.printStackTrace();
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Runs after both a normal parse and a JSONException, so the spinner always stops.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Failures hide the progress bar and show the no-data view when nothing is listed.
     */
    @Override
    public void onPostRequestFailed(int requestedCode, String result) {
        progressBar.setVisibility(View.GONE);
        if (arrayList.isEmpty()) {
            lnr_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One returned book; all values, including dates and fine amounts, stay as the strings the
     * server sent.
     */
    public class MyPojo {
        private String IssueDate;
        private String DueDate;
        private String ReturnDate;
        private String AccessionNo;
        private String BookTitle;
        private String StudentName;
        private String FineTypeAmount;
        private String FineDay;

        /**
         * The parameter order is what the JSON parsing above relies on.
         */
        public MyPojo(String issueDate, String dueDate, String returnDate, String accessionNo, String bookTitle, String studentName, String fineTypeAmount, String fineDay) {
            this.IssueDate = issueDate;
            this.DueDate = dueDate;
            this.ReturnDate = returnDate;
            this.AccessionNo = accessionNo;
            this.BookTitle = bookTitle;
            this.StudentName = studentName;
            this.FineTypeAmount = fineTypeAmount;
            this.FineDay = fineDay;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String issueDate) {
            IssueDate = issueDate;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String returnDate) {
            ReturnDate = returnDate;
        }

        public String getAccessionNo() {
            return AccessionNo;
        }

        public void setAccessionNo(String accessionNo) {
            AccessionNo = accessionNo;
        }

        public String getBookTitle() {
            return BookTitle;
        }

        public void setBookTitle(String bookTitle) {
            BookTitle = bookTitle;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String studentName) {
            StudentName = studentName;
        }

        public String getFineTypeAmount() {
            return FineTypeAmount;
        }

        public void setFineTypeAmount(String fineTypeAmount) {
            FineTypeAmount = fineTypeAmount;
        }

        public String getFineDay() {
            return FineDay;
        }

        public void setFineDay(String fineDay) {
            FineDay = fineDay;
        }
    }
}
