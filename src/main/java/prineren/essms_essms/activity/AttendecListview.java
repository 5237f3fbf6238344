/*
 * Loads one attendance list from a fixed URL on a background thread and shows it in a ListView.
 * onCreate creates the empty contactList and starts GetContacts. doInBackground fetches the JSON
 * through HttpHandler.makeServiceCall and parses the "Table1" rows into maps. onPostExecute then
 * runs on the UI thread, dismisses the progress dialog and binds the maps to the list. contactList
 * is written only in the background step and read only after it finishes, an order AsyncTask
 * keeps.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.HttpHandler;

public class AttendecListview extends AppCompatActivity {
    private String TAG = AttendecListview.class.getSimpleName();
    private ListView lv;
    /**
     * Fixed at class load; the host comes from the "essms.school.host" system property when set,
     * otherwise from the given default, and the query is constant.
     */
    private static String url = System.getProperty("essms.school.host", "http://school.example") + "/api/Teacher/GetStuAttendance?Userid=teacher@school.example&ClassID=3&SectionID=5&AttDate=17/07/2018&DeviceId=DEVICE_ID_PLACEHOLDER&authenticationID=AUTHENTICATION_ID_PLACEHOLDER&SchoolID=1&SessionID=2018";
    /**
     * Each map has keys "id", "name" and "email", filled from Name, FatherName and Status.
     */
    ArrayList<HashMap<String, String>> contactList;
    // Progress Dialog
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendec_listview);
        contactList = new ArrayList<>();
        lv = (ListView) findViewById(R.id.list);
        new GetContacts().execute();
    }
    /**
     * Shows a blocking dialog, fetches and parses off the UI thread, then binds the result.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(AttendecListview.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url);
            Log.e(TAG, "Response from url: " + jsonStr);
            // A null response means the fetch produced nothing; the else branch reports that.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Table1");
                    Log.e("stttd",String.valueOf(contacts));
                    // looping through all rows
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // Keys are remapped: Name goes to "id", FatherName to "name" and Status to
                        // "email", matching the from-keys of the adapter.
                        String id = c.getString("Name");
                        String name = c.getString("FatherName");
                        String email = c.getString("Status");
                        // tmp hash map for single contact
                        HashMap<String, String> contact = new HashMap<>();
                        // adding each child node to HashMap key => value
                        contact.put("id", id);
                        contact.put("name", name);
                        contact.put("email", email);
                        // adding contact to contact list
                        contactList.add(contact);
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // Toasts must be shown from the UI thread, so the error message is posted
                    // there from the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            // The result is unused; the parsed rows pass through contactList instead.
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Updating parsed JSON data into ListView
            SimpleAdapter adapter = new SimpleAdapter(
                    AttendecListview.this, contactList,
                    R.layout.attendece_faculty_mark, new String[]{"id", "name",
                    "email"}, new int[]{R.id.text_name,
                    R.id.rollno, R.id.mobile});
            // The student's name, the father's name and the status, in that order.
            lv.setAdapter(adapter);
        }
    }
}
