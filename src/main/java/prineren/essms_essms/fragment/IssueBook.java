/*
 * Shows the library books issued to the student stored as CURRENT_CLID_SELECTED_LOGIN by sending
 * one getLibraryDetails request with optMode=GetIssueInfo. onCreateView reads the student id from
 * the default preferences and the base URL from USER_PREF, creates the OtherRecycleViewIssueBook
 * adapter over arrayList and sends the request with code 1. onPostRequestSuccess turns each
 * LibraryDetails element into a MyPojo row, appends it to arrayList and notifies the adapter.
 * There is no paging: one request fills the list, and an empty or unparsable result shows the
 * no-data panel.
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
import prineren.essms_essms.adapter.OtherRecycleViewIssueBook;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class IssueBook extends Fragment implements PostDataExecute {
    private View rootView;

    private ProgressBar progressBar;
    private View loadMoreFooter;
    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private String index;




    private OtherRecycleViewIssueBook otherRecycleViewAdapter;

    /**
     * Rows for the adapter; it is cleared in onCreateView so that a recreated view does not show
     * rows from an earlier load twice.
     */
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    String  SAVE_IsPassChange, UserName, SESSION_ID,USER_ID ,USER_PASSWORD, SAVE_CHILD_IDS;
    public static final String USER_PREF = "USER_PREF";
    String TodayStudentAbsentss,NewsId,TodayStudentpresentsss;
    SharedPreferences prefs;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout lnr_no_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_issue_book, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);

        otherRecyclerView.setHasFixedSize(true);

        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        lnr_no_data=(LinearLayout)rootView.findViewById(R.id.lnr_no_datas);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        // An empty stored id is used as is, so the URL then carries an empty StudentID value.
        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Boolean isOnline = ConnectionManager.isNetworkOnline(getActivity());


        prefs = this.getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        String SchoolIDssss                = prefs.getString("SchoolId", "");
        String Downloadurl                = prefs.getString("C1", "");

        Log.e("BaseURL",BaseURL);
        Log.e("SchoolIDComes",SchoolIDssss);
        Log.e("downloadurlcomes",Downloadurl);

        // Only the student id and the fixed mode go into the query; the school id and download URL
        // read above are only logged.
        String url = BaseURL + "/api/StudentInfo/getLibraryDetails?StudentID="+SAVE_CHILD_IDS+"&optMode=GetIssueInfo" ;
        Log.e("TodayTime", url);



        try {
            arrayList.clear();
            // The adapter is built over arrayList, so rows appended in onPostRequestSuccess appear
            // after notifyDataSetChanged.
            otherRecycleViewAdapter = new OtherRecycleViewIssueBook(getActivity(), arrayList);

            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        }catch (Exception e){}

        if (isOnline){

            progressBar.setVisibility(View.VISIBLE);
            final RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();

            // Request code 1; the result returns to this fragment's PostDataExecute methods.
            new ExecutePostRequest(getActivity(), 1, body, this,"").execute( new String[]{url});

        }else{
            Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
            tag.show();

            // keep re-showing the toast for nine seconds
            CountDownTimer tagCnt= new CountDownTimer(9000, 1000) {

                public void onTick(long millisUntilFinished) {
                    tag.show();
                }

                public void onFinish() {
                    tag.show();
                }
            };
            tagCnt.start();
        }

        return rootView;
    }

    /**
     * One issued-book row; the constructor's parameter order matches the order in which
     * onPostRequestSuccess reads the JSON keys.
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

        public MyPojo(String IssueDate, String DueDate, String ReturnDate, String AccessionNo, String BookTitle,
                      String StudentName, String FineTypeAmount, String FineDay) {

            this.IssueDate = IssueDate;
            this.DueDate = DueDate;
            this.ReturnDate = ReturnDate;
            this.AccessionNo = AccessionNo;
            this.BookTitle = BookTitle;
            this.StudentName = StudentName;
            this.FineTypeAmount = FineTypeAmount;
            this.FineDay = FineDay;

        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String IssueDate) {
            this.IssueDate = IssueDate;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String DueDate) {
            this.DueDate = DueDate;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String ReturnDate) {
            this.ReturnDate = ReturnDate;
        }

        public String getAccessionNo() {
            return AccessionNo;
        }

        public void setAccessionNo(String AccessionNo) {
            this.AccessionNo = AccessionNo;
        }

        public String getBookTitle() {
            return BookTitle;
        }

        public void setBookTitle(String BookTitle) {
            this.BookTitle = BookTitle;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String StudentName) {
            this.StudentName = StudentName;
        }

        public String getFineTypeAmount() {
            return FineTypeAmount;
        }

        public void setFineTypeAmount(String FineTypeAmount) {
            this.FineTypeAmount = FineTypeAmount;
        }

        public String getFineDay() {
            return FineDay;
        }

        public void setFineDay(String FineDay) {
            this.FineDay = FineDay;
        }


    }

    @Override
    public void  onPostRequestSuccess(int requestCode, String response) {

        ArrayList<MyPojo> noticesection=new ArrayList<>();
        // parse json response and send the response to adapeter

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("LibraryDetails");
            // With an empty array the panel is shown and the loop below adds nothing.
            if(array.length()==0){
                lnr_no_data.setVisibility(View.VISIBLE);
            }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject values = array.getJSONObject(i);
                    // All eight keys must be present; a missing key throws JSONException and stops
                    // the loop, keeping the rows added before it.
                    MyPojo noticePageLoad1 = new MyPojo(values.getString("IssueDate"), values.getString("DueDate"),
                            values.getString("ReturnDate"), values.getString("AccessionNo"), values.getString("BookTitle"),
                            values.getString("StudentName"), values.getString("FineTypeAmount"), values.getString("FineDay"));


                    arrayList.add(noticePageLoad1);

                    progressBar.setVisibility(View.GONE);
                    otherRecycleViewAdapter.notifyDataSetChanged();

                }







        } catch (JSONException e) {
            e.printStackTrace();
            // The panel is shown only when parsing failed before any row was added.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Hides the progress bar after parsing, including when the array was empty and the loop
        // never ran.
        progressBar.setVisibility(View.GONE);

    }



    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Hides the progress bar and shows a toast; the no-data panel is left as it was.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load books", Toast.LENGTH_SHORT).show();
    }
}
