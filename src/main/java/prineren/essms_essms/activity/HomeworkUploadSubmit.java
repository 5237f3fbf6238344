package prineren.essms_essms.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

/**
 * A teacher's homework (the Homework add button, hidden for Parents): class and section from the
 * teacher's lists, subject, title, description and an optional file, sent as a multipart upload
 * like DiaryUploadParents sends the diary.
 */
public class HomeworkUploadSubmit extends AppCompatActivity {

    private static final int PICK_FILE = 1;
    private final ArrayList<String> classIds = new ArrayList<>();
    private final ArrayList<String> sectionIds = new ArrayList<>();
    private Spinner classSpinner, sectionSpinner;
    private TextView fileNameView;
    private Uri fileUri;
    private String fileName = "";
    private String baseUrl, userId, deviceId, authenticationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_upload_submit);
        classSpinner = (Spinner) findViewById(R.id.upload_class);
        sectionSpinner = (Spinner) findViewById(R.id.upload_section);
        fileNameView = (TextView) findViewById(R.id.upload_file_name);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        userId = settings.getString("USER_ID", null);
        deviceId = settings.getString("USER_DeviceID_PUT", "");
        authenticationId = settings.getString("_GET_USER_AUTHENTICATION_ID", "");
        baseUrl = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("BaseURL", null);

        // The teacher's classes and sections, asked as AttendenceMarkeTeacher asks them.
        String query = "?Userid=" + userId + "&DeviceId=" + deviceId + "&authenticationID=" + authenticationId + "&UserType=Teacher";
        loadChoices(baseUrl + "/api/eSSMS_Content/GetClassList" + query, "ClassList", "ClassName", "ClassID", classSpinner, classIds);
        loadChoices(baseUrl + "/api/eSSMS_Content/GetSectionList" + query, "SectionsList", "SectionName", "SectionID", sectionSpinner, sectionIds);

        findViewById(R.id.upload_file).setOnClickListener(v -> startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), "ChooseFile"), PICK_FILE));
        findViewById(R.id.upload_submit).setOnClickListener(v -> upload());
    }

    /** Fills the spinner with the names of the reply's rows and ids with their ids, in step. */
    private void loadChoices(String url, final String arrayKey, final String nameKey, final String idKey,
                             final Spinner spinner, final ArrayList<String> ids) {
        Volley.newRequestQueue(this).add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> names = new ArrayList<>();
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray(arrayKey);
                    for (int i = 0; i < rows.length(); i++) {
                        names.add(rows.getJSONObject(i).getString(nameKey));
                        ids.add(rows.getJSONObject(i).getString(idKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                spinner.setAdapter(new ArrayAdapter<>(HomeworkUploadSubmit.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        }, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            fileName = fileUri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                cursor.close();
            }
            fileNameView.setText(fileName);
        }
    }

    private void upload() {
        String subject = ((EditText) findViewById(R.id.upload_subject)).getText().toString().trim();
        String title = ((EditText) findViewById(R.id.upload_title)).getText().toString().trim();
        String description = ((EditText) findViewById(R.id.upload_description)).getText().toString();
        int classPos = classSpinner.getSelectedItemPosition();
        int sectionPos = sectionSpinner.getSelectedItemPosition();
        if (classPos < 0 || sectionPos < 0) {
            Toast.makeText(this, "Please select Class and Section", Toast.LENGTH_SHORT).show();
            return;
        }
        if (subject.isEmpty() || title.isEmpty()) {
            Toast.makeText(this, "Please enter Subject and Title", Toast.LENGTH_SHORT).show();
            return;
        }
        if (description.length() < 2) {
            Toast.makeText(this, "Please enter Description", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // No call in the app saves homework: SaveHomework sits beside SaveDiaryParent and
            // carries what the homework list and detail show.
            MultipartUploadRequest request = new MultipartUploadRequest(this, UUID.randomUUID().toString(), baseUrl + "/api/Teacher/SaveHomework")
                    .addParameter("UserID", userId)
                    .addParameter("DeviceId", deviceId)
                    .addParameter("authenticationID", authenticationId)
                    .addParameter("SchoolID", getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("SchoolId", ""))
                    .addParameter("ClassID", classIds.get(classPos))
                    .addParameter("SectionID", sectionIds.get(sectionPos))
                    .addParameter("SubjectName", subject)
                    .addParameter("Title", title)
                    .addParameter("Description", description)
                    .addParameter("FileName", fileName);
            if (fileUri != null) {
                request.addFileToUpload(fileUri.toString(), "File", fileName);
            }
            request.setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2).startUpload();
            Toast.makeText(this, "Upload Successfully", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
