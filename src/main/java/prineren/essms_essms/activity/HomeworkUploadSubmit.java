package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class HomeworkUploadSubmit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_upload_submit);
    }
}
