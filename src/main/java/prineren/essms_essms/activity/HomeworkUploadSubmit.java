package prineren.essms_essms.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import prineren.essms_essms.R;

/**
 * A teacher's homework (the Homework add button, hidden for Parents): class and section from the
 * teacher's lists, subject, title, description and an optional file, sent as a multipart upload
 * like DiaryUploadParents sends the diary.
 */
public class HomeworkUploadSubmit extends TeacherUploadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_upload_submit);
        setUpForm();
    }

    @Override
    protected void upload() {
        String subject = ((EditText) findViewById(R.id.upload_subject)).getText().toString().trim();
        String title = ((EditText) findViewById(R.id.upload_title)).getText().toString().trim();
        String description = ((EditText) findViewById(R.id.upload_description)).getText().toString();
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
            send(request("/api/Teacher/SaveHomework")
                    .addParameter("ClassID", classId())
                    .addParameter("SectionID", sectionId())
                    .addParameter("SubjectName", subject)
                    .addParameter("Title", title)
                    .addParameter("Description", description)
                    .addParameter("FileName", fileName));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
