/*
 * A full-screen dialog where the user picks a from date, a to date and a status (Pending, Approved
 * or Rejected), then saves. Each date button opens a date picker and shows the chosen date as its
 * own text. The spinner listener keeps the selected status in valselect. Save copies the two
 * button texts and the status into an Event and passes it, with the request code set by
 * setRequestCode, to the CallbackResult given in setOnCallbackResult, then dismisses. Close
 * dismisses without a callback.
 */
package prineren.essms_essms.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import prineren.essms_essms.Config.Event;
import prineren.essms_essms.R;
import prineren.essms_essms.utils.Tools;

public class DialogFullscreenFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {


    private View root_view;
    private EditText et_name, et_location;
    private TextView tv_email;
    private Button spn_from_date, spn_to_date, spn_from_time, spn_to_time;
    private AppCompatCheckBox cb_allday;
    private AppCompatSpinner spn_timezone;
    /**
     * Spinner entries. The selected entry's index in this array is used to look up the status
     * text.
     */
    String[] country = {"Pending", "Approved", "Rejected"};

    /**
     * Set by the host to receive the saved Event. The Object passed is always an Event built in
     * sendDataResult.
     */
    public interface CallbackResult {
        void sendResult(int requestCode, Object obj);
    }

     /**
      * Holds the last status chosen in the spinner, read when Save is pressed.
      */
     String valselect;
    public CallbackResult callbackResult;
    /**
     * Defaults to 0 unless setRequestCode is called before Save is pressed, and is echoed back
     * through sendResult.
     */
    private int request_code = 0;

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(R.layout.fragment_dialog_fullscreen, container, false);
        spn_from_date = (Button) root_view.findViewById(R.id.spn_from_date);
        spn_to_date = (Button) root_view.findViewById(R.id.spn_to_date);

        Spinner spin = (Spinner) root_view.findViewById(R.id.itemrequisition);
        spin.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item,country);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(aa);
        ImageButton bt_close = (ImageButton) root_view.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button bt_save = (Button) root_view.findViewById(R.id.bt_save);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is sent before dismiss, so the host gets the values while the dialog
                // is still attached.
                sendDataResult();
                dismiss();
            }
        });

        spn_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date buttons use the same picker, which writes the date straight back into
                // the button that was tapped.
                dialogDatePickerLight((Button) v);
            }
        });
        spn_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDatePickerLight((Button) v);
            }
        });

        return root_view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Event savevalss = new Event();
        savevalss.email = country[position];
        Log.e("savevaluess", country[position]);
         // The position indexes straight into country. For example, position 2 gives "Rejected".
         valselect=country[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }




    private void sendDataResult() {

        // The dates are read from the buttons' current text. If no date was picked, whatever text
        // the button started with is sent.
        Event savevals = new Event();

        savevals.from = spn_from_date.getText().toString();
        savevals.to = spn_to_date.getText().toString();

        // The status is carried in Event's email field.
        savevals.email=valselect;


        Log.e("fromdatedata",spn_from_date.getText().toString());
        Log.e("todatedata",spn_to_date.getText().toString());
        Log.e("valselectdata",valselect);


        // If no callback was registered, the values are collected but not sent anywhere.
        if (callbackResult != null) {
            callbackResult.sendResult(request_code, savevals);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. This has to happen here, before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }


    private void dialogDatePickerLight(final Button bt) {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The Calendar starts at the current moment and only the date is replaced,
                        // so the current time of day is kept. monthOfYear is zero-based like
                        // Calendar.MONTH: picking 5 March gives monthOfYear 2.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        long date_ship_millis = cal.getTimeInMillis();
                        // The selected date, in milliseconds, is formatted by
                        // Tools.getFormattedDateEvent and shown on the button that opened the
                        // picker.
                        bt.setText(Tools.getFormattedDateEvent(date_ship_millis));
                        Log.e("datedatacome", String.valueOf(date_ship_millis));
                    }
                },
                cur_calender.get(Calendar.YEAR),
                cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH)
        );
        //set light theme
        datePicker.setThemeDark(false);
        datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // The minimum date is today, so earlier dates cannot be picked. The picker also opens on
        // today's date.
        datePicker.setMinDate(cur_calender);
        // The picker is shown with the activity's framework FragmentManager, not this support
        // fragment's manager.
        datePicker.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }



}
