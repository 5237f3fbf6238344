/*
 * Lets a teacher pick a date, a class and a section, then asks the server whether attendance may
 * be marked and, if allowed, opens AttendenceActivity. On creation it shows today's date and sends
 * two Volley GET requests whose JSON replies fill parallel name and id arrays for classes and
 * sections. The two choice buttons show these names and put the matching ids into college_id and
 * section_id. The ids and the chosen date are also written to the default SharedPreferences under
 * SAVED_* keys. The permission button calls makeRequest only once both ids are set, and all
 * requests share one lazily created queue that onDestroy stops.
 */
package prineren.essms_essms.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

public class AttendenceMarkeTeacher extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Spinner spinnersection;
    /**
     * array_states and array_statesidies are parallel, so index k holds a class name and its id;
     * array_states_section and array_states_section_idies do the same for sections. Each pair is
     * set only when its server reply has been parsed.
     */
    private String[] array_states,array_states_section;

    String USER_PASSWORD,SAVE_IsPassChange,USER_ID,UserName,USER_DeviceID_PUTSS;

    String dateViewssss;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    String DATA_URL_class, TAG_NAME_class, JSON_ARRAY_class, TAG_USERNAME_class,_GET_USER_AUTHENTICATION_IDSS,SchoolID;
    /**
     * datewises holds the chosen date as dd/MM/yyyy, with day and month padded to two digits.
     */
    public  String dayssss,monthhsss,datewises;

    private DatePicker datePicker;
    private Calendar calendar;
    private TextView dateView;
    /**
     * year, month and day hold today's date from onCreate, with month 1-based (1 to 12); picking a
     * date in the dialog does not change these fields, because the listener and showDate use
     * parameters of the same names.
     */
    private int year, month, day;
    int datesss;

    Spinner spinner;
    /**
     * students and studentsidies hold class names and class ids in reply order, and sections and
     * sectionidies hold section names and ids; each pair is filled side by side so one index
     * refers to both.
     */
    private ArrayList<String> students;
    /**
     * college_id and section_id stay null until a class or section is picked from the dialogs; the
     * permission button checks both before calling makeRequest.
     */
    public String college_id,section_id;
    /**
     * result and resultsect keep the raw class and section arrays from the parsed replies; getName
     * reads result by position.
     */
    private JSONArray result, resultsect;

     String DATA_URLSection, TAG_NAME_SECTION, JSON_ARRAY_SECTION, TAG_USERNAME_SECTIO,SESSION_ID;
     String CURRENT_CLID_SELECTEDSS, USER_TYPE, SAVE_CHILD_IDS;
    private ArrayList<String> sections, sectionidies;
    private String[] array_states_section_idies, array_statesidies;

    TextView txt_title;
    private ArrayList<String> studentsidies;
    /**
     * conditions holds the Permission text of the last entry handled in makeRequest.
     */
    public String conditions;

    Toolbar toolbar;
    Button button,permisiion;

    TextView permission_denied,permission_denied_note;
    private BottomNavigationView navigation;
    /**
     * One Volley queue for all three requests of this screen, created on first use by
     * getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue sharedQueue;

    /**
     * Builds the queue on the first call and returns that same queue afterwards, so the list
     * fetches and the permission check share it.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(this);
        }
        return sharedQueue;
    }

    public void setDate(View view) {
        // The platform routes id 999 to onCreateDialog on the first call and keeps the dialog it
        // returns, so later calls reopen that same dialog.
        showDialog(999);
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        if (id == 999) {

            // The month field is 1-based while DatePickerDialog expects 0 to 11, hence month-1;
            // for example, month 9 opens the picker on index 8.
            return new DatePickerDialog(this,myDateListener, year, month-1, day);
        }
        // Any other id gets no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog
            .OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
            // The picker reports months as 0 to 11, so one is added before formatting: index 2
            // becomes month 3.
            showDate(year, monthOfYear+1, dayOfMonth);
        }
    };

    // Shows the date and stores it as dd/MM/yyyy
    private void showDate(int year, int month, int day) {
        // The visible text is not padded while the stored string is: day 5 of month 3 shows as
        // 5/3/ followed by the year but is saved as 05/03/ followed by the year.
        dateView.setText(new StringBuilder().append(day).append("/")
                .append(month ).append("/").append(year));
        String daysss = "";
        int monthsss;
        int days;
        daysss = daysss  + "";
        // Days below 10 get a leading zero so the stored day always has two digits.
        if(day < 10)
        {
            String hshah ="0";
            daysss = daysss + hshah;
        }

        days = day;
        daysss = daysss +  String.valueOf(days) + "/";

        String monthhs = "";
        monthhs = monthhs  + "";
        // The month is padded the same way, so 3 becomes 03 while 11 stays 11.
        if(month < 10)
        {
            String hshah ="0";
            monthhs = monthhs + hshah;
        }
        monthsss = month;
        monthhs = monthhs +  String.valueOf(monthsss) + "/";

        Log.e("months",""+monthhs);

        Log.e("daysss",""+daysss);

        datewises = ""+daysss + monthhs + (year);

        SharedPreferences prefs1 = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor1 = prefs1.edit();
        // commit writes synchronously, so the value under SAVED_CALANDER_DATE is stored before
        // showDate returns.
        editor1.putString("SAVED_CALANDER_DATE", (String.valueOf(datewises)));
        Log.e("makingcalnder",datewises);

        editor1.commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_marke_teacher);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#208c8c"));
        initComponentsss();
        initComponentsection();
        // These lists must exist before getData and getDatasectionsection run, because their reply
        // handlers append to them.
        students = new ArrayList<String>();
        studentsidies = new ArrayList<String>();
        sections = new ArrayList<String>();
        sectionidies = new ArrayList<String>();
        permission_denied = (TextView) findViewById(R.id.permission_denied);
        initComponent();
        ImageView back = (ImageView) findViewById(R.id.hambrge_menue_id);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(AttendenceMarkeTeacher.this, MainActivity.class);
                startActivity(ii);
            }
        });
        permisiion = (Button) findViewById(R.id.permisiion);
        permisiion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A class with no section gets the section message. No class and no section gets
                // the combined message. A chosen section with no class gets the class message.
                // Otherwise the permission is asked.
                if (college_id == null && section_id == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Class & section", Toast.LENGTH_SHORT).show();
                } else if (college_id == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                } else if (section_id == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Section", Toast.LENGTH_SHORT).show();
                } else {
                    makeRequest();
                }
            }
        });

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Mark Attendance");

        dateView = (TextView) findViewById(R.id.textView3);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Shows today in the date label and saves today's padded date, so a date is stored even if
        // the teacher never opens the picker.
        showDate(year, month, day);

        // Rebuilds into datewises the same padded string that showDate just set; day 7 of month 9
        // gives 07/09/ followed by the year. Nothing is written to preferences here.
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
        final SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = prefs1.edit();
        System.out.println("USER_PASSWORD------------------------" + USER_PASSWORD);
        // Session values come from the default preferences; when a key is absent, USER_ID defaults
        // to null and the others default to an empty string.
        SAVE_IsPassChange = prefs1.getString("SAVE_IsPassChange", "");
        UserName = prefs1.getString("UserName", "");
        USER_ID = prefs1.getString("USER_ID", null);
        USER_DeviceID_PUTSS = prefs1.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = prefs1.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = prefs1.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = prefs1.getString("SAVED_CHILD_ID", "");
        // Server settings are read from a separate private file named USER_PREF, not from the
        // default preferences used above.
        prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String BaseServerURL = prefs.getString("BaseURL", null);
        Log.e("ptemAct",BaseServerURL);
        // This local SchoolID is separate from the field of the same name; makeRequest reads
        // SchoolId again for itself.
        String SchoolID = (prefs.getString("SchoolId", ""));
        Log.e("SchoolIDComes",SchoolID);
        String Downloadurl = (prefs.getString("C1", ""));
        Log.e("downloadurlcomes",Downloadurl);

        DATA_URL_class = ""+BaseServerURL+"/api/eSSMS_Content/GetClassList?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&UserType=Teacher";
        // The reply handler reads these keys: ClassList names the array, ClassName the label and
        // ClassID the id.
        TAG_USERNAME_class = "ClassName";
        TAG_NAME_class = "ClassID";
        JSON_ARRAY_class = "ClassList";
        getData();

        // Same query values as the class list, sent to GetSectionList; SectionsList, SectionName
        // and SectionID are the keys its reply handler reads.
        DATA_URLSection = ""+BaseServerURL+"/api/eSSMS_Content/GetSectionList?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&UserType=Teacher";

        TAG_USERNAME_SECTIO = "SectionName";
        TAG_NAME_SECTION = "SectionID";
        JSON_ARRAY_SECTION = "SectionsList";

        getDatasectionsection();
    }

    /**
     * Both bottom navigation items open MainActivity and return true, which marks the item as
     * selected; any other item returns false.
     */
    private void initComponent() {

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_recent:
                        Intent i = new Intent(AttendenceMarkeTeacher.this, MainActivity.class);
                        startActivity(i);

                        return true;

                    case R.id.navigation_search:

                        Intent ii = new Intent(AttendenceMarkeTeacher.this, MainActivity.class);
                        startActivity(ii);


                        return true;

                }
                return false;
            }
        });
    }

    /**
     * Fetches the class list with a GET StringRequest. Volley delivers the reply on the main
     * thread, where its ClassList array is stored in result and passed to getStudents. A reply
     * that is not JSON or lacks ClassList is only printed, and the error listener does nothing,
     * leaving the class arrays as they were.
     */
    private void getData() {

        StringRequest stringRequest = new StringRequest(DATA_URL_class,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("hahhhhaa", String.valueOf(jsonObject));
                            result = jsonObject.getJSONArray(JSON_ARRAY_class);
                            getStudents(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        //Creating request queue
        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        // Waits up to 20000 ms and makes no retries (0), so a single slow reply ends the fetch.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Appends each entry's ClassName to students and its ClassID to studentsidies, then copies
     * both lists into the arrays the class dialog reads. An entry without ClassName adds nothing.
     * An entry with ClassName but no ClassID adds only the name, so from that index on the names
     * and ids no longer line up.
     */
    private void getStudents(JSONArray j) {
        //Traversing through all the items in the json array
        for (int i = 0; i < j.length(); i++) {
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);

                //Adding the class name and id to the lists
                students.add(json.getString(TAG_USERNAME_class));
                studentsidies.add(json.getString(TAG_NAME_class));
                Log.e("comingid", String.valueOf(studentsidies));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // toArray with a zero-length array allocates a new array of the right size, so the dialog
        // gets a fresh copy holding every entry parsed so far.
        String[] classNames = students.toArray(new String[0]);
        Log.e("Before", String.valueOf(classNames));
        array_states = classNames;
        String[] classIds = studentsidies.toArray(new String[0]);
        Log.e("mStringArrayides",String.valueOf(classIds));
        array_statesidies = classIds;
    }

    /**
     * Opens the class dialog from image_button and passes in the tapped button, so the dialog can
     * write the picked name onto it.
     */
    private void initComponentsss() {
        Button image_button = (Button) findViewById(R.id.image_button);
        image_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showStateChoiceDialog((Button) v);

            }
        });

    }


    /**
     * Lists the class names as single-choice items with the first item pre-marked. Tapping any
     * item, including the pre-marked one, closes the dialog and sets the button text. Cancelling
     * leaves college_id unchanged.
     */
    private void showStateChoiceDialog(final Button bt) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(array_states, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(array_states[which]);
                // Depends on the two arrays being parallel: picking index 2 takes the id at index
                // 2. That id is also saved as SAVED_CLASS_ID.
                college_id = array_statesidies[which];
                Log.e("classId",college_id);
                final SharedPreferences prefs1 = PreferenceManager
                        .getDefaultSharedPreferences(AttendenceMarkeTeacher.this);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putString("SAVED_CLASS_ID", (String.valueOf(college_id)));

                editor.commit();

            }
        });
        builder.show();
    }

    /**
     * Checks the length of the date label's text; fewer than two characters shows a toast and
     * returns false.
     */
    private boolean isValid() {
        if (dateView.length() == 0 || dateView.length() == 1) {
            Toast.makeText(this, "Please Select Submit Date", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Returns the ClassID of the entry at that position in result. A missing key, an entry that is
     * not an object or an index outside the array is caught and yields an empty string.
     */
    private String getName(int position) {
        String name = "";
        try {
            //Getting object of given index
            JSONObject json = result.getJSONObject(position);

            //Fetching the class id from that object
            name = json.getString(String.valueOf(TAG_NAME_class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Returning the name
        return name;
    }


    /**
     * Same flow as getData for the section list: SectionsList is parsed into resultsect and passed
     * to getStudentssection, with the same 20000 ms, no-retry policy.
     */
    private void getDatasectionsection() {
        StringRequest stringRequest = new StringRequest(DATA_URLSection,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("hahhhhaa", String.valueOf(jsonObject));
                            resultsect = jsonObject.getJSONArray(JSON_ARRAY_SECTION);
                            getStudentssection(resultsect);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        //Creating request queue
        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Builds array_states_section and array_states_section_idies from SectionName and SectionID,
     * with the same pairing and failure rules as getStudents.
     */
    private void getStudentssection(JSONArray j) {
        //Traversing through all the items in the json array
        for (int i = 0; i < j.length(); i++) {
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);

                //Adding the section name and id to the lists
                sections.add(json.getString(TAG_USERNAME_SECTIO));
                sectionidies.add(json.getString(TAG_NAME_SECTION));
                Log.e("comingid", String.valueOf(TAG_NAME_SECTION));
                Log.e("TAG_USERNAME_SECTIOsss", String.valueOf(sections));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String[] sectionNames = sections.toArray(new String[0]);
        Log.e("Before", String.valueOf(sectionNames));
        array_states_section = sectionNames;
        String[] sectionIds = sectionidies.toArray(new String[0]);
        Log.e("mStringArrayides",String.valueOf(sectionIds));
        array_states_section_idies = sectionIds;
    }

    /**
     * Opens the section dialog from image_button2, in the same way initComponentsss opens the
     * class dialog.
     */
    private void initComponentsection() {
        Button image_button = (Button) findViewById(R.id.image_button2);
        image_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showStateChoiceDialogsection((Button) v);

            }
        });

    }


    /**
     * Section version of showStateChoiceDialog: the tapped index picks the name for the button and
     * the id from array_states_section_idies, and that id is saved as SAVED_SECTION_ID.
     */
    private void showStateChoiceDialogsection(final Button bt) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setSingleChoiceItems(array_states_section, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(array_states_section[which]);
                section_id = array_states_section_idies[which];
                Log.e("sectionId",section_id);
                final SharedPreferences prefs1 = PreferenceManager
                        .getDefaultSharedPreferences(AttendenceMarkeTeacher.this);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putString("SAVED_SECTION_ID", (String.valueOf(section_id)));

                editor.commit();

            }
        });
        builder.show();
    }


    /**
     * Saves college_id and section_id under Class_ID and SECTION_ID, which are not the keys the
     * dialogs write. Passing a null id to putString removes that key rather than storing a value.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        SharedPreferences prefs1 = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putString("Class_ID", college_id);
        editor.putString("SECTION_ID", section_id);

        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Stopping the queue halts its dispatchers. Clearing the field means a later getRequestQueue
     * call would build a new queue rather than return the stopped one.
     */
    @Override
    protected void onDestroy() {
        if (sharedQueue != null) {
            sharedQueue.stop();
            sharedQueue = null;
        }
        super.onDestroy();
    }


        /**
         * Asks the server whether this teacher may mark attendance for the chosen class and
         * section. The base URL and school id are read again from USER_PREF on each call. The URL
         * adds SchoolID, ClassID and SectionID to the user, device and authentication values. No
         * retry policy is set, so Volley's default applies here.
         */
        public void makeRequest() {

            prefs = getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
            String BaseServerURL = prefs.getString("BaseURL", null);
            Log.e("ptemAct",BaseServerURL);
            String SchoolID = (prefs.getString("SchoolId", ""));
            Log.e("SchoolIDComes",SchoolID);
            String Downloadurl = (prefs.getString("C1", ""));
            Log.e("downloadurlcomes",Downloadurl);
            String url = ""+BaseServerURL+"/api/Teacher/CheckAttendancePermission?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&SchoolID="+SchoolID+"&ClassID="+ college_id +"&SectionID="+section_id ;

            // A GET with no body; if the reply cannot be parsed as a JSON object, the error
            // listener runs instead.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    Log.e("Success_report", response.toString());

                    try {

                        // A response without a "Permissions" array, or an entry without
                        // "Permission", ends in the catch below. In that case a short message is
                        // shown and no screen opens.
                        JSONArray lStudentsForAttendance = response.getJSONArray("Permissions");

                        // Each entry is acted on separately. For example, two allowing entries
                        // start AttendenceActivity twice, and a denying entry followed by an
                        // allowing one shows the notice and still opens the screen.
                        for (int i = 0; i < lStudentsForAttendance.length(); i++) {

                            JSONObject temp = (JSONObject) lStudentsForAttendance.get(i);
                            Log.e("Yesssssssssss", temp.getString("Permission"));
                            // getString turns any value into text, so a JSON boolean false and the
                            // string "false" both match below. The match is case-sensitive, so any
                            // other text, such as False, counts as allowed.
                            conditions = temp.getString("Permission");

                            if(conditions .equals("false")) {
                                // Only shows the denial notice; the teacher stays on this screen.
                                permission_denied.setVisibility(View.VISIBLE);

                            }
                            else{
                                Intent i1 = new Intent(AttendenceMarkeTeacher.this,AttendenceActivity.class);
                                startActivity(i1);
                            }


                        }



                    } catch (JSONException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to check permission, please try again", Toast.LENGTH_SHORT).show();

                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network failures, HTTP errors and replies that are not a JSON object end
                    // here and show the same message as a parse failure.
                    Log.e("Fail_report", error.toString());
                    Toast.makeText(getApplicationContext(), "Unable to check permission, please try again", Toast.LENGTH_SHORT).show();

                }

            });

            getRequestQueue().add(jsObjRequest);
        }

}
