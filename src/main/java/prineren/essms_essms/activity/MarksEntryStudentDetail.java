/*
 * Shows the student-detail screen of marks entry. It sets the layout, puts the marks-entry image
 * in the header image view, colours the toolbar with the same fixed hex colour as
 * MarksEntryActivity, and sets the title text. It is opened from the permission button of
 * MarksEntryActivity and holds no data or network logic.
 */
package prineren.essms_essms.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import prineren.essms_essms.R;

public class MarksEntryStudentDetail extends AppCompatActivity {
     TextView txt_title;
     Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_entry_student_detail);

        Drawable drawable = getApplication().getResources().getDrawable(R.drawable.marksentry);
        ImageView image =(ImageView)findViewById(R.id.hambrge_menue_id);
        image.setImageDrawable(drawable);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#075E54"));
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Student Detail(Entry Marks)");




    }
}
