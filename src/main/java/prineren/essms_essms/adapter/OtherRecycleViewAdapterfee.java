/*
 * Shows fee-due rows (invoice number, due date, due amount), each with a checkbox for choosing
 * which invoices to pay. The checked state lives in each list item's attPos flag, not in the view,
 * so a recycled row shows the right state when it is bound again. Each click flips that flag and
 * then recalculates totals over every checked item. ReCalculateTotal sends the totals to the host
 * fragment through ShowCountValues, so the fragment passed in must be a FeesDueFragment.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.FeesDueFragment;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterfee extends RecyclerView.Adapter<OtherRecycleViewAdapterfee.RecyclerviewHolder>  {
    Context context;
    LayoutInflater inflater;
    /**
     * Shared with the caller; clicks change the selection flags of these items in place.
     */
    ArrayList<FeesDueFragment.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    int price;
    int total_sum = 0;
    /**
     * Reassigned both on bind and on click, so it only holds the most recently touched item; the
     * click handler reloads it from the tag position instead of relying on it.
     */
    FeesDueFragment.MyPojo gridItem;
    /**
     * These three hold the due amount, fine and invoice id of the last clicked row, overwritten on
     * every click.
     */
    String _cSTUDENTid = "";
    String _studentFine = "";
    String _studentgetInvoiceNo = "";
    /**
     * Cast to FeesDueFragment in ReCalculateTotal; passing any other fragment type throws
     * ClassCastException on the first checkbox click.
     */
    android.support.v4.app.Fragment m;

    public OtherRecycleViewAdapterfee(Context context, ArrayList<FeesDueFragment.MyPojo> arrayList, android.support.v4.app.Fragment m) {
        this.context = context;
        this.m = m;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedues, parent, false);
        RecyclerviewHolder recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, int i) {
        gridItem = arrayList.get(i);

        // Any exception while binding is logged and the rest of the bind is skipped, so the click
        // listener below may be left unset for that row.
        try {
            holder.l_name.setText(gridItem.getInvoiceNo());
            // Due date and due amount go through CharecterEncode.decodeChar; the invoice number
            // above is shown as it is.
            holder.Totalsss.setText(CharecterEncode.decodeChar(gridItem.getDueDate()));
            holder.Todaysss.setText(CharecterEncode.decodeChar(gridItem.getDueAmount()));

            // The tag stores the position this holder is bound to now, so a recycled holder's
            // click acts on its current row rather than the one it first showed.
            holder.ceckboxclixks.setTag(Integer.valueOf(i));
            // A click listener is used, not a checked-change listener, so setting the state here
            // while binding does not start a recalculation.
            holder.ceckboxclixks.setChecked(gridItem.getAttPos());
            holder.ceckboxclixks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer postion = (Integer) holder.ceckboxclixks.getTag();
                    Log.e("postion", String.valueOf(postion));
                    gridItem = arrayList.get(postion);
                    // The CheckBox toggles its own visual state on click, and flipping the model
                    // flag here keeps it in step with the view.
                    gridItem.setAttPos(!gridItem.getAttPos());
                    Log.e("statuscomessin", gridItem.getStatus());
                    _cSTUDENTid = arrayList.get(postion).getDueAmount();
                    _studentFine = arrayList.get(postion).getFine();
                    _studentgetInvoiceNo = arrayList.get(postion).getInvoiceId();

                    ReCalculateTotal();


                }
            });


        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

    }

    /**
     * Rebuilds every total from scratch over the whole list rather than adjusting for the one
     * clicked row. Example: checked rows A (fine "10", due "100") and B (fine "0", due "50") give
     * totalAmount 160.0, finecalculate 10.0, total_Amount 150.0 and invoice_id "A,B,". With
     * nothing checked, the three totals are "0.0" and invoice_id is empty. A fine or due that is
     * not numeric makes parseFloat throw, and no try here catches it.
     */
    public void ReCalculateTotal() {
        float totalAmount = 0;
        String invoice_id = "";
        float finecalculate = 0;
        float total_Amount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            FeesDueFragment.MyPojo myPojo = arrayList.get(i);
            if (myPojo.getAttPos()) {
                float ValueFee = Float.parseFloat(myPojo.getFine());
                finecalculate += Float.parseFloat(myPojo.getFine());
                // For each row, totalAmount adds both the fine and the due amount; total_Amount
                // below counts only the due amount.
                totalAmount = (totalAmount + ValueFee) + Float.parseFloat(myPojo.getDueAmount());
                Log.e("valuescomeafter", String.valueOf(totalAmount));
                Log.e("valuescomefiness", String.valueOf(ValueFee));
                // Every id is followed by a comma, so the list also ends with one.
                invoice_id += myPojo.getInvoiceId() + ",";
                total_Amount += Float.parseFloat(myPojo.getDueAmount());
            }
        }
        ((FeesDueFragment) m).ShowCountValues(String.valueOf(totalAmount), String.valueOf(finecalculate), String.valueOf(invoice_id), String.valueOf(total_Amount));
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        RelativeLayout childGridLeftLayout;
        TextView status_pend, l_name;
        TextView user_namesss, Totalsss, Todaysss, finecalculate;
        int viewType;
        android.widget.ImageView imageView;
        TextView title;
        CheckBox ceckboxclixks;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss_fee);
            Todaysss = (TextView) itemView.findViewById(R.id.Todaysss);
            Totalsss = (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            // Uses the same id as status_pend, so the invoice number set through l_name appears in
            // the status_pend view.
            l_name = (TextView) itemView.findViewById(R.id.status_pend);
            user_namesss = (TextView) itemView.findViewById(R.id.user_namesss);
            ceckboxclixks = (CheckBox) itemView.findViewById(R.id.ceckboxclixks);
            finecalculate = (TextView) itemView.findViewById(R.id.finecalculate);

        }


    }
}
