/*
 * Activity titled "Absent Students". It fills a vertical RecyclerView with EnquiryEventOccurData's
 * rows through an EnquiryAdapter and attaches a click listener to the class_filterss label.
 * showCustomDialog builds a filter dialog from enquiry_form_filter, sized to wrap its content.
 */
package prineren.essms_essms.management;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.EnquiryAdapter;

public class TodayRecord extends AppCompatActivity {

    TextView txt_title,class_filterss;
    private View parent_view,rootView;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first lets the notice, class_filterss and recyclerView lookups
        // below find their views.
        setContentView(R.layout.activity_today_record);
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Absent Students");
        class_filterss= (TextView)findViewById(R.id.class_filterss);
        class_filterss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        parent_view = findViewById(android.R.id.content);
        // The list is fetched again on every onCreate, so a recreated activity shows the fixed
        // rows afresh.
        EnquiryAdapter adapters = new EnquiryAdapter(EnquiryEventOccurData.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);
    }
    private void showCustomDialog() {
        // A new Dialog is built on each call, so every call shows a separate dialog instance.
        Dialog dialog = new Dialog(this);
        // requestWindowFeature has to come before setContentView, because a window feature cannot
        // be requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enquiry_form_filter);
        // A cancelable dialog can be dismissed with the back key.
        dialog.setCancelable(true);
        WindowManager.LayoutParams Params = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps every setting except the width and height
        // changed below.
        Params.copyFrom(dialog.getWindow().getAttributes());
        Params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        Params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.show();
        // The size is applied after show(), so the wrap-content width and height replace the size
        // the window got when it was shown.
        dialog.getWindow().setAttributes(Params);
    }
}
