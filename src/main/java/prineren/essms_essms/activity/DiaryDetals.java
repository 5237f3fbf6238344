/*
 * Shows every message of one diary entry as a single-column list. onCreate builds the
 * detailed-view URL from the stored user and child and the entry id passed in the intent, checks
 * the network, then loads the reply into arrayList. The adapter shares arrayList, so each change
 * to the list is followed by notifyDataSetChanged and an update of the no-data view. The request
 * queue is stopped in onDestroy.
 */
package prineren.essms_essms.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterDiaryMessage;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * The message thread of one diary entry, opened from a diary row with extra "topheadingdiary"
 * (its DiaryUploadID): who entered each message, when, and the text.
 */
public class DiaryDetals extends AppCompatActivity {

    /**
     * The adapter reads this same list, so it is only changed inside the reply callback, right
     * before notifyDataSetChanged.
     */
    private final ArrayList<MyPojo> arrayList = new ArrayList<>();
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detals);
        final View progressBar = findViewById(R.id.pbHeaderProgress);
        final View lnr_no_data = findViewById(R.id.lnr_no_datas);
        RecyclerView otherRecyclerView = (RecyclerView) findViewById(R.id.otherGridRecucleView);
        // A grid with span 1 lays the messages out as a single column.
        otherRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        final OtherRecycleViewAdapterDiaryMessage adapter = new OtherRecycleViewAdapterDiaryMessage(this, arrayList);
        otherRecyclerView.setAdapter(adapter);

        // No selected child (staff users) is sent as -1, as DiaryFragment sends it.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String studentId = settings.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        if (studentId.equals("")) {
            studentId = "-1";
        }
        // The query values come from two preference stores and the intent extra holding the
        // entry's upload id.
        String url = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("BaseURL", null)
                + "/api/eSSMS_Content/GetDiaryDetailedView?StudentId=" + studentId
                + "&Userid=" + settings.getString("USER_ID", null)
                + "&DiaryUploadID=" + getIntent().getStringExtra("topheadingdiary");

        if (!ConnectionManager.isNetworkOnline(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            // Without a network the method returns before the progress bar is shown, so the list
            // stays empty and the no-data view keeps its layout visibility.
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                // Cleared first so that each reply replaces the list instead of adding to it.
                arrayList.clear();
                try {
                    JSONArray messages = new JSONObject(response).getJSONArray("DiaryDetails");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        arrayList.add(new MyPojo(message.getString("EnteredBy"), message.getString("SentDate"), message.getString("Message")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure part-way through drops the rows read so far, so a partial
                    // thread is never shown and the no-data view appears instead.
                    arrayList.clear();
                    Toast.makeText(DiaryDetals.this, "Could not load the diary", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                // The no-data view is shown exactly when no message was loaded.
                lnr_no_data.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // On a network error only the progress bar is hidden; the list and the no-data
                // view are left unchanged.
                Toast.makeText(DiaryDetals.this, "Could not load the diary", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /** One message of the thread. */
    public static class MyPojo {
        /**
         * Set once in the constructor and never changed.
         */
        private final String EnteredBy, SentDate, Message;

        public MyPojo(String EnteredBy, String SentDate, String Message) {
            this.EnteredBy = EnteredBy;
            this.SentDate = SentDate;
            this.Message = Message;
        }

        public String getEnteredBy() {
            return EnteredBy;
        }

        public String getSentDate() {
            return SentDate;
        }

        public String getMessage() {
            return Message;
        }
    }
}
