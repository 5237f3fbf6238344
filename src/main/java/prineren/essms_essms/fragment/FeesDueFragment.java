/*
 * Loads the selected child's unpaid fee invoices from the school's server and lets the user tick
 * the ones to pay. onCreateView builds the list over arrayList and starts one POST, whose reply
 * arrives in onPostRequestSuccess and refills that same list in place so the adapter sees the new
 * rows. The adapter then calls ShowCountValues whenever a tick changes, keeping amount and
 * invoiceIds in step with the ticks. The Pay Now handler reads those two fields only when tapped,
 * and shows a toast instead of paying until ShowCountValues has stored a non-empty id list.
 */
package prineren.essms_essms.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.PaymentGateway;
import prineren.essms_essms.adapter.OtherRecycleViewAdapterfee;
import prineren.essms_essms.utils.ConnectionManager;
import prineren.essms_essms.utils.ExecutePostRequest;
import prineren.essms_essms.utils.PostDataExecute;

/**
 * Fee dues of the selected child, one ticked-or-not row per unpaid invoice. The row adapter
 * reports the ticked totals through ShowCountValues; "Pay Now" opens PaymentGateway with the
 * total (fines included) and the ticked invoice ids.
 */
public class FeesDueFragment extends Fragment implements PostDataExecute {

    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old rows.
     */
    private final ArrayList<MyPojo> arrayList = new ArrayList<>();
    private OtherRecycleViewAdapterfee otherRecycleViewAdapter;
    private ProgressBar progressBar;
    private LinearLayout lnr_no_data;
    private TextView dueTotal, fineTotal, payTotal;
    /**
     * Start values make a Pay Now tap before any tick stop at the empty-ids check; both are
     * overwritten on every ShowCountValues call.
     */
    private String amount = "0.0";
    private String invoiceIds = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fees_due, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbHeaderProgress);
        lnr_no_data = (LinearLayout) rootView.findViewById(R.id.lnr_no_datas);
        dueTotal = (TextView) rootView.findViewById(R.id.fee_due_total);
        fineTotal = (TextView) rootView.findViewById(R.id.fee_fine_total);
        payTotal = (TextView) rootView.findViewById(R.id.fee_pay_total);
        RecyclerView otherRecyclerView = (RecyclerView) rootView.findViewById(R.id.otherGridRecucleView);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The fragment is passed so the adapter can call ShowCountValues back on it.
        otherRecycleViewAdapter = new OtherRecycleViewAdapterfee(getActivity(), arrayList, this);
        otherRecyclerView.setAdapter(otherRecycleViewAdapter);

        rootView.findViewById(R.id.fee_pay_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id text decides whether there is anything to pay; amount is not checked
                // and goes on exactly as the adapter last reported it.
                if (invoiceIds.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select the dues to pay", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), PaymentGateway.class);
                intent.putExtra("Amounts", amount);
                intent.putExtra("InvoiceId", invoiceIds);
                startActivity(intent);
            }
        });

        // The same dues list FeesActivitys reads, asked of the school's server for the selected
        // child.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // BaseURL comes from the USER_PREF file, while the child and user ids come from the
        // default preferences, so both stores must already hold these values when this screen
        // opens.
        String baseUrl = getActivity().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("BaseURL", null);
        String url = baseUrl + "/api/eSSMS_Content/GetStuFeeDues?StudentId=" + settings.getString("CURRENT_CLID_SELECTED_LOGIN", "")
                + "&Userid=" + settings.getString("USER_ID", null);

        // When offline, only a toast shows: nothing is requested, and the no-data panel keeps its
        // layout visibility, since only the reply handler sets it.
        if (ConnectionManager.isNetworkOnline(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            RequestBody body = new FormEncodingBuilder().add("category_name", "noticias").add("page", String.valueOf(1)).build();
            // Request code 1 is the only one this fragment sends, so neither callback looks at
            // requestCode.
            new ExecutePostRequest(getActivity(), 1, body, this, "").execute(url);
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Called by the row adapter each time a box is ticked or cleared, with the ticked sums as
     * float text and the ticked invoice ids joined with commas ("12,15,"; "" when none).
     */
    public void ShowCountValues(String totalWithFine, String fine, String invoiceIdsCsv, String due) {
        // Pay Now depends on these two stored values; the three labels only display what the
        // adapter passed in.
        amount = totalWithFine;
        invoiceIds = invoiceIdsCsv;
        dueTotal.setText("Due: " + due);
        fineTotal.setText("Fine: " + fine);
        payTotal.setText("Total: " + totalWithFine);
    }

    @Override
    public void onPostRequestSuccess(int requestCode, String response) {
        progressBar.setVisibility(View.GONE);
        // Cleared first so a second reply replaces the rows instead of appending to them.
        arrayList.clear();
        try {
            // A reply without DuesList, or a row missing any of the six keys, throws here; rows
            // parsed before the failing one stay, and the lines below still refresh the list and
            // the empty-state panel.
            JSONArray dues = new JSONObject(response).getJSONArray("DuesList");
            for (int i = 0; i < dues.length(); i++) {
                JSONObject due = dues.getJSONObject(i);
                arrayList.add(new MyPojo(due.getString("InvoiceNo"), due.getString("DueDate"), due.getString("DueAmount"),
                        due.getString("Status"), due.getString("Fine"), due.getString("InvoiceId")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        otherRecycleViewAdapter.notifyDataSetChanged();
        // Shown whenever no rows were added, whether the server listed none or the reply could not
        // be read.
        lnr_no_data.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostRequestFailed(int requestCode, String response) {
        // Only the spinner is hidden; the list and the empty-state panel stay as they were.
        progressBar.setVisibility(View.GONE);
    }

    /** One unpaid invoice; DueAmount and Fine are numbers as text, the tick starts cleared. */
    public static class MyPojo {
        private final String InvoiceNo, DueDate, DueAmount, Status, Fine, InvoiceId;
        /**
         * Not read from the server row: it starts false and only setAttPos changes it, so every
         * refreshed list starts with no row ticked.
         */
        private boolean attPos;

        public MyPojo(String InvoiceNo, String DueDate, String DueAmount, String Status, String Fine, String InvoiceId) {
            this.InvoiceNo = InvoiceNo;
            this.DueDate = DueDate;
            this.DueAmount = DueAmount;
            this.Status = Status;
            this.Fine = Fine;
            this.InvoiceId = InvoiceId;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public String getDueDate() {
            return DueDate;
        }

        public String getDueAmount() {
            return DueAmount;
        }

        public String getStatus() {
            return Status;
        }

        public String getFine() {
            return Fine;
        }

        public String getInvoiceId() {
            return InvoiceId;
        }

        /** Whether the row is ticked for payment. */
        public boolean getAttPos() {
            return attPos;
        }

        public void setAttPos(boolean attPos) {
            this.attPos = attPos;
        }
    }
}
