/*
 * Lists staff birthdays for the student selected at login, loading once when the view is created.
 * onCreateView binds the list and the no-data panel, reads the base URL from the USER_PREF file
 * and the selected child id from default preferences. If ConnectionManager reports a network, it
 * posts a request with this fragment as the listener. onPostRequestSuccess turns the Birthdays
 * array into MyPojo rows in arrayList, the list the adapter was built with. onPostRequestFailed
 * hides the spinner and shows a toast.
 */
package prineren.essms_essms.fragment;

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
import prineren.essms_essms.adapter.OtherRecycleViewFacultybirthday;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

public class FacultyBirthday extends Fragment implements PostDataExecute {

    public static final String USER_PREF = "USER_PREF";
    String UserName, USER_PASSWORD, SAVE_IsPassChange, SESSION_ID, NewsId, TodayStudentAbsentss, TodayStudentpresentsss, USER_ID, SAVE_CHILD_IDS;
    SharedPreferences prefs;
    LinearLayout lnr_no_data;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView otherRecyclerView;
    private GridLayoutManager manager;
    private ArrayList<MyPojo> arrayList = new ArrayList<>();
    private View loadMoreFooter;
    private OtherRecycleViewFacultybirthday otherRecycleViewAdapter;
    private String index;
    private ProgressBar progressBar;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_faculty_birthday, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 1);
        otherRecyclerView.setLayoutManager(manager);
        // otherRecycleViewAdapter is still null at this point; the adapter is attached after it is
        // created below.
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        settings.edit();
        SAVE_IsPassChange = settings.getString("SAVE_IsPassChange", "");
        UserName = settings.getString("UserName", "");
        USER_ID = settings.getString("USER_ID", null);
        // Id of the child selected at login, which becomes the StudentID query value. If nothing
        // is stored it is an empty string.
        SAVE_CHILD_IDS = settings.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Boolean check = ConnectionManager.isNetworkOnline(getActivity());
        prefs = getActivity().getSharedPreferences(USER_PREF, 0);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);
        String okkk = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", okkk);
        String download_URL = prefs.getString("C1", "");
        Log.e("downloadurlcomes", download_URL);

        // With base URL B and child id 7, the request goes to
        // B/api/StudentInfo/StudentProfile?StudentID=7&optMode=GetEmpBdayInfo. An empty stored id
        // leaves StudentID= blank.
        String url = BaseURL + "/api/StudentInfo/StudentProfile?"  + "StudentID=" + SAVE_CHILD_IDS + "&optMode=GetEmpBdayInfo";


        Log.e("TodayTime", url);

        try {
            // Built over arrayList, so later additions show up after notifyDataSetChanged. Any
            // exception during construction is swallowed.
            otherRecycleViewAdapter = new OtherRecycleViewFacultybirthday(getActivity(), arrayList);
            otherRecyclerView.setAdapter(otherRecycleViewAdapter);
        } catch (Exception e) {
        }

        if (check) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody body = new FormEncodingBuilder()
                    .add("category_name", "noticias")
                    .add("page", String.valueOf(1))
                    .build();
            ExecutePostRequest entertainmentTask = new ExecutePostRequest(getActivity(), 1, body, this, "");
            entertainmentTask.execute(url);
        } else {
            final Toast tag = Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);

            tag.show();

            // Re-shows the toast about every second for nine seconds and once more at the end.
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
            JSONArray jsonArray = jsonObject1.getJSONArray("Birthdays");
            // The list is cleared only after the Birthdays array has been found, so a reply
            // without that key leaves the earlier rows in place.
            arrayList.clear();
            otherRecycleViewAdapter.notifyDataSetChanged();
            // The panel is only ever made visible here; this class never hides it again.
            if (jsonArray.length()== 0) {
                lnr_no_data.setVisibility(LinearLayout.VISIBLE);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // FirstName, Image and DOB are all required. A missing key throws, and the catch
                // below runs with the rows already added.
                MyPojo s = new MyPojo(jsonObject.getString("FirstName"), jsonObject.getString("Image"), jsonObject.getString("DOB"));
                    arrayList.add(s);
                progressBar.setVisibility(View.GONE);

                otherRecycleViewAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure before any row was read shows the no-data panel, so a bad reply
            // looks the same as an empty one.
            if (arrayList.isEmpty()) {
                lnr_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Hides the spinner even when the loop never ran.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Unable to load birthdays", Toast.LENGTH_SHORT).show();
    }

    /**
     * One birthday row: the name, the image value and the date of birth, each kept as the raw
     * string from the reply.
     */
    public class MyPojo {
        private String FirstName, Image, DOB;

        public MyPojo(String FirstName, String Image, String DOB) {
            this.FirstName = FirstName;
            this.Image = Image;
            this.DOB = DOB;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }
    }
}
