/*
 * Activity listing admission figures per class. onCreate sets the header text and a green toolbar,
 * then binds the rows from AdmissionEventOccur.getData() through an AdmissionAdapter to the
 * layout's RecyclerView.
 */
package prineren.essms_essms.management;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.AdmissionAdapter;

public class Admission extends AppCompatActivity {

    TextView txt_title;
    Toolbar toolbar;

    private View parent_view;
    private View rootView;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Admission");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // parseColor accepts #RRGGBB or #AARRGGBB; a six-digit value like this one gives a fully
        // opaque colour.
        toolbar.setBackgroundColor(Color.parseColor("#83a14b"));

        parent_view = findViewById(android.R.id.content);

        //admission figures per class
        AdmissionAdapter tca = new AdmissionAdapter(AdmissionEventOccur.getData());
        // A vertical, non-reversed layout shows rows in list order, so the summary row that
        // AdmissionEventOccur adds last appears at the bottom.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tca);
    }
}
