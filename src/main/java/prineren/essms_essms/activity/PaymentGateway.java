/*
 * Shows a payment amount handed in by the starting Intent: the Amounts extra is put into the
 * final_amount view and InvoiceId is kept in a field. It also reads the user's details from
 * default shared preferences and logs the value stored under CURRENT_CLID_SELECTED_LOGIN.
 */
package prineren.essms_essms.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.utils.ConnectionManager;

public class PaymentGateway extends AppCompatActivity {
TextView final_amount;
    String amount,CURRENT_CLID_SELECTEDSS,invoicce,SESSION_ID,UserName,USER_ID,NewsId,SAVE_IsPassChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        final_amount = (TextView) findViewById(R.id.final_amount);
        SharedPreferences spLoadSelectedDate = PreferenceManager.getDefaultSharedPreferences(this);
        spLoadSelectedDate.edit();
        SAVE_IsPassChange = spLoadSelectedDate.getString("SAVE_IsPassChange", "");
        UserName = spLoadSelectedDate.getString("UserName", "");
        USER_ID = spLoadSelectedDate.getString("USER_ID", null);
        SESSION_ID = spLoadSelectedDate.getString("SESSION_ID", "");
        CURRENT_CLID_SELECTEDSS = spLoadSelectedDate.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(PaymentGateway.this );


        // getExtras returns null when the Intent has no extras, and then the view keeps its layout
        // text; the casts expect both extras to be Strings.
        Bundle getdata = getIntent().getExtras();
        if (getdata != null) {
            invoicce = (String) getdata.get("InvoiceId");
            amount = (String) getdata.get("Amounts");
            final_amount.setText(amount);

        }

    }
}
