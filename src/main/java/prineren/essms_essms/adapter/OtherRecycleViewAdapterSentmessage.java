/*
 * Adapter over WeeklyTimeTableFragment.MyPojo items that inflates one item_sendmessage row per
 * item and looks up receipt-style views in it. Binding fetches the item but writes nothing into
 * the row, so each row shows only what the layout itself holds. The only thing taken from the data
 * is the number of rows.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.WeeklyTimeTableFragment;

public class OtherRecycleViewAdapterSentmessage extends RecyclerView.Adapter<OtherRecycleViewAdapterSentmessage.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<WeeklyTimeTableFragment.MyPojo> arrayList;
    String is_Date;

    /**
     * Keeps the caller's list object, so its current size sets the row count.
     */
    public OtherRecycleViewAdapterSentmessage(Context context, ArrayList<WeeklyTimeTableFragment.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemGridSample =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sendmessage, parent, false);
        return new RecyclerviewHolder(itemGridSample, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        // No view is set from gridItem, so rows are never changed after inflation and a reused
        // holder looks the same as a new one.
        final WeeklyTimeTableFragment.MyPojo gridItem = arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        RelativeLayout childGridLeftLayout;
        int viewType;
        TextView Todaysss;
        TextView status_pend;
        TextView FeeReceiptDate;
        TextView modeofpayment;
        TextView amounts;
        TextView monthname;
        TextView receiptnumber;
        private final Context context;
        ImageView imageView;

        /**
         * Looks up the layout's receipt, date, month, amount, payment-mode and status views by id;
         * Todaysss and imageView get no lookup and stay null.
         */
        public RecyclerviewHolder(View view, int viewType) {
            super(view);
            view.setClickable(true);
            context = view.getContext();

            childGridLeftLayout = (RelativeLayout) view.findViewById(R.id.gridMoreLayoutss_fee);

            FeeReceiptDate = (TextView) view.findViewById(R.id.FeeReceiptDate);
            receiptnumber = (TextView) view.findViewById(R.id.receiptnumber);
            monthname = (TextView) view.findViewById(R.id.monthname);
            status_pend = (TextView) view.findViewById(R.id.status_pend);
            amounts = (TextView) view.findViewById(R.id.amounts);
            modeofpayment = (TextView) view.findViewById(R.id.modeofpayment);
        }
    }
}
