/*
 * Supplies a date-picker dialog that opens on today's date and reports the chosen date to this
 * dialog's target fragment.
 */
package prineren.essms_essms.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class MyDatePickerFragment extends DialogFragment {


    DatePickerDialog myDatePicker;

    private DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstances) {

        //Initial Date
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The cast throws ClassCastException if the target does not implement OnDateSetListener.
        // With no target set, the listener is null and no date is reported.
        dateSetListener = (DatePickerDialog.OnDateSetListener) getTargetFragment();
        myDatePicker = new DatePickerDialog(getActivity(),  // parent
                dateSetListener, // used to pass onDateSet() callback
                year, // initial year
                month, // initial month ( 0 = Jan, 1= Feb,...)
                day // initial date
        );

        return myDatePicker;
    }
}
