/*
 * Inflates the rejected item requisition layout, without attaching it to the container, and holds
 * no state or data loading of its own.
 */
package prineren.essms_essms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prineren.essms_essms.R;

public class ItemRequisitionRejected extends Fragment {


    /**
     * The framework re-creates fragments through this no-argument constructor when restoring them.
     */
    public ItemRequisitionRejected() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_requisition_rejected, container, false);
    }

}
