/*
 * Lets a teacher pick an academic entry, a class and a section from lists fetched from the server,
 * and a year, exam type and subject from fixed lists. The chosen class and academic IDs are saved
 * to the default shared preferences. onCreate reads user and session values from the default
 * preferences and the server base URL from the USER_PREF file. It builds three request URLs and
 * queues three Volley requests on one shared RequestQueue. Each response handler parses a JSON
 * array, keeps it in a field and fills a spinner with names. onItemSelected later looks up the
 * matching ID in the stored array by position.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;

/**
 * The activity is the listener for all six spinners, so onItemSelected tells them apart by view
 * ID.
 */
public class MarksEntryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Names the private preferences file that holds BaseURL, SchoolId and C1. User and session
     * values come from the default shared preferences instead.
     */
    public static final String USER_PREF = "USER_PREF";
    /**
     * These lists hold the names shown in the academic, class and section spinners, in the order
     * the server returned them. They are only ever appended to.
     */
    private ArrayList<String> academics;
    private ArrayList<String> students;
    private ArrayList<String> sections;
    SharedPreferences prefs;
    TextView txt_title;

    private Spinner spinner;
    private Spinner spinner_academicss;
    private Spinner streams;
    private Spinner subjects;
    private Spinner exams;
    private Spinner spinnersection;

    String  DATA_URL_ACADEMICS;
    String   DATA_URL_class;
    String   DATA_URLSection;
    String SchoolID;
    String USER_ID;
    String UserName;
    String CURRENT_CLID_SELECTEDSS;
    String name = "";
    String academic = "";
    /**
     * The parsed response arrays are kept so a spinner position can be mapped back to an ID:
     * result backs the class spinner and result_academis backs the academic spinner.
     */
    private JSONArray result;
    private JSONArray result_academis;
    private JSONArray resultstudents;
    private JSONArray resultsubject;
    private JSONArray resultsect;
    String class_id;
    String academic_id;
    /**
     * Each group holds the JSON keys set in onCreate: the name of the array, the key for the shown
     * name, and the key for the ID.
     */
    String DATA_ARRAY_ACADEMICS,TAG_USERNAME_accadmcs,TAG_NAME_accadmcs;
    String JSON_ARRAY_class,TAG_USERNAME_class,TAG_NAME_class;
    String JSON_ARRAY_SECTION,TAG_USERNAME_SECTIO,TAG_NAME_SECTION;
    String USER_PASSWORD;
    String SAVE_IsPassChange;
    Toolbar toolbar;
    String USER_DeviceID_PUTSS;
    String _GET_USER_AUTHENTICATION_IDSS;
    Button permisiion;
    String USER_TYPE;
    String SAVE_CHILD_IDS;
    String SESSION_ID;
    /**
     * Created by whichever fetch method runs first and shared by all three requests. It is stopped
     * in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_entry);


        // Opens MarksEntryStudentDetail without passing any extras.
        permisiion=(Button)findViewById(R.id.permisiion);
        permisiion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MarksEntryActivity.this,MarksEntryStudentDetail.class);
                startActivity(intent);
            }
        });

        Drawable drawable = getApplication().getResources().getDrawable(R.drawable.marksentry);
        ImageView  image =(ImageView)findViewById(R.id.hambrge_menue_id);
        image.setImageDrawable(drawable);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#075E54"));
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Marks Entry");

        spinner_academicss =(Spinner)findViewById(R.id.spinner_academic);
        spinner=(Spinner)findViewById(R.id.spinner_class);
        spinnersection=(Spinner)findViewById(R.id.spinner_session);

        spinner_academicss.setOnItemSelectedListener(this);
        spinner.setOnItemSelectedListener(this);
        spinnersection.setOnItemSelectedListener(this);

        academics = new ArrayList<String>();
        students = new ArrayList<String>();
        sections = new ArrayList<String>();

        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor Ed=sp.edit();

        System.out.println("USER_PASSWORD------------------------"+USER_PASSWORD);
        // Each value falls back to an empty string when missing. USER_ID is the exception: it
        // stays null, and string concatenation then puts the text "null" into the URLs.
        SAVE_IsPassChange=sp.getString("SAVE_IsPassChange","");
        UserName = sp.getString("UserName", "");
        USER_ID= sp.getString("USER_ID", null);
        USER_DeviceID_PUTSS = sp.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = sp.getString("_GET_USER_AUTHENTICATION_ID", "");
        USER_TYPE = sp.getString("USER_TYPE", "");
        SAVE_CHILD_IDS= sp.getString("SAVED_CHILD_ID","");

        prefs=getSharedPreferences(USER_PREF, MODE_PRIVATE);

        // BaseURL has no fallback, and every request URL below starts with it, so it must already
        // be saved under USER_PREF.
        String BaseURLLs=prefs.getString("BaseURL",null);
        Log.e("BaseURL",BaseURLLs);

        String sndl=prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",sndl);

        String scasl=prefs.getString("C1", "");

        Log.e("downloadurlcomes",scasl);

        // The academic and class spinners are filled from the same GetClassList query with the
        // same keys, so both show ClassName values and map to ClassID. The query carries the user
        // ID, device ID, authentication ID and a fixed UserType of Teacher, all appended as they
        // are, without encoding.
        DATA_URL_ACADEMICS=BaseURLLs+"/api/eSSMS_Content/GetClassList?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&UserType=Teacher";
        TAG_USERNAME_accadmcs="ClassName";
        TAG_NAME_accadmcs="ClassID";
        DATA_ARRAY_ACADEMICS="ClassList";
        // Each fetch only queues its request. Responses arrive later on the main thread in no
        // fixed order, so each handler touches only its own array and spinner.
        getDataAcademics();

        DATA_URL_class=BaseURLLs+"/api/eSSMS_Content/GetClassList?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&UserType=Teacher";
        TAG_USERNAME_class="ClassName";
        TAG_NAME_class="ClassID";
        JSON_ARRAY_class="ClassList";
        getData();


        //getting  sections
        DATA_URLSection=BaseURLLs+"/api/eSSMS_Content/GetSectionList?Userid="+USER_ID+"&DeviceId="+USER_DeviceID_PUTSS+"&authenticationID="+_GET_USER_AUTHENTICATION_IDSS+"&UserType=Teacher";
        TAG_USERNAME_SECTIO="SectionName";
        TAG_NAME_SECTION="SectionID";
        JSON_ARRAY_SECTION="SectionsList";
        // The section response is read from its SectionsList array and stored in resultstudents.
        getDatasectionsection();


        streams =(Spinner)findViewById(R.id.spinner_stream);
        streams.setOnItemSelectedListener(this);
        // The year, exam-type and subject choices are hard-coded. Picking any of them saves
        // nothing.
        List<String> categories = new ArrayList<String>();
        categories.add("2019-20");
        categories.add("2018-19");
        categories.add("2017-18");
        categories.add("2016-17");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        streams.setAdapter(dataAdapter);

        exams =(Spinner)findViewById(R.id.exams);
        exams.setOnItemSelectedListener(this);
        List<String> type_of_exam= new ArrayList<String>();
        type_of_exam.add("Theory");
        type_of_exam.add("Practicle");
        type_of_exam.add("Mid-Term");
        type_of_exam.add("Final-Term");
        ArrayAdapter<String> dataAdapter_exams = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_of_exam);
        dataAdapter_exams.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        exams.setAdapter(dataAdapter_exams);

        subjects =(Spinner)findViewById(R.id.subjects);
        subjects.setOnItemSelectedListener(this);
        List<String> subjectss = new ArrayList<String>();
        subjectss.add("English");
        subjectss.add("Hindi");
        subjectss.add("Math");
        subjectss.add("Science");
        subjectss.add("Social science");
        subjectss.add("Physics");
        subjectss.add("Chemistry");
        subjectss.add("Biology");
        ArrayAdapter<String> dataAdapter_subjects= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjectss);
        dataAdapter_subjects.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjects.setAdapter(dataAdapter_subjects);

    }
    //getting  academics (class list)
    private void getDataAcademics(){
        // If the response is not JSON or has no ClassList array, the error is printed and the
        // academic spinner stays empty. The error listener does nothing, so a failed request also
        // leaves the spinner empty with no message.
        StringRequest stringRequest = new StringRequest(DATA_URL_ACADEMICS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating a json object of the response request
                            JSONObject jsonObject = new JSONObject(response);
                            //Getting the json array from the response
                            result_academis = jsonObject.getJSONArray(DATA_ARRAY_ACADEMICS);

                            // calling function for academics
                            getAcademics(result_academis);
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

        //Creating a request queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }
    // get names from resp
    private void getAcademics(JSONArray jsonArray) {
        //Traversing through all the items in the json array
        for (int i = 0; i < jsonArray.length(); i++) {
            //Getting json object
            JSONObject json = null;
            // An item that is not an object, or has no ClassName, is printed and skipped; the
            // later items are still added.
            try {
                json = jsonArray.getJSONObject(i);

                //Adding the class name to array list
                academics.add(json.getString(TAG_USERNAME_accadmcs));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinner_academicss.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, academics));
    }
    //Method to get the class ID of a particular position
    private String getAcademics(int position) {
        //Getting object of given index
        try {
            // Spinner position i reads element i of result_academis. On a JSONException the shared
            // field academic keeps its earlier value, and that value is returned. getName writes
            // the same field.
            JSONObject json = result_academis.getJSONObject(position);

            //Fetching ID from that object
            academic = json.getString(TAG_NAME_accadmcs);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Returning the ID
        return academic;
    }

    //getting  classes
    private void getData() {
        //Creating a string request
        StringRequest stringRequest = new StringRequest(DATA_URL_class,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating a json object of the response request
                            JSONObject jsonObject = new JSONObject(response);
                            //Getting the json array from the response
                            result = jsonObject.getJSONArray(JSON_ARRAY_class);

                            // calling function for classes
                            getStudents(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the other two requests, the class request logs Volley errors
                        // under classListError.
                        Log.e("classListError", String.valueOf(error));
                    }
                });

        //Creating a request queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }
    // get names from resp
    private void getStudents(JSONArray jsonArray) {
        //Traversing through all the items in the json array
        for (int i = 0; i < jsonArray.length(); i++) {
            //Getting json object
            JSONObject json = null;
            try {
                json = jsonArray.getJSONObject(i);

                //Adding the class name to array list
                students.add(json.getString(TAG_USERNAME_class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, students));
    }
    //Method to get the class ID of a particular position
    private String getName(int position) {
        //Getting object of given index
        try {
            // Reads the ClassID at the same index as the chosen class spinner position: the third
            // entry reads element 2 of result.
            JSONObject json = result.getJSONObject(position);

            //Fetching ID from that object
            academic = json.getString(TAG_NAME_class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Returning the ID
        return academic;
    }

    //geting section
    private void getDatasectionsection() {
        //Creating a string request
        StringRequest stringRequest = new StringRequest(DATA_URLSection,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating a json object of the response request
                            JSONObject jsonObject = new JSONObject(response);
                            // Logs the whole section response before the SectionsList array is
                            // taken from it.
                            Log.e("hahhhhaa",String.valueOf(jsonObject));
                            //Getting the json array from the response
                            resultstudents = jsonObject.getJSONArray(JSON_ARRAY_SECTION);
                            // calling function for sections
                            getStudentssection(resultstudents);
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

        //Creating a request queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }
    // get names from resp

    private void getStudentssection(JSONArray jsonArray) {
        //Traversing through all the items in the json array
        for (int i = 0; i < jsonArray.length(); i++) {
            //Getting json object
            JSONObject json = null;
            try {
                json = jsonArray.getJSONObject(i);

                //Adding the section name to array list
                sections.add(json.getString(TAG_USERNAME_SECTIO));
                // Logs the full list after each name is added, so n sections give n log lines.
                Log.e("TAG_USERNAME_SECTIOsss",String.valueOf(sections));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        spinnersection.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sections));
    }

    //Method to get the section ID of a particular position
    private String getNamesection(int position) {
        // Starts empty, so a position that cannot be read returns an empty string rather than an
        // earlier ID.
        String name_section = "";
        //Getting object of given index
        try {
            JSONObject json = resultsect.getJSONObject(position);

            //Fetching ID from that object
            name_section = json.getString(TAG_NAME_SECTION);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Returning the ID
        return name_section;
    }

    @Override
    public void onItemSelected(AdapterView<?> parents, View view, int position, long id) {
        // The cast holds because this listener is only registered on spinners.
        Spinner Simple=(Spinner)parents;
        //Storing the selected spinner value
        if (Simple.getId()==R.id.spinner_class){
            class_id = getName(position);
            Log.e("classId",class_id);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("SAVED_CLASS_ID",String.valueOf(class_id));// value to store
            editor.commit();}

        else if (Simple.getId()==R.id.spinner_academic){
            // An academic choice is saved the same way under SAVED_ACADEMIC_ID. The section, year,
            // exam and subject spinners match neither branch, so their choices are not stored.
            academic_id = getAcademics(position);
            Log.e("classId",academic_id);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("SAVED_ACADEMIC_ID",String.valueOf(academic_id));// value to store
            editor.commit();





        }




    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue so its pending requests are no longer dispatched once the
        // activity is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Nothing happens when a spinner loses its selection, so the last saved IDs remain in
     * preferences.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
