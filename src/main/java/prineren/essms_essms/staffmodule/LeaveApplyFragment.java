/*
 * Collects and submits a staff leave application: the user picks a leave type, a from date and
 * optionally a to date, a half-day option and a reason, and the form is posted to the server. On
 * creation the fragment reads identity values from preferences and sends two GET requests to the
 * same LeaveApplyData endpoint. One fills the employee name and approval authority. The other
 * fills parallel name and id arrays that feed the leave type choice dialog. Checkbox, radio and
 * date callbacks store their results in fields. When the submit button passes isValid, loginUser
 * turns those fields into form parameters. All requests share one lazily created Volley queue,
 * which onDestroy stops.
 */
package prineren.essms_essms.staffmodule;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.fragment.MyDatePickerFragment;
import prineren.essms_essms.utils.ConnectionManager;

/**
 * A simple {@link Fragment} subclass.
 */
public class LeaveApplyFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Inflated in onCreateView. initComponentsssLeaveApply looks views up through it, so it must
     * be set before that method runs.
     */
    private View rootView;

    /**
     * Name of the private preferences file that holds BaseURL, SchoolId and C1. The user identity
     * values come from the default preferences instead.
     */
    public static final String USER_PREF = "USER_PREF";
    Toolbar toolbar;
    private int day;
    private int month;
    private int year;
    private Calendar calendar;
    static final int DATE_DIALOG_ID = 1;
    CheckBox checkbox, checkbox1;
    LinearLayout todatechecked;
    LinearLayout leave_upto_apply;
    LinearLayout hole_halfdayvis, first_secondhalf;
    RadioGroup radioGroup;
    private RadioGroup radioSexGroup;
    RadioButton radiobtn_hafdaycheck, radiobtn_sechafdaycheck;
    RadioButton rb1;
    AppCompatEditText edittextseeremark;
    int cur = 0;

    TextView datedisplay, textViewa3, student_name, approval_authority;
    ImageView bt_pickss, bt_picka;
    String SAVE_CHILD_IDS;
    private ArrayList<String> students, studentsidies;
    CheckBox leave_upto, haldday_leave;
    Button leave_spinner;
    String gender, radiobtnrep = "false";
    private RadioGroup genderRadioGroup;

    private JSONArray result;

    private RequestQueue mRequestQueue;


    private ArrayList<String> sections, sectionidies;

    /**
     * Leaveuptocheckboxvalue and firsthalf are derived from the boolean flags inside loginUser,
     * just before the request is built.
     */
    String EmployeeName, AppAuthority1, Leaveuptocheckboxvalue, checkboxleaveupto = "false", firsthalf;
    SharedPreferences prefs;

    /**
     * formattedDate stays null until a from date is picked, and isValid rejects the form while it
     * is null. leave_id stays null until a leave type is chosen in the dialog.
     */
    String msg, msgout, SESSION_ID, CURRENT_CLID_SELECTEDSS, USER_DeviceID_PUTSS, _GET_USER_AUTHENTICATION_IDSS,
            USER_TYPE, UserName, USER_ID, SAVE_IsPassChange, ImageID, DATA_URL_class, TAG_NAME_class, TAG_USERNAME_class,
            formattedDate, JSON_ARRAY_class, datewises, tabname, leave_id, leavereason, NewsId, LeaveuptosomeValue;
    /**
     * Set to 1 by the from-date icon or 2 by the to-date icon before the picker opens. onDateSet
     * reads it to decide which date to fill. At 0 a picked date changes nothing.
     */
    int DATE_DIALOG = 0;
    Button permisiion;
    /**
     * Index i of array_states (display names) matches index i of array_statesidies (ids). Both
     * stay null until getData's response has been parsed by getStudents.
     */
    private String[] array_states;
    private String[] array_statesidies;
    /**
     * Sent as ToDate whenever no to date has been picked.
     */
    String tomattedDate1 = "1/1/1900";
    TextView txt_title;

    /**
     * Read in onCreateView and used only to build the POST URL in loginUser.
     */
    String BaseURL = "";
    /**
     * Mirrors the half-day checkbox and is posted as HDLeave.
     */
    boolean checkboxvalue = false;
    /**
     * "true" after the first-half radio is chosen, "false" after the second-half one. It also
     * stays "false" if neither is ever chosen. Kept as a string and parsed in loginUser.
     */
    String radiobuttonhalfday = "false";
    boolean someValue = false;
    /**
     * Mirrors the leave-upto checkbox and is posted as LeaveUpto.
     */
    boolean checkboxvalueleave = false;


    public LeaveApplyFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the queue on first use, so every request in this fragment goes through one queue.
     * Because onDestroy nulls the field, a later call would build a fresh queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getContext());
        }
        return mRequestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued requests are no longer processed
        // after the fragment is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_leave_apply2, container, false);
        edittextseeremark = (AppCompatEditText) rootView.findViewById(R.id.edittextseeremark);
        // This first read only sees the layout's initial text. isValid and loginUser read the
        // field again before anything is sent.
        msg = edittextseeremark.getText().toString();
        // Both calls only enqueue requests. Volley delivers responses on the main thread after
        // onCreateView returns, by which time student_name, approval_authority and the students
        // lists below have been assigned.
        noticedetail();
        getData();
        // Wires the leave type button. This needs rootView, so it must follow inflation.
        initComponentsssLeaveApply();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.hambrge_menue_id);
        imageView.setImageDrawable(getActivity().getApplication().getResources().getDrawable(R.drawable.leavenewo));
        genderRadioGroup = (RadioGroup) rootView.findViewById(R.id.halfday_radiogroup);
        txt_title = (TextView) rootView.findViewById(R.id.notice);
        txt_title.setText("Leave Apply");
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#B388FF"));


        // BaseURL is kept in a field here because loginUser needs it later. noticedetail and
        // getData read their own copies.
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURL);

        // The same identity keys are read again in noticedetail and getData, so all three reads
        // leave the fields with the same values.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");

        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        USER_DeviceID_PUTSS = sharedPreferences.getString("USER_DeviceID_PUT", "");

        Log.e("deviceid", USER_DeviceID_PUTSS);

        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");


        // SAVE_CHILD_IDS reads the same key as CURRENT_CLID_SELECTEDSS.
        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        // getStudents appends to these lists when the LeaveBalance response arrives, so they must
        // exist before that delivery.
        students = new ArrayList<>();
        studentsidies = new ArrayList<>();


        datedisplay = (TextView) rootView.findViewById(R.id.datedisplay);
        textViewa3 = (TextView) rootView.findViewById(R.id.textViewa3);
        student_name = (TextView) rootView.findViewById(R.id.student_name);
        approval_authority = (TextView) rootView.findViewById(R.id.approval_authority);
        leave_upto_apply = (LinearLayout) rootView.findViewById(R.id.leave_upto_apply);
        hole_halfdayvis = (LinearLayout) rootView.findViewById(R.id.hole_halfdayvis);
        first_secondhalf = (LinearLayout) rootView.findViewById(R.id.first_secondhalf);

        leave_upto = (CheckBox) rootView.findViewById(R.id.leave_upto);
        todatechecked = (LinearLayout) rootView.findViewById(R.id.todatechecked);
        // Half-day checkbox. Checking it shows the first/second-half choice and hides the
        // leave-upto section, and unchecking reverses both. checkboxvalue tracks the checked
        // state.
        checkbox = (CheckBox) rootView.findViewById(R.id.haldday_leave);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {
                    first_secondhalf.setVisibility(View.VISIBLE);
                    leave_upto_apply.setVisibility(View.GONE);
                    // Boolean.parseBoolean("true") is simply true, and "false" below is simply
                    // false.
                    checkboxvalue = Boolean.parseBoolean("true");
                    Log.e("checkboxlaptop", String.valueOf(checkboxvalue));
                } else {
                    first_secondhalf.setVisibility(View.GONE);
                    leave_upto_apply.setVisibility(View.VISIBLE);
                    checkboxvalue = Boolean.parseBoolean("false");
                    Log.e("checkboxlaptop", String.valueOf(checkboxvalue));
                }

            }

        });
        // Looks up the same radio group already assigned during setup above.
        genderRadioGroup = (RadioGroup) rootView.findViewById(R.id.halfday_radiogroup);
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // When the selection is cleared, checkedId is -1. No case matches, so
                // radiobuttonhalfday keeps its previous value.
                switch (checkedId) {
                    case R.id.radiobtn_hafdaycheck:

                        radiobuttonhalfday = "true";
                        Log.e("radiobuttonhalfday", radiobuttonhalfday);

                        break;
                    case R.id.radiobtn_sechafdaycheck:

                        radiobuttonhalfday = "false";
                        Log.e("radiobuttonhalfday", radiobuttonhalfday);
                        break;

                }


            }
        });

        // checkbox1 and leave_upto refer to the same view. Checking it shows the to-date row and
        // hides the half-day section, and unchecking reverses both.
        checkbox1 = (CheckBox) rootView.findViewById(R.id.leave_upto);
        checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {
                    todatechecked.setVisibility(View.VISIBLE);
                    hole_halfdayvis.setVisibility(View.GONE);
                    checkboxvalueleave = Boolean.parseBoolean("true");
                    Log.e("checkboxvalueleave", String.valueOf(checkboxvalueleave));
                } else {
                    todatechecked.setVisibility(View.GONE);
                    hole_halfdayvis.setVisibility(View.VISIBLE);
                    checkboxvalueleave = Boolean.parseBoolean("false");
                    Log.e("checkboxvalueleave", String.valueOf(checkboxvalueleave));
                }

            }

        });


        // From-date icon. DATE_DIALOG must be set before the picker opens, because the shared
        // onDateSet callback relies on it.
        bt_pickss = (ImageView) rootView.findViewById(R.id.bt_pick_image);
        bt_pickss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_DIALOG = 1;
                openDatefragment();

            }
        });


        // To-date icon. Marks the pick as the to date for onDateSet.
        bt_picka = (ImageView) rootView.findViewById(R.id.bt_picka);
        bt_picka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_DIALOG = 2;
                openDatefragment();

            }
        });

        permisiion = (Button) rootView.findViewById(R.id.permisiion);
        permisiion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure isValid has already shown its own toast, so nothing more happens
                // here. Only a valid form reaches loginUser.
                if (!isValid()) {


                } else {
                    loginUser();

                }
            }
        });


        return rootView;
    }

    /**
     * Registers this fragment as the picker's target fragment with request code 0, so the picker
     * can reach it through getTargetFragment.
     */
    public void openDatefragment() {

        DialogFragment newFragment = new MyDatePickerFragment();
        newFragment.setTargetFragment(LeaveApplyFragment.this, 0);
        newFragment.show(getFragmentManager(), "date picker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1. The text is d/M/year without zero
        // padding. For example, day 5 and month 0 give "5/1/" followed by the year.
        if (DATE_DIALOG == 1) {
            formattedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
            Log.e("sadasdaaa", formattedDate);
            datedisplay.setText(formattedDate);
        } else if (DATE_DIALOG == 2) {
            tomattedDate1 = dayOfMonth + "/" + (month + 1) + "/" + year;
            Log.e("tomattedDate1", tomattedDate1);
            textViewa3.setText(tomattedDate1);

        }
    }

    /**
     * Fetches LeaveApplyData with the user id, authentication id and device id in the query
     * string. It fills the employee name and approval authority views from the LeaveDetails array.
     */
    public void noticedetail() {

        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String baseurl = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseurl);

        String schoolid = prefs.getString("SchoolId", "");

        Log.e("SchoolIDComes", schoolid);
        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");

        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        USER_DeviceID_PUTSS = sharedPreferences.getString("USER_DeviceID_PUT", "");

        Log.e("deviceid", USER_DeviceID_PUTSS);

        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");


        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        // The log line leaves out the query string, so the identity values are not written to the
        // log.
        String leaveapply = baseurl + "/API/Teacher/LeaveApplyData?" + "UserId=" + USER_ID + "&" + "authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&" + "DeviceId=" + USER_DeviceID_PUTSS;
        Log.e("leaveapply", baseurl + "/API/Teacher/LeaveApplyData");

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(getContext());
        RequestQueue queue = getRequestQueue();
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
            }
        });
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, leaveapply, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {
                    // Builds a separate JSONObject by re-parsing the response's string form.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    Log.e("himanshuushs", String.valueOf(jsonObject));

                    JSONArray jsonArray = jsonObject.getJSONArray("LeaveDetails");
                    Log.e("himanshuushsjsonArray", String.valueOf(jsonArray));

                    // Each element overwrites the name, authority and both text views, so the last
                    // element's values are the ones shown. An empty array leaves the views
                    // unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                        EmployeeName = jsonObject1.getString("EmployeeName");
                        AppAuthority1 = jsonObject1.getString("AppAuthority1");
                        student_name.setText(EmployeeName);
                        approval_authority.setText(AppAuthority1);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Volley", "Error");
                // NoConnectionError is a subclass of NetworkError, so it also shows this toast.
                // Any other error is only logged.
                if (error instanceof NetworkError) {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        queue.add(stringRequest);

    }

    ///////////////////APPLY LEAVE DETAILS/////////////
    private void getData() {

        // Requests the same endpoint as noticedetail but reads the LeaveBalance array. getStudents
        // turns that array into the names and ids the choice dialog uses.
        prefs = getActivity().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        String baseurl = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseurl);

        String schoolid = prefs.getString("SchoolId", "");

        Log.e("SchoolIDComes", schoolid);
        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");
        USER_ID = sharedPreferences.getString("USER_ID", null);
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");

        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        USER_DeviceID_PUTSS = sharedPreferences.getString("USER_DeviceID_PUT", "");

        Log.e("deviceid", USER_DeviceID_PUTSS);

        _GET_USER_AUTHENTICATION_IDSS = sharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = sharedPreferences.getString("USER_TYPE", "");


        SAVE_CHILD_IDS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");

        DATA_URL_class = baseurl + "/API/Teacher/LeaveApplyData?" + "UserId=" + USER_ID + "&" + "authenticationID=" + _GET_USER_AUTHENTICATION_IDSS + "&" + "DeviceId=" + USER_DeviceID_PUTSS;
        Log.e("applyleave", baseurl + "/API/Teacher/LeaveApplyData");

        // Keys read from each LeaveBalance element: LName for the display name and LeaveType_Id
        // for the id.
        TAG_USERNAME_class = "LName";

        TAG_NAME_class = "LeaveType_Id";


        JSON_ARRAY_class = "LeaveBalance";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, DATA_URL_class,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Parsing the fetched Json String to JSON Object
                            JSONObject json = new JSONObject(response);
                            Log.e("hahhhhaa", String.valueOf(json));
                            //Storing the Array of JSON String to our JSON Array
                            result = json.getJSONArray(JSON_ARRAY_class);
                            //Calling method getStudents to get the leave types from the JSON Array
                            getStudents(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored here. The arrays stay null and the form never gets leave
                    // types.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = getRequestQueue();
        // Uses a 20000 ms timeout with 0 retries, so a slow reply fails once instead of being
        // resent.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * The click listener passes the clicked view, which is the button itself, so the dialog can
     * write the chosen name onto it.
     */
    private void initComponentsssLeaveApply() {

        ((Button) rootView.findViewById(R.id.leave_spinner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showLeaveApplyDialog((Button) v);
            }
        });
    }

    /**
     * Shows array_states as a single-choice list with item 0 pre-marked. The pre-mark alone does
     * not set leave_id; only a click does. For example, with names ["Casual","Sick"] and ids
     * ["3","7"], clicking index 1 shows "Sick" on the button and sets leave_id to "7", which is
     * also saved under SAVED_CLASS_ID.
     */
    private void showLeaveApplyDialog(final Button bt) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setCancelable(true);


        alert.setSingleChoiceItems(array_states, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                bt.setTextColor(Color.BLACK);

                bt.setText(array_states[which]);
                leave_id = array_statesidies[which];
                Log.e("leave_id", leave_id);

                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("SAVED_CLASS_ID", String.valueOf(leave_id));

                // commit writes the preference synchronously before the handler returns.
                editor.commit();


            }

        });
        alert.show();

    }

    /**
     * Appends each element's name and id to the two lists, then copies them into the parallel
     * arrays. A parse failure is caught per element, so later elements are still read. The lists
     * are never cleared, so a second call would add to the earlier entries.
     */
    private void getStudents(JSONArray j) {

        for (int i = 0; i < j.length(); i++) {
            try {

                JSONObject json = j.getJSONObject(i);
                //getting leave name and id from json object
                students.add(json.getString(TAG_USERNAME_class));
                studentsidies.add(json.getString(TAG_NAME_class));
                Log.e("comingid", String.valueOf(studentsidies));


            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        // Passing a zero-length array makes toArray allocate a String[] of the list's exact size.
        String[] mStringArray = new String[0];
        String[] mStringArrays = students.toArray(mStringArray);
        Log.e("Before", String.valueOf(mStringArrays));
        array_states = mStringArrays;

        String[] mStringArrayidies = new String[0];
        String[] mStringArrayidiesss = studentsidies.toArray(mStringArrayidies);
        Log.e("mStringArrayides", String.valueOf(mStringArrayidiesss));
        array_statesidies = mStringArrayidiesss;

    }

    ///////////////////postdata/////////////////
    private void loginUser() {
        // Reads the reason and turns the three option flags into "true"/"false" strings. It then
        // posts the form to HRLeaveApplyIU on the shared queue.
        leavereason = edittextseeremark.getText().toString();
        // The round trip through parseBoolean maps any value other than "true" (ignoring case) to
        // "false".
        someValue = Boolean.parseBoolean(radiobuttonhalfday);
        firsthalf = String.valueOf(someValue);
        Log.e("radiobuttonhalfdayafter", String.valueOf(firsthalf));

        Leaveuptocheckboxvalue = String.valueOf(checkboxvalue);
        Log.e("Leaveuptocheckboxvalue", String.valueOf(Leaveuptocheckboxvalue));

        LeaveuptosomeValue = String.valueOf(checkboxvalueleave);
        Log.e("LeaveuptosomeValue", String.valueOf(LeaveuptosomeValue));
        msg = edittextseeremark.getText().toString();
        Log.e("msgcomesreson", msg);
        String addhomeworks = BaseURL + "/API/Teacher/HRLeaveApplyIU";


        Log.e("postapplyleave", addhomeworks);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, addhomeworks, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    JSONArray jsonArray = jsonObject.getJSONArray("ResultInfo");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                        msgout = jsonObject1.getString("msgout");

                        // Success is recognised only by this exact message text. On success it
                        // starts MainActivity and finishes the host activity. Any other message
                        // shows the failure toast, and an empty ResultInfo array shows nothing.
                        if (msgout.equals("Leave Applied Successfully")) {
                            Toast.makeText(getContext(), "" + msgout, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else {
                            Toast.makeText(getContext(), "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Order matters. NoConnectionError extends NetworkError, so testing it first gives
                // the "No Internet Connection!" text instead of "Network Error!".
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(getContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();

                } else if (error instanceof AuthFailureError) {

                    Toast.makeText(getContext(), "Authentication/ Auth Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {


                    Toast.makeText(getContext(), "Server Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {


                    Toast.makeText(getContext(), "Network Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getContext(), "Parse Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            // Volley form-encodes this map as the POST body. LeaveApplyId is always "1". ToDate
            // falls back to "1/1/1900" when no to date was picked, and FirstHalf is "true" only
            // after the first-half radio was chosen.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("UserId", USER_ID);
                params.put("authenticationID", _GET_USER_AUTHENTICATION_IDSS);
                params.put("DeviceId", USER_DeviceID_PUTSS);
                params.put("LeaveApplyId", "1");
                params.put("FromDate", formattedDate);
                params.put("ToDate", tomattedDate1);
                params.put("LeaveType", leave_id);
                params.put("Description", msg);
                params.put("HDLeave", Leaveuptocheckboxvalue);
                params.put("LeaveUpto", LeaveuptosomeValue);
                params.put("FirstHalf", firsthalf);

                Log.e("UserId", USER_ID);
                Log.e("DeviceId", USER_DeviceID_PUTSS);
                Log.e("LeaveApplyId", "1");
                Log.e("FromDate", formattedDate);
                Log.e("ToDate", tomattedDate1);
                Log.e("LeaveType", leave_id);
                Log.e("Description", msg);
                Log.e("HDLeave", Leaveuptocheckboxvalue);
                Log.e("LeaveUpto", LeaveuptosomeValue);
                Log.e("FirstHalf", firsthalf);
                return params;


            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Checks in order: leave type chosen, from date picked, then a reason of at least two
     * characters. The first failure is shown as a centred toast with white text on black, and the
     * method returns true only when all three pass. For example, a reason of "a" has length 1 and
     * is rejected.
     */
    private boolean isValid() {
        msg = edittextseeremark.getText().toString();
        boolean ret = false;
        String errText = "";
        Toast toast = null;
        if (leave_id == null) {
            errText = "Please Select Leave Type";
            toast = Toast.makeText(getContext(), errText, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View v = toast.getView();
            // Tints the toast's own background black so the white message text stays readable.
            v.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) v.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
            toast.show();

        } else if (formattedDate == null) {
            errText = "Please Select From Date";
            toast = Toast.makeText(getContext(), errText, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View v = toast.getView();
            v.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) v.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
            toast.show();
        } else if (msg.length() == 0 || msg.length() == 1) {
            errText = "Please Select Leave Reason";
            toast = Toast.makeText(getContext(), errText, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View v = toast.getView();
            v.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) v.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
            toast.show();
        } else {
            ret = true;
        }
        return ret;

    }
}
