/*
 * Creates a task for an employee and posts it to the server. onCreate reads the user's ids and the
 * server URL from two preference stores, then asks for the employee list, which fills the spinner
 * and the id list that matches it position by position. The due-date button sets dueDate through a
 * date picker. save checks the fields and the network, posts everything as form parameters, and
 * counts only one exact reply message as success before going back to MainActivity. A single
 * request queue serves both requests and is stopped when the activity is destroyed.
 */
package prineren.essms_essms.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * A new task for a team member (the add button of MyTeamTask): employee, task name, category, due
 * date and whether an attachment is required, posted to TaskManagement as CloseTask is, and
 * answered the same way.
 */
public class AddTask extends AppCompatActivity {

    /**
     * Filled in step with the spinner names, so the spinner's selected position indexes the
     * matching employee id.
     */
    private final ArrayList<String> employeeIds = new ArrayList<>();
    private Spinner employeeSpinner;
    private Button dueButton;
    /**
     * Stays empty until a date is picked, and save refuses while it is empty.
     */
    private String dueDate = "";
    private String baseUrl, schoolId, userId, deviceId, authenticationId;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        employeeSpinner = (Spinner) findViewById(R.id.add_task_employee);
        dueButton = (Button) findViewById(R.id.add_task_due);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        userId = settings.getString("USER_ID", "");
        deviceId = settings.getString("USER_DeviceID_PUT", "");
        authenticationId = settings.getString("_GET_USER_AUTHENTICATION_ID", "");
        SharedPreferences prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        baseUrl = prefs.getString("BaseURL", null);
        schoolId = prefs.getString("SchoolId", "");

        // The employee list the app names (GetEmployeeList, asked with the same three values).
        String url = baseUrl + "/api/eSSMS_Content/GetEmployeeList?Userid=" + userId + "&DeviceId=" + deviceId + "&authenticationID=" + authenticationId;
        // Created once here and reused by save for the POST.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> names = new ArrayList<>();
                try {
                    // When the reply cannot be parsed, the catch keeps only the rows read so far,
                    // and the spinner is still given whatever names were collected.
                    JSONArray rows = new JSONObject(response).getJSONArray("EmployeeList");
                    for (int i = 0; i < rows.length(); i++) {
                        names.add(rows.getJSONObject(i).getString("EmployeeName"));
                        employeeIds.add(rows.getJSONObject(i).getString("EmployeeId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even when parsing failed, so the spinner can end up empty,
                // and save then sees position -1.
                employeeSpinner.setAdapter(new ArrayAdapter<>(AddTask.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        }, null));

        dueButton.setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // The picker opens on today's date.
            new DatePickerDialog(this, (view, year, month, day) -> {
                // The picker's month is zero-based, hence the +1: day 5 with month index 2 becomes
                // "05/03/" followed by the four-digit year.
                dueDate = String.format(Locale.US, "%02d/%02d/%d", day, month + 1, year);
                dueButton.setText(dueDate);
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.add_task_submit).setOnClickListener(v -> save());
    }

    private void save() {
        final String taskName = ((EditText) findViewById(R.id.add_task_name)).getText().toString().trim();
        final String category = ((EditText) findViewById(R.id.add_task_category)).getText().toString().trim();
        // -1 when the spinner has no items, which the check below treats as an unfilled field.
        final int employeePos = employeeSpinner.getSelectedItemPosition();
        if (employeePos < 0 || taskName.isEmpty() || category.isEmpty() || dueDate.isEmpty()) {
            Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ConnectionManager.isNetworkOnline(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean attachment = ((CheckBox) findViewById(R.id.add_task_attachment)).isChecked();
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + "/API/TaskManagement/AddTask", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String msgout = "";
                try {
                    // Only the msgout of the first ResultInfo entry is read; a reply that cannot
                    // be parsed leaves msgout empty, which counts as a failed save.
                    msgout = new JSONObject(response).getJSONArray("ResultInfo").getJSONObject(0).getString("msgout");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only this exact text counts as success; any other message gives the failure
                // toast and leaves the form open.
                if (msgout.equals("Record Saved Successfully")) {
                    Toast.makeText(AddTask.this, msgout, Toast.LENGTH_LONG).show();
                    // On success the user is taken to MainActivity and this form is closed.
                    startActivity(new Intent(AddTask.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(AddTask.this, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AddTask.this, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("SchoolId", schoolId);
                params.put("UserId", userId);
                params.put("DeviceId", deviceId);
                params.put("authenticationID", authenticationId);
                // Uses the position captured when the button was pressed, which indexes the id
                // list built from the same rows as the spinner.
                params.put("EmployeeId", employeeIds.get(employeePos));
                params.put("TaskName", taskName);
                params.put("CategoryName", category);
                params.put("DueDate", dueDate);
                // Sent as the text "true" or "false".
                params.put("RequiredAttachment", String.valueOf(attachment));
                return params;
            }
        };
        // One attempt: a write must not be sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue when the activity ends means callbacks for requests still pending
            // are not delivered to the destroyed screen.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
