/*
 * Activity for the registration screen. It inflates its layout, sets the title and a green
 * toolbar, and then shows RegistrationEventOccur's rows in a vertical RecyclerView through a
 * RegistrationAdapter.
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
import prineren.essms_essms.adapter.RegistrationAdapter;

public class Registration extends AppCompatActivity {
    Toolbar toolbar;
    TextView txt_title;
    private View parent_view,rootView;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or each findViewById below returns null and the
        // setText call that follows throws.
        setContentView(R.layout.activity_registration);
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Registration");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A string that parseColor cannot read throws IllegalArgumentException while the activity
        // is being created.
        toolbar.setBackgroundColor(Color.parseColor("#83a14b"));
        parent_view = findViewById(android.R.id.content);
        // The rows come from a fresh list on every onCreate, so they are rebuilt whenever the
        // activity is recreated.
        RegistrationAdapter adapters = new RegistrationAdapter(RegistrationEventOccur.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);
    }
}
