/*
 * Activity listing enquiry figures per class. onCreate sets the header text and a green toolbar,
 * then binds the rows from EnquiryEventOccur.getData() through an EnquiryAdapterNew to the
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
import prineren.essms_essms.adapter.EnquiryAdapterNew;

public class EnquiryActivity extends AppCompatActivity {

    TextView txt_title;
    Toolbar toolbar;

    private View parent_view;
    private View rootView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Enquiry");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // parseColor turns the hex string into an ARGB int and throws IllegalArgumentException if
        // it cannot parse it.
        toolbar.setBackgroundColor(Color.parseColor("#83a14b"));

        parent_view = findViewById(android.R.id.content);



        // getData builds a new list on each call, so each launch of this screen gets its own rows.
        EnquiryAdapterNew tca = new EnquiryAdapterNew(EnquiryEventOccur.getData());
        // Vertical and not reversed, so rows appear top to bottom in list order, with the totals
        // row last.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tca);
    }
}
