/*
 * Lets a user submit a leave request for the student saved in preferences. On create, it fetches
 * leave types from the saved base URL and fills parallel name and id arrays, which a single-choice
 * dialog reads. Two date pickers write the from and to dates as day/month/year strings. The submit
 * button runs isValid and then posts the fields to the ApplyLeave endpoint, showing the server's
 * reply in a toast. The dialogs set college_id, activedatevalue and datewises, which validation
 * and the request read. One lazily made Volley queue serves both requests and is stopped in
 * onDestroy.
 */
package prineren.essms_essms.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;

public class ApplyLeave extends AppCompatActivity{
    String USER_PASSWORD;
    String SAVE_IsPassChange;
    /**
     * To date as a zero-padded dd/MM/yyyy string, set by myDateListener; it stays null until a
     * date is picked.
     */
    public String datewises;
    /**
     * From date in the same dd/MM/yyyy form, set by myDateListener1; null until picked.
     */
    public String activedatevalue;
    private Calendar calendar;
    private TextView dateView;
    private TextView dateViewactived;
    private TextView student_name;
    /**
     * month is kept 1-based (Calendar.MONTH plus one), so onCreateDialog subtracts one again
     * before handing it to DatePickerDialog.
     */
    private int year, month, day;
    static final int DATE_DIALOG_ID = 1;
    static final int DATE_DIALOG_ID2 = 2;
    public static final String USER_PREF = "USER_PREF";
    String DATA_URLSubject;
    String DATA_URLleave;
    String JSON_ARRAY_SUBJECT,TAG_USERNAME_SUBJECT,TAG_NAME_SUBJECT,TAG_NAME_LEAVE,JSON_ARRAY_LEAVE;
    String TAG_LEAVE;


    /**
     * Display names of leave types; leaves is never filled here.
     */
    private ArrayList<String> subjects;
    private ArrayList<String> leaves;

    private JSONArray resultsubject;
    private JSONArray resultLeave;
    String item;

    private RequestQueue mRequestQueue;



    Button leave_spinner;

    private JSONArray resultsect, result;

    private ArrayList<String> array_states_subject;
    private ArrayList<String> array_leaves;
    private String[] array_states ;
    /**
     * Leave type names and, in array_statesidies, their ids, aligned by index: entry i of one
     * belongs to entry i of the other. Both stay null until the leave type reply has been parsed.
     */
    private String[] array_statessubject;
    private String[] array_states_subjectsstring;
    private String[] array_statesidies;
    private String[] array_stringleaves;
    private String[] array_string_leaves;


    /**
     * Holds the id of the chosen leave type, not a college; it is null until the user taps an
     * entry in the choice dialog.
     */
    public String college_id;

    public String section_id;

    Button permisiion;
    public String subject_id;

    /**
     * Filled from default preferences. Only CURRENT_CLID_SELECTEDSS (student id), USER_ID and
     * CURRENT_CLID_SELECTED_LOGIN_NAME feed the view or the request.
     */
    String SESSION_ID,SAVE_CHILD_IDS,CURRENT_CLID_SELECTEDSS,CURRENT_CLID_SELECTED_LOGIN_NAME,UserName,USER_ID,USER_DeviceID_PUTSS,_GET_USER_AUTHENTICATION_IDSS,USER_TYPE;
    SharedPreferences prefs;
    Toolbar toolbar;

    String SchoolID;

