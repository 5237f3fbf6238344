/*
 * Shows a transport attendance menu with two buttons that both open TransportAttandenceMarking,
 * plus a route button whose choices come from a list loaded at start. onCreate builds the
 * leave-type URL from the saved BaseURL and sends it with Volley. getgroups then splits the reply
 * into parallel arrays of labels and ids. The route button's dialog lists the labels and, on a
 * pick, saves the matching id in the default preferences under SAVED_GROUP_ID. The request queue
 * is kept in a field so onDestroy can stop it.
 */
package prineren.essms_essms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

public class TransportAttendance extends AppCompatActivity {

    Button permisiion,drops;
    /**
     * Labels and ids are stored in parallel, so index i of groups and index i of
     * array_states_groups describe the same entry.
     */
    private ArrayList<String> groups = new ArrayList<String>();
    private ArrayList<String> array_states_groups = new ArrayList<String>();
    private String[] array_groups;
    private String[] array_groupsidies;
    private JSONArray resultgroup;
    private JSONArray resultsubject;
    String group_id;
    String DATA_GROUP;
    String TAG_GROUP;
    String TAG_GROUP_ID;
    private String[] array_states_groupstring;
    Toolbar toolbar;
    TextView txt_title;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_attendance);

        permisiion = (Button)findViewById(R.id.permisiion);
        drops = (Button)findViewById(R.id.drops);



        // Both buttons start the same screen with no extras, so the marking screen cannot tell
        // which button opened it.
        permisiion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TransportAttendance.this, TransportAttandenceMarking.class);
                startActivity(i);
            }
        });

        drops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TransportAttendance.this, TransportAttandenceMarking.class);
                startActivity(i);
            }
        });


        prefs = getSharedPreferences(USER_PREF, MODE_PRIVATE);
        String BaseURLssd = prefs.getString("BaseURL", null);
        Log.e("BaseURL", BaseURLssd);

        String SIDs = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SIDs);

        String downloadurl = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurl);

        DATA_GROUP = BaseURLssd+"/api/StudentInfo/getLeaveType";
        Log.e("Subject", DATA_GROUP);
        // The reply's array is read under TAG_GROUP_ID; each element gives its label under
        // TAG_GROUP and its id under TAG_GROUP_ID.
        TAG_GROUP = "leave";
        TAG_GROUP_ID = "leaveID";


        // The request runs asynchronously, so the route dialog's arrays are filled only after the
        // reply arrives.
        getgroupdata();
        initComponentsss();


        ImageView hambrge_menue_id = (ImageView) findViewById(R.id.hambrge_menue_id);
        hambrge_menue_id.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(TransportAttendance.this, MainActivity.class);
                startActivity(i);

            }
        });
        hambrge_menue_id.setImageDrawable(getApplication().getResources().getDrawable(R.drawable.transportattendence));



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#F06292"));
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Transport Attendence");

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts Volley's dispatchers, so no callback runs against a destroyed
        // activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Wires the route button to the choice dialog; the button itself is passed along so the choice
     * can be written back as its text.
     */
    private void initComponentsss() {
        final Button route_spinner = (Button) findViewById(R.id.route_spinner);

        View.OnClickListener showDialog = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button bt = (Button) v;
                showStateChoiceDialog(bt);
            }

        };

        route_spinner.setOnClickListener(showDialog);

    }




    private void showStateChoiceDialog(final Button bt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TransportAttendance.this);
        builder.setCancelable(true);
        // The dialog preselects index 0, and a tap on any item saves it at once and closes the
        // dialog, with no separate confirm button.
        builder.setSingleChoiceItems(array_groups, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                        bt.setTextColor(Color.BLACK);
                        bt.setText(array_groups[item]);

                        // The id is looked up at the same index as the label because the two
                        // arrays are filled in step by getgroups.
                        group_id = array_groupsidies[item];
                        Log.e("group_id",group_id);

                        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(TransportAttendance.this);
                        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                        prefsEditor.putString("SAVED_GROUP_ID", String.valueOf(group_id));
                        // commit writes synchronously, so SAVED_GROUP_ID is on disk before the
                        // next screen can read it.
                        prefsEditor.commit();
                    }
                });
        builder.show();
    }

    private void getgroupdata() {
        // A StringRequest built with only a URL is sent as a GET.
        StringRequest stringRequest = new StringRequest(DATA_GROUP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject j;
                        try {
                            j = new JSONObject(response);
                            Log.e("GROUP",  String.valueOf(j));
                            // A reply with no leaveID array throws here and is only logged,
                            // leaving the dialog's arrays unset.
                            resultgroup = j.getJSONArray(TAG_GROUP_ID);
                            getgroups(resultgroup);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(TransportAttendance.this, "Unable to load leave types", Toast.LENGTH_LONG).show();
                    }
                });

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        int socketTimeout = 20000;
        // A 20000 ms timeout with 0 retries means one attempt; the backoff multiplier of 1 would
        // leave the timeout unchanged on any retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        stringRequest.setRetryPolicy(policy);
    }


    /**
     * Copies each element's label and id into the two lists, then turns both lists into the arrays
     * the dialog reads.
     */
    private void getgroups(JSONArray j) {

        for (int i = 0; i < j.length(); i++) {
            try {
                JSONObject json = j.getJSONObject(i);
                // The label is added before the id is read, so the two lists keep equal length
                // only when every element has both keys.
                groups.add(json.getString(TAG_GROUP));
                array_states_groups.add(json.getString(TAG_GROUP_ID));
                Log.e("TAG_USERNAME_Subjects",  String.valueOf(groups));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String[] stringArraygroups = new String[0];
        // Passing an empty array makes toArray return a new array sized to the list, e.g. three
        // leave types give a length-3 array.
        stringArraygroups = groups.toArray(stringArraygroups);
        Log.e("Before",  String.valueOf(stringArraygroups));
        array_groups = stringArraygroups;

        String[] mStringArrayclassides = new String[0];
        mStringArrayclassides = array_states_groups.toArray(mStringArrayclassides);
        Log.e("mStringArrayclassides",  String.valueOf(mStringArrayclassides));
        array_groupsidies = mStringArrayclassides;

    }
}
