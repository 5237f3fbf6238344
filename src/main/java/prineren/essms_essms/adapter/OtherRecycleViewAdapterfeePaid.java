/*
 * Lists fee receipts already paid: receipt number, amount, month, receipt date and payment mode,
 * one row per item in the feespaidnew layout. Binding is display only, and any exception in a row
 * is logged rather than thrown.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.FeesPaidDetail;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterfeePaid extends RecyclerView.Adapter<OtherRecycleViewAdapterfeePaid.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * The adapter reads this list each time a row is bound, so the caller must notify the adapter
     * after changing it.
     */
    ArrayList<FeesPaidDetail.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;

    public OtherRecycleViewAdapterfeePaid(Context context, ArrayList<FeesPaidDetail.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feespaidnew, parent, false);
        RecyclerviewHolder recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, int i) {
        final FeesPaidDetail.MyPojo gridItem = arrayList.get(i);

        // If one setter throws, the fields after it in this block stay as they were in the
        // recycled view.
        try {
            // The receipt number is set raw, while the other four fields pass through
            // CharecterEncode.decodeChar first.
            holder.receiptnumber.setText(gridItem.getFeeReceiptNo());
            // The amount shown here comes from the item's due amount field.
            holder.amounts.setText(CharecterEncode.decodeChar(gridItem.getDueAmount()));
            holder.monthname.setText(CharecterEncode.decodeChar(gridItem.getMonthName()));
            holder.FeeReceiptDate.setText(CharecterEncode.decodeChar(gridItem.getFeeReceiptDate()));
            holder.modeofpayment.setText(CharecterEncode.decodeChar(gridItem.getModeOfPayment()));



        } catch (Exception e) {
            Log.e("image other", "-- "+e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Views are found once per holder; status_pend and Todaysss are not filled by this adapter's
     * bind.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        RelativeLayout childGridLeftLayout;
        TextView FeeReceiptDate,status_pend,amounts,receiptnumber,monthname,modeofpayment,Todaysss;
        int viewType;
        android.widget.ImageView imageView;
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss_fee);
            FeeReceiptDate =(TextView)itemView.findViewById(R.id.FeeReceiptDate);
            receiptnumber = (TextView)itemView.findViewById(R.id.receiptnumber);
            monthname =(TextView)itemView.findViewById(R.id.monthname);
            status_pend =(TextView)itemView.findViewById(R.id.status_pend);
            amounts =(TextView)itemView.findViewById(R.id.amounts);
            modeofpayment = (TextView)itemView.findViewById(R.id.modeofpayment);

            }


        }
}
