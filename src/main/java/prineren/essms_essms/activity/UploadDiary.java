package prineren.essms_essms.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import prineren.essms_essms.R;

/**
 * A teacher's diary entry (the Diary button for users other than Parents): class and section
 * from the teacher's lists, subject, description, reply-required and an optional file, sent to
 * the diary upload that DiaryUploadParents uses.
 */
public class UploadDiary extends TeacherUploadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_diary);
        setUpForm();
    }

    @Override
    protected void upload() {
        String subject = ((EditText) findViewById(R.id.upload_subject)).getText().toString().trim();
        String description = ((EditText) findViewById(R.id.upload_description)).getText().toString();
        if (subject.isEmpty()) {
            Toast.makeText(this, "Please enter Subject", Toast.LENGTH_SHORT).show();
            return;
        }
        // As DiaryUploadParents: at least two characters.
        if (description.length() < 2) {
            Toast.makeText(this, "Please enter Description", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The parent upload's fields; the entry goes to a class and section, not to one child
            // (StudentID -1, as the diary list sends it for staff) nor to chosen teachers.
            send(request("/api/Teacher/SaveDiaryParent")
                    .addParameter("StudentID", "-1")
                    .addParameter("ClassID", classId())
                    .addParameter("SectionID", sectionId())
                    .addParameter("DiarySubject", subject)
                    .addParameter("Description", description)
                    .addParameter("FileName", fileName)
                    .addParameter("ReplyRequired", String.valueOf(((CheckBox) findViewById(R.id.upload_reply)).isChecked()))
                    .addParameter("EmployeeID", ""));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
