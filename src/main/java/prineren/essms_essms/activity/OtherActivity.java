/*
 * Lets the user pick an extra activity from a list fetched over the network, tick up to three
 * categories and choose a date, then opens OtherActivityAttendance with those choices. onCreate
 * sets today's date, starts the fetch in getData, and wires the order button. The Volley response
 * fills parallel name and id lists, which the choice dialog reads by index. Each choice is also
 * written to default SharedPreferences, while the intent receives the activity id, the category
 * codes and the slash-form date.
 */
package prineren.essms_essms.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.MySingleton;

public class OtherActivity extends AppCompatActivity {

    /**
     * The three boxes map to the codes 1, 2 and 3, in the order pizza, coffe, burger.
     */
    CheckBox pizza, burger, coffe;
    Button buttonOrder;
    /**
     * Holds the comma-joined codes of the ticked boxes. It is rebuilt on each order click and
     * checked by isValid.
     */
    String totalamount = "";
    private TextView dateView;
    private int year;
    private int month;
    /**
     * college_id stays null until an item is picked in the activity dialog, and isValid refuses to
     * continue while it is null.
     */
    String college_id,other_id;
    private int day;
    String DATA_URL_class;
    private Calendar calendar;
    /**
     * Holds the chosen date as two-digit day, two-digit month and four-digit year, separated by
     * slashes.
     */
    String datewises = "";
    String _GET_USER_AUTHENTICATION_ID;
    private JSONArray result;
    private JSONArray resultsect;
    /**
     * students holds display names and studentsidies holds the matching ids at the same index,
     * both appended in getStudents.
     */
    private ArrayList<String> students;
    private ArrayList<String> studentsidies;
    String  saved_json,
            SESSION_ID,
            USER_DeviceID_PUT,
            USER_ID,
            UserName,
            SAVE_IsPassChange,
            TAG_NAME_class,
            TAG_USERNAME_class,
            JSON_ARRAY_class,
            SAVED_CLASS_ID,
            SAVED_SECTION_ID,
            datecalander,
            TAG_NAME_SECTION;

    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    /**
     * array_states and array_statesidies are array copies of the two lists, set only once the
     * server response has been parsed.
     */
    private String[] array_states;
    private String[] array_statesidies;
    /**
     * Labels and ids read by the same index in the second choice dialog.
     */
    private String[] array_states_other;
    private String[] array_other_state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Binds image_button so that a tap opens the activity choice dialog.
        initComponentsss();
        // The lists must exist before getData, because its response callback appends to them.
        students = new ArrayList<String>();
        studentsidies = new ArrayList<String>();
        dateView = (TextView) findViewById(R.id.textotheract);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at zero, so one is added to keep month one-based; onCreateDialog
        // subtracts it again for the picker.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // This stores the slash form in preferences, then the lines below rebuild datewises in
        // the same slash form used until the user picks a date.
        setDateotherpicker(year, month, day);
        // Day 5 and month 3 give "05/03/" followed by the four-digit year.
        datewises = "";
        if (day < 10) {
            datewises = datewises + "0";
        }
        datewises = datewises + String.valueOf(day) + "/";
        if (month < 10) {
            datewises = datewises + "0";
        }
        datewises = datewises + String.valueOf(month) + "/";
        datewises = datewises + String.valueOf(year);
        // After the date is stored: getData logs it, and Log.e throws on a null message.
        getData();
        addListenerOnButtonClick();
    }

    /**
     * Takes a View so it can act as a click handler, and opens dialog id 999, which onCreateDialog
     * builds.
     */
    public void setDateother(View view) {
        showDialog(999);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            // The picker opens on the stored year, month and day, with the month converted back to
            // zero-based.
            return new DatePickerDialog(this, myDateListener, year, month - 1, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
            // the picker reports zero-based months
            setDateotherpicker(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Shows the date on screen unpadded with dashes, for example "5-3-" plus the year. It then
     * pads day and month to two digits for datewises and the SAVED_CALANDER_DATE preference.
     * commit writes synchronously, so the value is readable as soon as this returns.
     */
    private void setDateotherpicker(int year2, int month2, int day2) {
        dateView.setText(new StringBuilder().append(day2)
                .append("-").append(month2).append("-").append(year2));
        String days = "";
        String months = "";
        if (day2 < 10) {
            days = days + "0";
        }
        days = days + String.valueOf(day2) + "/";
        if (month2 < 10) {
            months = months + "0";
        }
        months = months + String.valueOf(month2) + "/";
        Log.e("months", months);
        Log.e("daysss", days);
        datewises = String.valueOf(new StringBuilder().append(days)
                .append(months).append(year2));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SAVED_CALANDER_DATE", String.valueOf(datewises));
        Log.e("makingcalnder", datewises);
        editor.commit();
    }

    /**
     * Binds the same image_button as initComponentsss, but to the second dialog; a view keeps only
     * its last click listener, so whichever binding runs later wins.
     */
    private void initComponentsssother() {
        Button bt = (Button)findViewById(R.id.image_button);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateChoiceDialogother((Button)v);
            }
        });
    }

    /**
     * Works like showStateChoiceDialog, but on the second pair of arrays, and saves the pick under
     * SAVED_OTHER_ID.
     */
    private void showStateChoiceDialogother(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(array_states_other, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                        bt.setTextColor(Color.BLACK);
                        bt.setText(array_states_other[item]);
                        other_id = array_other_state[item];
                        Log.e("other_id", other_id);
                        //when the user clicks on any item store the selected id
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherActivity.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("SAVED_OTHER_ID", String.valueOf(other_id));
                        editor.commit();
                    }
                });
        builder.show();
    }



    /**
     * Reads user and session values from the default preferences, and the server address and
     * school id from the private USER_PREF store. It builds the activity list URL from them and
     * queues an asynchronous GET request, and the response fills the activity lists through
     * getStudents.
     */
    private void getData() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        SAVE_IsPassChange = prefs.getString("SAVE_IsPassChange", "");
        UserName = prefs.getString("UserName", "");
        USER_ID = prefs.getString("USER_ID", null);
        SESSION_ID = prefs.getString("SESSION_ID", "");
        datecalander = prefs.getString("SAVED_CALANDER_DATE", null);
        Log.e("calanders", datecalander);
        SAVED_CLASS_ID = prefs.getString("SAVED_CLASS_ID", null);
        SAVED_SECTION_ID = prefs.getString("SAVED_SECTION_ID", null);
        SESSION_ID = prefs.getString("SESSION_ID", "");
        USER_DeviceID_PUT = prefs.getString("USER_DeviceID_PUT", null);
        _GET_USER_AUTHENTICATION_ID = prefs.getString("_GET_USER_AUTHENTICATION_ID", null);
        saved_json= prefs.getString("SAVED_JSONS", "");
        // The field now points at the USER_PREF store, while the local prefs above still refers to
        // the default store.
        this.prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String baseurl = this.prefs.getString("BaseURL", null);

        Log.e("BaseURL", baseurl);
        String SchoolId = this.prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolId);
        String downloadurls = this.prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurls);
        // Query values are appended directly, so a missing preference appears as the text null in
        // the URL.
        DATA_URL_class = baseurl + "/api/ExtraActivities/LoadActivities?UserId=" + USER_ID + "&DeviceId=" + USER_DeviceID_PUT + "&authenticationID=" + _GET_USER_AUTHENTICATION_ID + "&SchoolID=" + SchoolId;
        Log.e("urlclassselection", DATA_URL_class);
        // Each array item is expected to have Name and ExtraActivitiesId, inside a top-level
        // ActivityMaster array.
        TAG_USERNAME_class = "Name";
        TAG_NAME_class = "ExtraActivitiesId";
        JSON_ARRAY_class = "ActivityMaster";
        StringRequest stringRequest = new StringRequest(DATA_URL_class,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j = null;
                        try {
                            //Parsing the fetched Json String to JSON Object
                            j = new JSONObject(response);
                            Log.e("hahhhhaa", String.valueOf(j));
                            //Storing the Array of JSON String to our JSON Array
                            result = j.getJSONArray(JSON_ARRAY_class);
                            //Calling method getStudents to get the students from the JSON Array
                            getStudents(result);
                        } catch (JSONException e) {
                            // A parse failure is only printed, so the lists and arrays keep
                            // whatever they held before.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error, only a toast is shown and the choice arrays
                        // stay unset.
                        Toast.makeText(getApplicationContext(), "Unable to load activities", Toast.LENGTH_SHORT).show();
                    }
                });

        //Adding our request to the app's one queue
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        // Sets a 20000 ms timeout, zero retries and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
    }

    /**
     * Appends one name and one id per JSON object, then copies both lists into the arrays used by
     * the choice dialog. An item that throws is skipped, and the loop goes on with the next item.
     */
    private void getStudents(JSONArray j){
        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);

                //Adding the name of the student to array list
                students.add(json.getString(TAG_USERNAME_class));
                studentsidies.add(json.getString(TAG_NAME_class));
                Log.e("comingid", String.valueOf(studentsidies));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Passing a zero-length array lets toArray allocate a new array of exactly the list's
        // size.
        String[] results = new String[0];
        String[] mStringArray = students.toArray(results);
        Log.e( "Before", String.valueOf(mStringArray));
        array_states = mStringArray;
        String[] resultsides = new String[0];
        String[] mStringArrayides = studentsidies.toArray(resultsides);
        Log.e("mStringArrayides", String.valueOf(mStringArrayides));
        array_statesidies = mStringArrayides;
    }

    private void initComponentsss() {
        Button bt = (Button)findViewById(R.id.image_button);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateChoiceDialog((Button)v);
            }
        });
    }

    /**
     * Opens a single-choice list with the first item preselected. The tapped index picks both the
     * label shown on the button and the id at the same position. That id goes into college_id and
     * the SAVED_Spinner_ID preference.
     */
    private void showStateChoiceDialog(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(array_states, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                        bt.setTextColor(Color.BLACK);
                        bt.setText(array_states[item]);
                        college_id = array_statesidies[item];
                        Log.e("classId", college_id);
                        //when the user clicks on any item store the selected id
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherActivity.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("SAVED_Spinner_ID", String.valueOf(college_id));
                        editor.commit();
                    }
                });
        builder.show();
    }


    /**
     * Looks up the three checkboxes and the order button. The click handler rebuilds the code
     * string from the boxes, and only starts the next screen if isValid passes.
     */
    private void addListenerOnButtonClick() {
        pizza = (CheckBox) findViewById(R.id.checkBox);
        coffe = (CheckBox) findViewById(R.id.checkBox2);
        burger = (CheckBox) findViewById(R.id.checkBox3);
        buttonOrder = (Button) findViewById(R.id.permisiion);
        buttonOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder result = new StringBuilder();
                totalamount = "";
                // Codes are appended in order. All three ticked gives "1,2,3", only the first
                // gives "1,", and the first and third give "1,3".
                if (pizza.isChecked()) {
                    totalamount = "1,";
                }
                if (coffe.isChecked()) {
                    totalamount = totalamount + "2,";
                }
                if (burger.isChecked()) {
                    totalamount = totalamount + "3";
                }
                Log.e("commasepration", totalamount);
                result.append("Total: " + totalamount + ",");
                // The extras carry the code string, the slash-form date and the chosen activity
                // id.
                if (isValid()) {
                    Intent i = new Intent(OtherActivity.this, OtherActivityAttendance.class);
                    i.putExtra("CheckboxValue", totalamount);
                    // This is the slash form, both before and after a date is picked.
                    i.putExtra("DateSelected", datewises);
                    i.putExtra("SpinnerSelect", college_id);
                    startActivity(i);
                }
            }

        });
    }

    /**
     * Returns true only when an activity id has been chosen and at least one box is ticked.
     * Otherwise it shows a toast and returns false.
     */
    private boolean isValid() {
        boolean valid = false;
        if (college_id != null &&totalamount != "" ) {
            valid = true;
        } else {
            Toast.makeText(getApplicationContext(), "Please Select Activity & Category", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
