/*
 * Shared base for teacher upload forms. A subclass's onCreate sets its own layout and then calls
 * setUpForm, which reads the user's ids, loads the teacher's class and section lists into spinners
 * with matching id lists, and wires the file chooser and the submit button. Submit calls upload
 * only after both a class and a section are selected, so the subclass can safely read them through
 * classId and sectionId. The subclass then builds a request with request(path) and hands it to
 * send. The file picked in onActivityResult sets fileUri and fileName, which send uses to attach
 * the file.
 */
package prineren.essms_essms.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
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
 * A teacher's upload form (HomeworkUploadSubmit, UploadDiary): class and section from the
 * teacher's lists and an optional file; the form's own fields go with them as a multipart upload
 * like DiaryUploadParents sends the diary.
 */
public abstract class TeacherUploadActivity extends AppCompatActivity {

    /**
     * Request code of the file chooser, matched again in onActivityResult.
     */
    private static final int PICK_FILE = 1;
    /**
     * Class ids in the same order as the class spinner's names; sectionIds works the same way for
     * sections.
     */
    private final ArrayList<String> classIds = new ArrayList<>();
    private final ArrayList<String> sectionIds = new ArrayList<>();
    private Spinner classSpinner, sectionSpinner;
    private TextView fileNameView;
    /**
     * Null until a file is picked; send then uploads the form without a file.
     */
    private Uri fileUri;
    /**
     * Empty until a file is picked; protected so subclasses can read it, for example to send it as
     * a form field.
     */
    protected String fileName = "";
    private String baseUrl, userId, deviceId, authenticationId;
    /**
     * Created by the first loadChoices call, shared by both list requests and stopped in
     * onDestroy.
     */
    private RequestQueue queue;

    /** Checks the form's own fields and sends them; a class and a section are chosen. */
    protected abstract void upload();

    /** Called by the form's onCreate after its setContentView: the pickers, file and submit button. */
    protected void setUpForm() {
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
        // Both lists are requested at the same time, and either reply may arrive first; each fills
        // only its own spinner and id list.
        loadChoices(baseUrl + "/api/eSSMS_Content/GetClassList" + query, "ClassList", "ClassName", "ClassID", classSpinner, classIds);
        loadChoices(baseUrl + "/api/eSSMS_Content/GetSectionList" + query, "SectionsList", "SectionName", "SectionID", sectionSpinner, sectionIds);

        // The chooser accepts any openable content type.
        findViewById(R.id.upload_file).setOnClickListener(v -> startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), "ChooseFile"), PICK_FILE));
        findViewById(R.id.upload_submit).setOnClickListener(v -> {
            int classPos = classSpinner.getSelectedItemPosition();
            int sectionPos = sectionSpinner.getSelectedItemPosition();
            // A spinner's position is -1 when its list has not loaded or came back empty, so this
            // check keeps classId and sectionId from indexing an empty list.
            if (classPos < 0 || sectionPos < 0) {
                Toast.makeText(this, "Please select Class and Section", Toast.LENGTH_SHORT).show();
                return;
            }
            upload();
        });
    }

    /** The id of the chosen class. */
    protected String classId() {
        // Valid only after the submit check, since the selected position indexes classIds.
        return classIds.get(classSpinner.getSelectedItemPosition());
    }

    /** The id of the chosen section. */
    protected String sectionId() {
        return sectionIds.get(sectionSpinner.getSelectedItemPosition());
    }

    /** Fills the spinner with the names of the reply's rows and ids with their ids, in step. */
    private void loadChoices(String url, final String arrayKey, final String nameKey, final String idKey,
                             final Spinner spinner, final ArrayList<String> ids) {
        // The first call creates the queue and the second reuses it.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> names = new ArrayList<>();
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray(arrayKey);
                    for (int i = 0; i < rows.length(); i++) {
                        names.add(rows.getJSONObject(i).getString(nameKey));
                        // The name and the id are added for the same row, which keeps each spinner
                        // position matching its id.
                        ids.add(rows.getJSONObject(i).getString(idKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even after a parse failure, with the names read so far.
                spinner.setAdapter(new ArrayAdapter<>(TeacherUploadActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        }, null));
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            // The last path segment is the fallback name, used when the provider gives no display
            // name.
            fileName = fileUri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
            if (cursor != null) {
                // moveToFirst is false for an empty cursor, and the column index is -1 when the
                // provider has no display-name column; either case keeps the fallback name.
                if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                // The cursor is closed in every branch once it has been opened.
                cursor.close();
            }
            fileNameView.setText(fileName);
        }
    }

    /** An upload to the path of the school's server, starting with the user's ids and school. */
    protected MultipartUploadRequest request(String path) throws MalformedURLException {
        // A random UUID gives each upload its own id; the four common fields are added before the
        // subclass adds its own fields.
        return new MultipartUploadRequest(this, UUID.randomUUID().toString(), baseUrl + path)
                .addParameter("UserID", userId)
                .addParameter("DeviceId", deviceId)
                .addParameter("authenticationID", authenticationId)
                .addParameter("SchoolID", getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("SchoolId", ""));
    }

    /** Adds the chosen file, if any, starts the upload and goes back to the home screen. */
    protected void send(MultipartUploadRequest request) throws FileNotFoundException {
        if (fileUri != null) {
            // The file goes in the part named "File" under the display name chosen when it was
            // picked.
            request.addFileToUpload(fileUri.toString(), "File", fileName);
        }
        // The upload service retries up to 2 times, and the success toast below is shown as soon
        // as the upload has been started, before any server reply.
        request.setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2).startUpload();
        Toast.makeText(this, "Upload Successfully", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        // The form closes after handing the user back to MainActivity.
        finish();
    }
}
