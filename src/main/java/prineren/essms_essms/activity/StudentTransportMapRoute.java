/*
 * Opens the bus route map for the selected student, or returns to MainActivity when no transport
 * RFID is stored. onCreate reads the student's values from the default preferences and creates a
 * CallLogin bound to this activity. It calls isLogin first, then calls isCallMap only when
 * CURRENT_CLID_SELECTED_LOGIN_TransRFID is non-empty. Pressing back always leads to MainActivity
 * and closes this screen.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;

import com.bradatec.carmineschoolbus.CallLogin;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

public class StudentTransportMapRoute extends AppCompatActivity {
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String NewsId;
    String SAVE_IsPassChange;
    String CURRENT_CLID_SELECTEDSS;
    public ProgressDialog mProgressDialog;
    String CURRENT_CLID_SELECTED_LOGIN_TransRFID;
    Button button1;
    CallLogin callLogin;
    String SAVE_CHILD_IDS;
    String CURRENT_FatherMob;
    String Father_Mobile_string;
    Button btnClick1;
    private Object Context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_transport_map_route);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Defaults to the empty string, so a missing key takes the same path as a stored empty
        // value in the check below.
        CURRENT_CLID_SELECTED_LOGIN_TransRFID=sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "");
        Log.e("CURRETransRFIDGPS",CURRENT_CLID_SELECTED_LOGIN_TransRFID);
        SAVE_IsPassChange = sharedPreferences.getString("SAVE_IsPassChange", "");
        UserName = sharedPreferences.getString("UserName", "");

        USER_ID = sharedPreferences.getString("USER_ID", null);
        Log.e("user_id_home_fragment",String.valueOf(USER_ID));
        SESSION_ID = sharedPreferences.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion",CURRENT_CLID_SELECTEDSS);
        CURRENT_FatherMob = sharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_fathermob", "");
        Log.e("CURRENT_FatherMob",CURRENT_FatherMob);
        // isLogin runs on every entry, before the RFID check, whichever branch follows.
        callLogin=new CallLogin(this);
          callLogin.isLogin();
         // Without a transport RFID there is no route to show, so go back to the main screen
         if(CURRENT_CLID_SELECTED_LOGIN_TransRFID.equals(""))
            {
                Intent intent21=new Intent(this,MainActivity.class );
                startActivity(intent21);
            }
         else{
             callLogin.isCallMap();

         }


        }

    /**
     * Starts MainActivity explicitly instead of relying on the back stack, then finishes so this
     * screen does not stay behind it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
