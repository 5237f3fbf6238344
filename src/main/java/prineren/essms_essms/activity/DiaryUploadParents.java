/*
 * Lets a parent write a diary note for the selected child and send it, with an optional photo or
 * document, to one or more of that child's teachers as a multipart upload. onCreate reads login
 * and child values from the default shared preferences, wires the controls, and starts a Volley
 * request whose response fills teachersList. The teacher dialog flips each TeacherInfo's selected
 * flag in place, and uploadMultipart later joins the selected employee numbers into the EmployeeID
 * field. The camera and picker callbacks leave the attachment in filePat and its display path in
 * imageurls, and the upload reads both. BaseURL and SchoolId come from the separate USER_PREF
 * preferences file, not the default one.
 */
package prineren.essms_essms.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.utils.TeacherInfo;
import prineren.essms_essms.utils.Utility;

/**
 * Form fields, request results and attachment state live in instance fields because they are
 * written by listeners and result callbacks and read later by uploadMultipart; all of these run on
 * the main thread.
 */
public class DiaryUploadParents extends AppCompatActivity {
    static final int DATE_DIALOG_ID = 1;
    static final int DATE_DIALOG_ID2 = 2;
    /**
     * onRequestPermissionsResult reopens the camera or picker only for a result with this request
     * code.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    public static final String USER_PREF = "USER_PREF";
    String CURRENT_CLID_SELECTEDSS;
    private ArrayList<String> Classes;
    String DATA_URLSection;
    String DATA_URLSection_teacher;
    String DATA_URLSubject;
    String DATA_URL_class;
    String JSON_ARRAY_SECTION;
    String JSON_ARRAY_SUBJECT;
    String JSON_ARRAY_TEACHER;
    String JSON_ARRAY_class;
    String SAVE_CHILD_IDS;
    String SAVE_CHILD_NAME;
    String SAVE_IsPassChange;
    String SESSION_ID;
    String TAG_NAME_SECTION;
    String TAG_NAME_SUBJECT;
    String TAG_NAME_TEACHER_ID;
    String TAG_NAME_class;
    String TAG_USERNAME_SECTIO;
    String TAG_USERNAME_SUBJECT;
    String TAG_USERNAME_TEACHER;
    String TAG_USERNAME_class;
    String USER_DeviceID_PUT;
    String USER_DeviceID_PUTSS;
    String USER_ID;
    String USER_PASSWORD;
    String USER_TYPE;
    String UserName;
    String _GET_USER_AUTHENTICATION_ID;
    String _GET_USER_AUTHENTICATION_IDSS;
    String _RT_STUDENT_DETAIL;
    public String activedatevalue;
    private String[] array_states;
    private String[] array_states_class;
    private ArrayList<String> array_states_classidies;
    private ArrayList<String> array_states_sections;
    private String[] array_states_sectionsstring;
    private ArrayList<String> array_states_subject;
    private String[] array_states_subjectsstring;
    private String[] array_statesclass;
    private String[] array_statesidies;
    private String[] array_statessections;
    private String[] array_statessubject;
    private Bitmap bitmap;
    ImageView browsed;
    LinearLayout browsed_linear;
    private Button btnSelect;
    Button button;
    private Button buttonChoose;
    private Button buttonUpload;
    private Calendar calendar;
    String captures;
    CheckBox checkBox;
    CheckBox checkboxlaptop;
    public String college_id;
    public String conditions;
    Cursor cursor;
    private DatePicker datePicker;
    private TextView dateView;
    private TextView dateViewactived;
    int datesss;
    public String datewises;
    private int day;
    String description;
    private EditText editText;
    AppCompatEditText edittextsee;
    AppCompatEditText edittextsee_title;
    private Uri filePat;
    String idies_string;
    private ImageView imageView;
    String imageurls;
    String item;
    String itemclass;
    private ImageView ivImage;
    String message;
    private int month;
    private BottomNavigationView navigation;
    TextView no_of_count;
    String path;
    ProgressDialog pd;
    Button permisiion;
    Button permisiion_parents;
    SharedPreferences prefs;
    private JSONArray result;
    private JSONArray resultsect;
    private JSONArray resultsubject;
    private JSONArray resultteacher_name;
    public String section_id;
    private ArrayList<String> sections;
    TextView seturl;
    private Spinner spinner;
    private Spinner spinnersection;
    private Spinner spinnersubject;
    Spinner streams;
    TextView student_name;
    public String subject_id;
    private ArrayList<String> subjects;
    private ArrayList<String> teacher_class;
    private ArrayList<String> teacheridies;
    String title;
    Toolbar toolbar;
    TextView tv;
    TextView txt_title;
    private String userChoosenTask;
    private int year;
    int cur = 0;
    String name = "";
    /**
     * Request codes that onActivityResult uses to route results: 0 means a camera capture and 1
     * means a document pick.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Filled by getTeacher_name from the server reply; the position of each entry is also its row
     * index in the teacher dialog, and its selected flag decides whether its employee number is
     * uploaded.
     */
    public ArrayList<TeacherInfo> teachersList = new ArrayList<>();
    /**
     * Sent as ReplyRequired in text form; it starts as "false", so a box that is never touched
     * still uploads "false".
     */
    String checkboxvalue = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_upload_parents);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setBackgroundColor(Color.parseColor("#999999"));
        this.txt_title = (TextView) findViewById(R.id.notice);
        this.txt_title.setText("Upload Diary");
        this.pd = new ProgressDialog(this);
        this.pd.setTitle("Loading...");
        this.pd.setMessage("Please wait.");
        this.pd.setCancelable(false);
        this.tv = (TextView) findViewById(R.id.tv);
        this.no_of_count = (TextView) findViewById(R.id.no_of_count);
        this.edittextsee = (AppCompatEditText) findViewById(R.id.edittextsee_descrptn);
        // This is the text at creation time; isValid and uploadMultipart read the field again so
        // the typed text is what gets checked and sent.
        this.description = this.edittextsee.getText().toString();
        this.edittextsee_title = (AppCompatEditText) findViewById(R.id.edittextsee_title);
        this.teacher_class = new ArrayList<>();
        Log.e("descriptionssss", this.description);
        this.seturl = (TextView) findViewById(R.id.uploadvaluesss);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        defaultSharedPreferences.edit();
        this.SAVE_IsPassChange = defaultSharedPreferences.getString("SAVE_IsPassChange", "");
        this.UserName = defaultSharedPreferences.getString("UserName", "");
        // USER_ID defaults to null when the key is absent, unlike most values here, which default
        // to the empty string.
        this.USER_ID = defaultSharedPreferences.getString("USER_ID", null);
        this._GET_USER_AUTHENTICATION_ID = defaultSharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", null);
        this.USER_DeviceID_PUT = defaultSharedPreferences.getString("USER_DeviceID_PUT", null);
        this.SESSION_ID = defaultSharedPreferences.getString("SESSION_ID", "");
        this.CURRENT_CLID_SELECTEDSS = defaultSharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", this.CURRENT_CLID_SELECTEDSS);
        this.USER_TYPE = defaultSharedPreferences.getString("USER_TYPE", "");
        this.USER_PASSWORD = defaultSharedPreferences.getString("USER_PASSWORD", "");
        // The child's id uses the same key as CURRENT_CLID_SELECTEDSS; it becomes studentid in the
        // teacher lookup and StudentID in the upload.
        this.SAVE_CHILD_IDS = defaultSharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        this.SAVE_CHILD_NAME = defaultSharedPreferences.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", "");
        // This copy, with an empty default, is the one uploaded as DeviceId; USER_DeviceID_PUT
        // holds the same key with a null default.
        this.USER_DeviceID_PUTSS = defaultSharedPreferences.getString("USER_DeviceID_PUT", "");
        Log.e("UserName", this.SAVE_CHILD_NAME);
        // Sent as authenticationID on upload; it reads the same key as _GET_USER_AUTHENTICATION_ID
        // but falls back to an empty string.
        this._GET_USER_AUTHENTICATION_IDSS = defaultSharedPreferences.getString("_GET_USER_AUTHENTICATION_ID", "");
        this.student_name = (TextView) findViewById(R.id.student_name);
        this.student_name.setText(this.SAVE_CHILD_NAME);
        this.browsed_linear = (LinearLayout) findViewById(R.id.browsed_linear);
        // The teacher button is wired before the list loads, so opening the dialog before the
        // reply arrives shows an empty list.
        initteacherName();
        // Asynchronous: this returns at once and teachersList is filled later in the Volley
        // callback.
        getDatateacher();
        this.checkboxlaptop = (CheckBox) findViewById(R.id.carrying_laptop);
        this.checkboxlaptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box state is copied to text on every click, so the field always holds the
                // latest "true" or "false".
                DiaryUploadParents.this.checkboxvalue = String.valueOf(DiaryUploadParents.this.checkboxlaptop.isChecked());
                Log.e("checkboxlaptop", DiaryUploadParents.this.checkboxvalue);
            }
        });
        this.browsed_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the attachment area opens the camera / file / cancel chooser.
                DiaryUploadParents.this.selectImage();
            }
        });
        this.permisiion_parents = (Button) findViewById(R.id.permisiion_parents);
        this.permisiion_parents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the description has at least two characters; isValid
                // shows the toast otherwise.
                if (DiaryUploadParents.this.isValid()) {
                    DiaryUploadParents.this.uploadMultipart();
                }
            }
        });
    }
    private boolean isValid() {
        // Any two characters pass, spaces included, so "  " is accepted while "" and "a" show the
        // toast and return false.
        this.description = this.edittextsee.getText().toString();
        boolean valid = this.description.length() != 0 && this.description.length() != 1;
        if (!valid) {
            Toast.makeText(this, "Please enter Description", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    // Resolves a content/document Uri to a file system path where possible.
    public String getPath(Uri uri) {
        // Document Uris from the system picker on API 19 and later are resolved by provider
        // authority; every other Uri goes to the scheme checks in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
            Uri contentUri = null;
            if (isExternalStorageDocument(uri)) {
                // External storage document ids have the form volume:relative path, and only the
                // primary volume is mapped, so "primary:DCIM/a.jpg" becomes the external storage
                // root plus "/DCIM/a.jpg"; other volumes fall through and return null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    // The downloads document id is parsed as a number and appended to the public
                    // downloads content Uri, whose _data column is then read; a non-numeric id
                    // makes Long.valueOf throw NumberFormatException.
                    return getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
                }
                if (isMediaDocument(uri)) {
                    // Media document ids have the form type:row id, so "image:42" queries the
                    // images table with _id=42; a type other than image, video or audio leaves
                    // contentUri null.
                    String[] mediaSplit = DocumentsContract.getDocumentId(uri).split(":");
                    String type = mediaSplit[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(this, contentUri, "_id=?", new String[]{mediaSplit[1]});
                }
            }
        } else {
            // A plain content Uri is resolved through its _data column, except for one photo
            // provider authority, where the last path segment is returned as is.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(this, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // A file Uri already holds a file system path.
                return uri.getPath();
            }
        }
        // Null tells callers the Uri could not be turned into a path; uploadMultipart then sends
        // no file part.
        return null;
    }

    /**
     * Reads only the _data column of the first row; it returns null when the provider gives no
     * cursor or no rows, and the finally block closes the cursor on every path, including when
     * getColumnIndexOrThrow throws because the column is missing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * These checks compare the Uri authority with fixed provider names; because equals is called
     * on the literal, a Uri with a null authority simply yields false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action is replayed from userChoosenTask, which selectImage sets before permission is
        // asked.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A denied request or an empty grant array falls through without a message, so the
            // user has to choose the option again from the dialog.
            if (this.userChoosenTask.equals("Take Photo")) {
                cameraIntent();
            } else if (this.userChoosenTask.equals("Choose from Library")) {
                galleryIntent();
            }
        }
    }

    public void selectImage() {
        // Items are matched by their text, so the labels here must stay equal to the strings
        // tested below and in onRequestPermissionsResult.
        final CharSequence[] charSequenceArr = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The permission check runs on every tap, Cancel included, before the choice is
                // known; a false result opens nothing here, while userChoosenTask still records
                // the choice for onRequestPermissionsResult.
                boolean checkPermission = Utility.checkPermission(DiaryUploadParents.this);
                if (charSequenceArr[i].equals("Take Photo")) {
                    DiaryUploadParents.this.userChoosenTask = "Take Photo";
                    if (checkPermission) {
                        DiaryUploadParents.this.cameraIntent();
                    }
                } else if (charSequenceArr[i].equals("Choose from Library")) {
                    DiaryUploadParents.this.userChoosenTask = "Choose from Library";
                    if (checkPermission) {
                        DiaryUploadParents.this.galleryIntent();
                    }
                } else if (charSequenceArr[i].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    // Opens a file chooser restricted to office documents, text, PDF and images.
    private void galleryIntent() {
        String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "application/pdf", "image/*"};
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        String joinedTypes = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            }
        } else {
            // Releases before API 19 accept one type string, so the types are joined with "|" and
            // the trailing bar is cut, e.g. "a|b|" becomes "a|b".
            int length = mimeTypes.length;
            int i = 0;
            while (i < length) {
                joinedTypes = joinedTypes + mimeTypes[i] + "|";
                i++;
            }
            intent.setType(joinedTypes.substring(0, joinedTypes.length() - 1));
        }
        // The result comes back to onActivityResult under SELECT_FILE, which is 1.
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), this.SELECT_FILE);
    }

    private void cameraIntent() {
        // No output Uri is passed, so the camera app returns only a small bitmap in the "data"
        // extra, which onCaptureImageResult saves.
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), this.REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so filePat, path and imageurls keep whatever they held
        // before.
        if (resultCode == RESULT_OK) {
            // The request code decides the handler: 1 goes to the file result, 0 to the camera
            // result.
            if (requestCode == this.SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == this.REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Copies the saved file into the images media store and parses the Uri string it returns;
     * insertImage returns null when the insert fails, and any exception raised here reaches the
     * caller's catch.
     */
    protected static Uri convertFileToContentUri(Context context, File file) throws Exception {
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), null, null));
    }

    private void onCaptureImageResult(Intent intent) {
        // The "data" extra holds the thumbnail bitmap, and that small image is the one written to
        // disk and uploaded.
        Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compressing to memory first at JPEG quality 90 lets the file be written below in one
        // call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        // The JPEG is written to the root of external storage under a millisecond timestamp name.
        // A write failure clears the picked file, shows a message and stops here.
        File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis() + ".jpg"));
        // seturl and imageurls receive the picture's path. uploadMultipart takes the upload
        // FileName from whatever follows the last "/" in imageurls.
        this.seturl.setText(file.getPath());
        // imageurls holds the full path; only the part after its last "/" is later sent as
        // FileName.
        this.imageurls = String.valueOf(this.seturl.getText().toString());
        Log.e("captureImage", String.valueOf(this.seturl).toString());
        try {
            // The stream is closed in finally, so a failed write still releases the file handle
            // before the catch blocks below run.
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            } finally {
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.filePat = null;
            this.path = null;
            Toast.makeText(this, "Unable to save photo", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            this.filePat = null;
            this.path = null;
            Toast.makeText(this, "Unable to save photo", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // filePat becomes the media store Uri, so uploadMultipart resolves it through getPath
            // to the media store copy's path; if the insert throws, filePat keeps its previous
            // value.
            this.filePat = convertFileToContentUri(this, file);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        Log.e("fileNamess", String.valueOf(file.getPath()));
        this.captures = String.valueOf(file.getPath());
    }

    /**
     * Null data leaves the previous attachment in place; otherwise the picked Uri replaces filePat
     * and is resolved at once so its path can be shown.
     */
    private void onSelectFromGalleryResult(Intent intent) {
        if (intent != null) {
            try {
                this.filePat = intent.getData();
                this.path = getPath(this.filePat);
                Log.e("gallerySelection", String.valueOf(this.path));
                // An unresolved Uri shows and stores the text "null"; uploadMultipart resolves
                // filePat again and sends no file if that also yields null.
                this.seturl.setText(String.valueOf(this.path));
                this.imageurls = this.seturl.getText().toString();
                this.captures = String.valueOf(this.path);
                Log.e("capturessss", this.captures);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void getDatateacher() {
        this.prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        String baseUrl = this.prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseUrl);
        // The URL is BaseURL from USER_PREF followed by /api/Teacher/GetTeachersbyStud?studentid=
        // and the child id, e.g. id 7 gives a query ending in studentid=7.
        this.DATA_URLSection_teacher = baseUrl + "/api/Teacher/GetTeachersbyStud?studentid=" + this.SAVE_CHILD_IDS;
        Log.e("studentteacher", this.DATA_URLSection_teacher);
        // The reply must be an object holding a TeacherList array whose items carry the name under
        // Teacher and the number under EmployeeNo.
        this.TAG_USERNAME_TEACHER = "Teacher";
        this.TAG_NAME_TEACHER_ID = "EmployeeNo";
        this.JSON_ARRAY_TEACHER = "TeacherList";
        // Volley runs both callbacks on the main thread, so they may update views and teachersList
        // directly.
        Volley.newRequestQueue(this).add(new StringRequest(this.DATA_URLSection_teacher, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    Log.e("hahhhhaa", String.valueOf(jSONObject));
                    DiaryUploadParents.this.resultteacher_name = jSONObject.getJSONArray(DiaryUploadParents.this.JSON_ARRAY_TEACHER);
                    // An empty list closes the loading dialog and shows a toast, then
                    // getTeacher_name still runs and clears teachersList.
                    if (DiaryUploadParents.this.resultteacher_name.length() == 0) {
                        DiaryUploadParents.this.pd.dismiss();
                        Toast.makeText(DiaryUploadParents.this.getBaseContext(), "Selection Not Match", Toast.LENGTH_SHORT).show();
                    }
                    DiaryUploadParents.this.getTeacher_name(DiaryUploadParents.this.resultteacher_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error leaves teachersList as it was and only shows a toast.
                Toast.makeText(DiaryUploadParents.this, "Unable to load teachers", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void getTeacher_name(JSONArray jSONArray) {
        // The list is rebuilt from scratch, so any selections made before this reply are lost.
        if (this.teachersList != null) {
            this.teachersList.clear();
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                // Each item is parsed in its own try, so a malformed item is skipped while the
                // rest still load.
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                TeacherInfo teacherInfo = new TeacherInfo();
                teacherInfo.setEmpno(jSONObject.getString(this.TAG_NAME_TEACHER_ID));
                Log.e("TeacherName", jSONObject.getString(this.TAG_USERNAME_TEACHER));
                teacherInfo.setTeacherName(jSONObject.getString(this.TAG_USERNAME_TEACHER));
                // EmployeeNo fills both the employee number and the student id field of
                // TeacherInfo.
                teacherInfo.setStudentID(jSONObject.getString(this.TAG_NAME_TEACHER_ID));
                this.teachersList.add(teacherInfo);
                // The loading dialog closes after the first item that parses; later calls to
                // dismiss have no further effect.
                this.pd.dismiss();
                Log.e("teachersList_selection", String.valueOf(this.teachersList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initteacherName() {
        ((Button) findViewById(R.id.spinnerssss_teachers)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is rebuilt from teachersList on each tap, so it always shows the
                // current selected flags.
                DiaryUploadParents.this.showStateChoiceDialogsteacher((Button) view);
            }
        });
    }

    public void showStateChoiceDialogsteacher(Button button) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // Snapshot arrays are built in list order, so the dialog's row index equals the index in
        // teachersList.
        final boolean[] checkedteacherboolean = new boolean[this.teachersList.size()];
        String[] teacherNames = new String[this.teachersList.size()];
        int i = 0;
        for (TeacherInfo teacherInfo : this.teachersList) {
            checkedteacherboolean[i] = teacherInfo.getSelected();
            teacherNames[i] = teacherInfo.getTeacherName();
            i++;
        }
        builder.setMultiChoiceItems(teacherNames, checkedteacherboolean, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                // Ticks write straight into the shared TeacherInfo objects, with no undo; the
                // dialog cannot be cancelled and has only OK, so every change made in it stays.
                checkedteacherboolean[which] = isChecked;
                TeacherInfo teacherInfo = DiaryUploadParents.this.teachersList.get(which);
                teacherInfo.setSelected(isChecked);
                DiaryUploadParents.this.teachersList.set(which, teacherInfo);
            }
        });
        builder.setCancelable(false);
        builder.setTitle("Teacher");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The label is the first selected teacher in list order; e.g. with three selected
                // it shows the first name and the counter reads "& 2More Teacher".
                String label = "Select Teacher";
                int selectedCount = 0;
                for (TeacherInfo teacherInfo : DiaryUploadParents.this.teachersList) {
                    if (teacherInfo.getSelected()) {
                        selectedCount++;
                        if (label == "Select Teacher") {
                            label = teacherInfo.getTeacherName();
                        }
                    }
                }
                DiaryUploadParents.this.tv.setText(label);
                if (selectedCount > 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("& ");
                    stringBuilder.append(selectedCount - 1);
                    stringBuilder.append("More Teacher");
                    DiaryUploadParents.this.no_of_count.setText(stringBuilder.toString());
                    return;
                }
                // With one selected teacher, or none (label "Select Teacher"), the counter is set
                // to a single space.
                DiaryUploadParents.this.no_of_count.setText(" ");
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog's buttons exist only after show(), so this must come after it.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        // Both buttons get weight 10 so they share the row equally; after the second pass both use
        // the negative button's params object, and text is set to 15 sp.
        layoutParams.weight = 10.0f;
        positiveButton.setLayoutParams(layoutParams);
        negativeButton.setLayoutParams(layoutParams);
        positiveButton.setTextSize(15.0f);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        layoutParams2.weight = 10.0f;
        positiveButton.setLayoutParams(layoutParams2);
        negativeButton.setLayoutParams(layoutParams2);
        positiveButton.setTextSize(15.0f);
        negativeButton.setTextSize(15.0f);
    }
    public void uploadMultipart() {
        // BaseURL and SchoolId are read from USER_PREF on each call rather than kept from
        // onCreate.
        this.prefs = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        String baseUrl = this.prefs.getString("BaseURL", null);
        Log.e("diaryBaseURL", baseUrl);
        Log.e("downloadurlcomes", this.prefs.getString("C1", ""));
        String schoolId = this.prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", schoolId);
        Log.e("hiiii", "response");
        this.description = this.edittextsee.getText().toString();
        // Diary notes are posted to BaseURL plus /api/Teacher/SaveDiaryParent.
        String uploadUrl = baseUrl + "/api/Teacher/SaveDiaryParent";
        Log.e("url_upload_parents", uploadUrl);
        Uri uri = this.filePat;
        try {
            // path is resolved again only when filePat is set; with no attachment it keeps null or
            // whatever an earlier pick or failed save left in it.
            if (uri != null) {
                this.path = getPath(uri);
            }
            // Each call makes a fresh random id for the upload service, so repeated taps start
            // separate uploads.
            final String uuid = UUID.randomUUID().toString();
            // This one-element array makes FileName the empty string when no file is attached.
            String[] fileNameParts = new String[]{""};
            this.idies_string = "";
            // Comma-separated employee numbers of the selected teachers
            for (TeacherInfo teacherInfo : this.teachersList) {
                if (teacherInfo.getSelected()) {
                    // The first selected teacher replaces the empty start value and later ones are
                    // appended after a comma, e.g. 101 then 205 gives "101,205"; with none
                    // selected, EmployeeID is sent empty.
                    if (this.idies_string == "") {
                        this.idies_string = teacherInfo.getEmpno();
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(this.idies_string);
                        stringBuilder.append(",");
                        stringBuilder.append(teacherInfo.getEmpno());
                        this.idies_string = stringBuilder.toString();
                    }
                }
            }
            MultipartUploadRequest request;
            if (this.path == null) {
                Log.e("present1", "presnt1");
                // The no-file request carries the same text fields as the file request below, but
                // no file part.
                request = new MultipartUploadRequest(this, uuid, uploadUrl).addParameter("UserID", this.USER_ID).addParameter("DeviceId", this.USER_DeviceID_PUTSS).addParameter("authenticationID", this._GET_USER_AUTHENTICATION_IDSS).addParameter("SchoolID", schoolId).addParameter("StudentID", this.SAVE_CHILD_IDS).addParameter("Description", this.description).addParameter("FileName", fileNameParts[fileNameParts.length - 1]).addParameter("ReplyRequired", this.checkboxvalue).addParameter("EmployeeID", this.idies_string).setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2);
            } else {
                // FileName is the text after the last "/" in imageurls, e.g. "/a/b/photo.jpg"
                // gives "photo.jpg", while the bytes are read from path.
                fileNameParts = this.imageurls.split("/");
                Log.e("hiiii1", "response1");
                // The file goes in a part named File; setMaxRetries(2) lets the upload service
                // retry a failed attempt twice, and the default UploadNotificationConfig is
                // attached.
                request = new MultipartUploadRequest(this, uuid, uploadUrl).addFileToUpload(this.path, "File", fileNameParts[fileNameParts.length - 1]).addParameter("UserID", this.USER_ID).addParameter("DeviceId", this.USER_DeviceID_PUTSS).addParameter("authenticationID", this._GET_USER_AUTHENTICATION_IDSS).addParameter("SchoolID", schoolId).addParameter("StudentID", this.SAVE_CHILD_IDS).addParameter("Description", this.description).addParameter("FileName", fileNameParts[fileNameParts.length - 1]).addParameter("ReplyRequired", this.checkboxvalue).addParameter("EmployeeID", this.idies_string).setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2);
            }
            Log.e("multi", String.valueOf(request.toString()));
            Log.e("hiiii3", "response3");
            Log.e("USER_ID", this.USER_ID);
            Log.e("USER_DeviceID_PUTSS", this.USER_DeviceID_PUTSS);
            Log.e("StudentID", this.idies_string);
            Log.e("description", this.description);
            Log.e("Checkboxxxx", this.checkboxvalue);
            Log.e("filesUploadName", fileNameParts[fileNameParts.length - 1]);
            Log.e("hiiii3to", "responto");
            // startUpload queues the request with the upload service and returns at once; the
            // navigation and toast below run without waiting for the server's reply.
            request.startUpload();
            startActivity(new Intent(this, MainActivity.class));
            Toast.makeText(this, "Upload Succefully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while building or queuing the request is logged and its message shown
            // in a toast, and the user stays on this screen with the form intact.
            Log.e("filesUploadName", e.toString());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
