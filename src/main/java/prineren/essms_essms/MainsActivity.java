/*
 * Shows the activity_mains layout and prepares its home grid: nested scrolling is turned on where
 * the platform supports it, then the adapter field is attached to the grid.
 */
package prineren.essms_essms;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import prineren.essms_essms.adapter.Customer;
import prineren.essms_essms.adapter.HeaderGridView;
import prineren.essms_essms.adapter.HomeAdapter;

public class MainsActivity extends AppCompatActivity {

    ArrayList<Customer> customers = null;
    private HomeAdapter adapter;
    private HeaderGridView homeGride;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        homeGride = (HeaderGridView) findViewById(R.id.home_grid);
        customers = new ArrayList<Customer>();
        ArrayList<Integer> icons = new ArrayList<Integer>();
        // setNestedScrollingEnabled exists on View only from API 21, so older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            homeGride.setNestedScrollingEnabled(true);
        }
        homeGride.setAdapter(adapter);
    }
}
