package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.FeesDueFragment;
import prineren.essms_essms.fragment.FeesPaidDetail;
import prineren.essms_essms.fragment.FeesSumary;

/**
 * Fee tile: the selected child's dues (tick and pay), fee ledger and paid receipts.
 */
public class FeesActivity extends TabsActivity {

    public FeesActivity() {
        super("Fee", "Dues", "Summary", "Paid");
    }

    @Override
    protected Fragment page(int position) {
        switch (position) {
            case 0: return new FeesDueFragment();
            case 1: return new FeesSumary();
            default: return new FeesPaidDetail();
        }
    }
}
