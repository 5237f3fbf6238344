/*
 * Shows one summary card per fee installment: its date, net outstanding, received and receivable
 * amounts, and the fee heads that make it up. The adapter creates the holders and the holder fills
 * itself, through populatefooter, from the installment item. That method joins head names and head
 * amounts into two newline-separated texts, so the two columns line up line by line. The second
 * list passed to the constructor is kept but not read when binding.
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
import prineren.essms_essms.fragment.FeesSumary;

public class OtherRecycleViewAdapterfeeSummary extends RecyclerView.Adapter<OtherRecycleViewAdapterfeeSummary.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<FeesSumary.MyPojo> arrayList;
    ArrayList<FeesSumary.HeadSummary> arrayList1;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    /**
     * The view type picks the layout. getItemViewType is not overridden, so RecyclerView's default
     * of 0 means every row uses the VIEW_TYPE_TOP layout.
     */
    final int VIEW_TYPE_TOP=0;
    final int VIEW_TYPE_BOTTOM=1;

    public OtherRecycleViewAdapterfeeSummary(Context context, ArrayList<FeesSumary.MyPojo> arrayList, ArrayList<FeesSumary.HeadSummary> arrayList1) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayList1 = arrayList1;

        inflater = LayoutInflater.from(context);
    }

    @Override
     public OtherRecycleViewAdapterfeeSummary.RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_TOP) {
            // Inflating with a null parent drops the layout_* attributes of the layout root. The
            // holder is also stored in the shared recyclerviewHolder field, which is overwritten
            // on each creation.
            View v = inflater.inflate(R.layout.feessummary, null); recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        } else {
            View v = inflater.inflate(R.layout.sample_layout, null); recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        }
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final OtherRecycleViewAdapterfeeSummary.RecyclerviewHolder holder, int i) {
        // The unused local still indexes the list, so a position outside the list would throw here
        // first.
        final FeesSumary.MyPojo gridItem = arrayList.get(i);

        // The check passes for any non-null holder, since the parameter is already a
        // RecyclerviewHolder.
        if (holder instanceof RecyclerviewHolder) {
            holder.populatefooter(arrayList.get(i));

        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        RelativeLayout childGridLeftLayout;
        TextView genre,FeeReceiptDate,status_pend,amounts,receiptnumber,monthname,modeofpayment,Todaysss;
        TextView total_balance,Receivable,headsnames,amount_headname,received_amounts;
        int viewType;
        android.widget.ImageView imageView;
        /**
         * Looked up from the row layout; this adapter does not set an adapter on this nested list.
         */
        public RecyclerView event_recycler_view_child;


        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss_fee);
            genre = (TextView)itemView.findViewById(R.id.genre);
            FeeReceiptDate =(TextView)itemView.findViewById(R.id.FeeReceiptDate);
            receiptnumber = (TextView)itemView.findViewById(R.id.receiptnumber);
            monthname =(TextView)itemView.findViewById(R.id.monthname);
            status_pend =(TextView)itemView.findViewById(R.id.status_pend);
            amounts =(TextView)itemView.findViewById(R.id.amounts);
            modeofpayment = (TextView)itemView.findViewById(R.id.modeofpayment);
            headsnames =(TextView)itemView.findViewById(R.id.headsnames);
            amount_headname =(TextView)itemView.findViewById(R.id.amount_headname);
            total_balance =(TextView)itemView.findViewById(R.id.total_balance);
            received_amounts =(TextView)itemView.findViewById(R.id.received_amounts);
            Receivable =(TextView)itemView.findViewById(R.id.Receivable);
            event_recycler_view_child = (RecyclerView)itemView.findViewById(R.id.event_recycler_view_child);
        }


        /**
         * Fills the card from one installment; the four amount fields are shown undecoded.
         * Example: heads ("Tuition","500") and ("Bus","200") give headsnames "Tuition\nBus" and
         * amount_headname "500\n200". An empty head array clears both texts, and a null array
         * throws here, outside any try.
         */
        public void populatefooter(FeesSumary.MyPojo rowItem) {
            genre.setText(rowItem.getInstallmentDate());
            total_balance.setText(rowItem.getNetoutstandingamount());
            received_amounts.setText(rowItem.getReceived());
            Receivable.setText(rowItem.getReceivable());
            FeesSumary.HeadSummary[] eventsdemodays = rowItem.getHeadSummary();
            String ints="";
            String intsitems="";

            for (FeesSumary.HeadSummary item : eventsdemodays) {
                // The == compares references. It is true on the first pass because ints still
                // holds the same "" literal, so the first head gets no leading newline.
                if (ints=="") {
                    ints=item.getHeadName();
                    intsitems=item.getAmount();
                }
                else
                {
                    ints=ints+"\n"+item.getHeadName();
                    intsitems=intsitems+"\n"+item.getAmount();
                }
            }
            headsnames.setText(ints);
            amount_headname.setText(intsitems);

        }

        /**
         * Sets only the amount column from a single head and logs that amount.
         */
        public void populateHead(FeesSumary.HeadSummary rowItem) {
            amount_headname.setText(rowItem.getAmount());
            Log.e("headeritem", rowItem.getAmount());

        }

        /**
         * A lighter holder that looks up only amount_headname; onCreateViewHolder above always
         * builds RecyclerviewHolder.
         */
        public static class FooterHolder extends RecyclerView.ViewHolder {
            TextView amount_headname;

            public FooterHolder(View itemView) {
                super(itemView);
                amount_headname =(TextView)itemView.findViewById(R.id.amount_headname);

            }
        }


        }
}