    TextView txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);

        ImageView imageView = (ImageView) findViewById(R.id.hambrge_menue_id);
        Drawable myDrawable = getApplication().getResources().getDrawable(R.drawable.leavenewo);
        imageView.setImageDrawable(myDrawable);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#B388FF"));


        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Apply Leave");

        student_name=(TextView)findViewById(R.id.student_name);
        dateView = (TextView) findViewById(R.id.textView3);
        dateViewactived = (TextView) findViewById(R.id.textView31);

        array_states_subject = new ArrayList<String>();
        subjects = new ArrayList<String>();
        leaves = new ArrayList<String>();
        leave_spinner=(Button)findViewById(R.id.leave_spinner);
        prefs = getSharedPreferences(USER_PREF  ,   MODE_PRIVATE); // 0 - for private mode
        String downloadImageurlss = prefs.getString("BaseURL", null);
        Log.e("BaseURL",downloadImageurlss);
        String SchoolIDComes = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolIDComes);

        String downloadurlcomes = prefs.getString("C1", "");
        Log.e("downloadurlcomes",downloadurlcomes);
        DATA_URLSubject = downloadImageurlss+"/api/StudentInfo/getLeaveType";
        Log.e("Subject",DATA_URLSubject);

        // getStudentSubject reads these keys when parsing each entry and the array name when
        // parsing the reply, so they are assigned before getDataSubject sends its request.
        TAG_USERNAME_SUBJECT = "leave";
        TAG_NAME_SUBJECT = "leaveID";


        JSON_ARRAY_SUBJECT="LeaveType";

        getDataSubject();


        leave_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initComponentsss();
            }
        });

        // The student name shown below and the ids sent by loginUser come from these
        // default-preference keys, which this class only reads.
        SharedPreferences prefscan = PreferenceManager.getDefaultSharedPreferences(this);
        prefscan.edit().commit();
        SharedPreferences prefss = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor_user_name = prefss.edit();
        System.out.println("USER_PASSWORD------------------------" + USER_PASSWORD);
        SAVE_IsPassChange = prefss.getString("SAVE_IsPassChange", "");
        UserName   =prefss.getString("UserName","");

        USER_ID = prefss.getString("USER_ID",null);

        USER_DeviceID_PUTSS =prefss.getString("USER_DeviceID_PUT","");
        _GET_USER_AUTHENTICATION_IDSS =prefss.getString("_GET_USER_AUTHENTICATION_ID","");
        USER_TYPE = prefss.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = prefss.getString("SAVED_CHILD_ID", "");
        CURRENT_CLID_SELECTEDSS = prefss.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        CURRENT_CLID_SELECTED_LOGIN_NAME = prefss.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Apply Leave");

        // Both pickers start on today's date; onCreateDialog uses these three fields.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);


         student_name.setText(CURRENT_CLID_SELECTED_LOGIN_NAME);

      permisiion=(Button)findViewById(R.id.permisiion);
        permisiion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid shows its own toast and returns false on the first failed check, so the
                // request is only sent when every check passes.
                if(isValid())
                {
                    loginUser();
                }
            }
        });
    }

    /**
     * Opens the to-date picker. Setting cur to 1 lets myDateListener accept the chosen date.
     */
    public void setDatesecond(View v)
    {
        cur=1;
        showDialog(999);
        showDialog(DATE_DIALOG_ID);
    }
    /**
     * Opens the from-date picker. cur becomes 2, but myDateListener1 does not check cur.
     */
    public void setDatefroms(View v)
    {
        cur=2;
        showDialog(999);
        showDialog(DATE_DIALOG_ID2);
    }

    int cur=0;
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            // Dialog 1 fills the to date (datewises) and dialog 2 the from date (activedatevalue).
            // The activity builds each managed dialog once per id and reuses it, so cur is set
            // in setDatesecond and setDatefroms, each time a picker opens. myDateListener acts
            // only while cur is 1.
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, myDateListener, year,  month-1, day);


            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, myDateListener1, year, month-1,day);

        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new  DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
                 // With cur at 2 a chosen to date is dropped, and datewises keeps its earlier
                 // value.
                 if(cur==1)
                {
                    showDate(selectedYear, selectedMonth+1, selectedDay);
                }
        }


        // Pads day and month to two digits. For example, day 5 and month 3 give "05/" and "03/",
        // so datewises becomes "05/03/" followed by the year, which matches the dd/MM/yyyy pattern
        // that checkDatesBefore parses.
        private void showDate(int year, int month, int day) {
            Log.e("Caled ","showDate");
            String dayss="";
            String days1="";
            String months1="";
            if(day<10)
            {
                dayss=""+"0";
            }
            if(month<10)
            {
                months1=""+"0";
            }
            months1 = months1 + String.valueOf(month)+"/";
            days1 = dayss+ String.valueOf(day)+"/";
            Log.e("months",months1);
            Log.e("daysss",days1);


            datewises = days1+months1+year;
            // The label shows the unpadded form, such as 5/3 plus the year, while datewises keeps
            // the padded form used for validation and the request.
            dateViewactived.setText(new StringBuilder().append(day)
                    .append("/").append(month).append("/").append(year));
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplyLeave.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // The to date is also written to default preferences under this key; this class only
            // writes it and never reads it back.
            editor.putString("SAVED_CALANDER_DATE_UPLOAD_ACTIVE", String.valueOf(datewises));
            Log.e("homeworkupload_sub",datewises);
            editor.commit();

        }
    };


    private DatePickerDialog.OnDateSetListener myDateListener1 = new  DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
            // Picker months are 0-based, so one is added before formatting, matching the 1-based
            // month used elsewhere.
            showDateActive(selectedYear, selectedMonth+1, selectedDay);
        }


        private void showDateActive(int year, int month, int day) {
            Log.e("Caled ","showDateActive");
            String dayss="";
            String days1="";
            String months1="";
            if(day<10)
            {
                dayss=""+"0";
            }
            if(month<10)
            {
                months1=""+"0";
            }
            months1 = months1 + String.valueOf(month)+"/";
            days1 = dayss+ String.valueOf(day)+"/";
            Log.e("months",months1);
            Log.e("daysss",days1);


            // Built with the same padding as showDate, so both dates parse with one pattern in
            // checkDatesBefore.
            activedatevalue = days1+months1+year;
            dateView.setText(new StringBuilder().append(day)
                    .append("/").append(month).append("/").append(year));
            Log.e("homeworkupload_active",activedatevalue);

        }

    };


    /**
     * Loads leave types from BaseURL plus /api/StudentInfo/getLeaveType. The reply must be an
     * object whose "LeaveType" array holds the entries. The call is asynchronous, so the choice
     * arrays stay null until the reply is parsed. Network errors are shown in a toast.
     */
    private void getDataSubject() {
        // The constructor without a method sends a GET. The reply is parsed on the main thread in
        // onResponse.
        StringRequest stringRequest = new StringRequest(DATA_URLSubject,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject j = new JSONObject(response);
                            Log.e("subjectttss",String.valueOf(j));


                            // getJSONArray throws if the "LeaveType" key is missing. The catch
                            // below then only logs, so the lists stay empty and the choice arrays
                            // stay null.
                            resultsubject = j.getJSONArray(JSON_ARRAY_SUBJECT);


                            getStudentSubject(resultsubject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ApplyLeave.this,error.toString(), Toast.LENGTH_LONG).show();
                    }
                });

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // The request waits 20000 ms and is not retried (0 retries); the backoff multiplier only
        // matters for retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }



    /**
     * Walks each leave type entry, collecting names and ids into the lists, and then copies both
     * lists into the arrays the choice dialog reads.
     */
    private void getStudentSubject(JSONArray j) {
        for(int i=0;i<j.length();i++){
            try {
                JSONObject json = j.getJSONObject(i);
                // Name and id are added one after the other for the same entry, which keeps the
                // two lists aligned by index.
                subjects.add(json.getString(TAG_USERNAME_SUBJECT));
                array_states_subject.add(json.getString(TAG_NAME_SUBJECT));

                Log.e("TAG_USERNAME_Subjects",String.valueOf(subjects));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // toArray with an empty array returns a new array of the list's size, so
        // array_statessubject has exactly one slot per name.
        String [] mStringArrayschool = new String[0];
        mStringArrayschool = subjects.toArray(mStringArrayschool);

        Log.e("Before",String.valueOf(mStringArrayschool));


        array_statessubject = mStringArrayschool;


        String [] mStringArrayclassides = new String[0];
        mStringArrayclassides = array_states_subject.toArray(mStringArrayclassides);

        Log.e("mStringArrayclassides",String.valueOf(mStringArrayclassides));


        array_statesidies = mStringArrayclassides;

    }


    /**
     * Opens the choice list, and makes later clicks of leave_spinner open it too.
     */
    private void initComponentsss() {
        Button bt = (Button) findViewById(R.id.leave_spinner);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateChoiceDialog((Button) v);
            }
        });
        showStateChoiceDialog(bt);
    }


    private void showStateChoiceDialog(final Button bt) {
        // Entry 0 is drawn as checked, but nothing is stored until the user taps an entry. Closing
        // the dialog without a tap leaves college_id null, and isValid then asks for a category.
        new AlertDialog.Builder(this).setCancelable(true).setSingleChoiceItems(array_statessubject, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bt.setTextColor(Color.BLACK);
                bt.setText(array_statessubject[which]);
                // which indexes both arrays, so the id taken is the one parsed from the same entry
                // as the shown name.
                college_id = array_statesidies[which];
                Log.e("classId",college_id);
                SharedPreferences sharedPreferences_user_name = PreferenceManager.getDefaultSharedPreferences(ApplyLeave.this);
                SharedPreferences.Editor editor_user_name = sharedPreferences_user_name.edit();

                // The chosen leave id is also stored in default preferences under SAVED_CLASS_ID.
                editor_user_name.putString("SAVED_CLASS_ID", String.valueOf(college_id));
                editor_user_name.commit();
            }
        }).show();
    }
    /**
     * Runs the checks in a fixed order: remark, date order, category, from date, to date. It stops
     * at the first failure, shows a centred black toast for it, and returns true only when all
     * pass.
     */
    private boolean isValid() {

        AppCompatEditText remarks=(AppCompatEditText)findViewById(R.id.edittextseeremark);
        String s = remarks.getText().toString();
            boolean validate = false;
            // A remark needs at least two characters; an empty or one-character remark is
            // rejected.
            if (s.toString().length() == 0 || s.toString().length() == 1) {

                Toast toast = Toast.makeText(this, "Please Enter Remark",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                toast.show();

            }
            else if (checkDatesBefore(datewises,activedatevalue)) {

                Toast toast = Toast.makeText(this, "Date selection is Not Valid",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                toast.show();

            }

            else if (college_id == null) {
                Toast toast = Toast.makeText(this, "Please Select Leave Category",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                toast.show();

            } else if (activedatevalue == null) {
                Toast toast = Toast.makeText(this, "Please Select From Date",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                toast.show();

            }

            else if (datewises == null) {
                Toast toast = Toast.makeText(this, "Please Select to date",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = toast.getView();
                view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                toast.show();

            }


            else  {
                validate = true;
            }
            return validate;

    }



    /**
     * Builds and queues the POST that submits the leave. It is called only after isValid has
     * passed, so both dates and college_id are set.
     */
    private void loginUser() {
        AppCompatEditText remarks = (AppCompatEditText) findViewById(R.id.edittextseeremark);
        // The remark is read once here and captured as final, so getParams sends the text present
        // at the moment of the click.
        final String remark=remarks.getText().toString();


        // Preferences are read again at submission, so the student and user ids sent are the ones
        // stored now, not those read in onCreate.
        SharedPreferences prefscan = PreferenceManager.getDefaultSharedPreferences(this);
        prefscan.edit().commit();
        SharedPreferences prefss = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor_user_name = prefss.edit();
        System.out.println("USER_PASSWORD------------------------" + USER_PASSWORD);
        SAVE_IsPassChange = prefss.getString("SAVE_IsPassChange", "");
        UserName   =prefss.getString("UserName","");

        USER_ID = prefss.getString("USER_ID",null);

        USER_DeviceID_PUTSS =prefss.getString("USER_DeviceID_PUT","");
        _GET_USER_AUTHENTICATION_IDSS =prefss.getString("_GET_USER_AUTHENTICATION_ID","");
        USER_TYPE = prefss.getString("USER_TYPE", "");
        SAVE_CHILD_IDS = prefss.getString("SAVED_CHILD_ID", "");
        CURRENT_CLID_SELECTEDSS = prefss.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);

        SharedPreferences prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE); // 0 - for private mode
        String downloadImageurl = prefs.getString("BaseURL", null);
        Log.e("BaseURL",downloadImageurl);
        String SchoolIDComestt = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolIDComestt);

        String downloadurlcomest = prefs.getString("C1", "");
        Log.e("downloadurlcomes",downloadurlcomest);

        // The submit endpoint is formed from the same BaseURL value as the leave type endpoint.
        String DATA_URLall = downloadImageurl+"/api/StudentInfo/ApplyLeave";


        StringRequest stringRequest = new StringRequest(Request.Method.POST, DATA_URLall,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server's reply body is shown unparsed, so success and error messages
                        // from the server look alike to the user.
                        Toast.makeText(ApplyLeave.this,response, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ApplyLeave.this,error.toString(), Toast.LENGTH_LONG).show();

                    }
                }){
            @Override
            protected Map<String,String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("StudentId", CURRENT_CLID_SELECTEDSS);
                params.put("LeaveID", college_id);
                params.put("FromDate", activedatevalue);
                params.put("ToDate", datewises);
                params.put("Remark", remark);
                params.put("UserId", USER_ID);

                return params;
            }

        };

        // No retry policy is set here, so this POST uses Volley's default timeout and retries
        // instead of the 20000 ms, no-retry policy of the leave type request.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Makes the queue on first use and reuses it for both requests. The application context keeps
     * the queue from holding this activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatchers, so pending replies are not delivered. Clearing
        // the field means a later getRequestQueue call would make a new queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }
    /**
     * Returns true only when datewise (the to date) parses to a day strictly before
     * activedatevalue (the from date). isValid treats true as an invalid range.
     */
    public boolean checkDatesBefore(String datewise,String activedatevalue){

        // Dates are built as day/month/year by the date listeners
        SimpleDateFormat sdfo = new SimpleDateFormat("dd/MM/yyyy");
        Log.e("comesornots","commming");
        Log.e("asaasasasa", String.valueOf(sdfo));
        boolean datecomparios = false;
        // Null for either date returns false, so this check never rejects an unpicked date;
        // isValid's null checks handle that case.
        if (datewise == null || activedatevalue == null) {
            return datecomparios;
        }
        try {
            // The dates are compared as parsed Date values, not as strings. For example, to 02/06
            // against from 10/05 of the same year compares as later and gives false, though as
            // text "02/06" sorts before "10/05".
            if(sdfo.parse(datewise).before(sdfo.parse(activedatevalue)))
            {
                datecomparios=true;
            }
            else if(sdfo.parse(datewise).equals(sdfo.parse(activedatevalue)))
            {

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datecomparios;
    }

}
