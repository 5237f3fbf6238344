/*
 * Shows SMS history rows from item_inboxmessage, one row per list element. Each row shows the send
 * date, or "Pending" when the date field holds the text "null". It also shows the message text as
 * received and the decoded mobile number and status description. Its background alternates by
 * position. The holder finds its views once, and onBindViewHolder fills them from the shared list
 * on every bind.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.SmsHistory;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterInbox extends RecyclerView.Adapter<OtherRecycleViewAdapterInbox.RecyclerviewHolder> {
    Context context;
    ArrayList<SmsHistory.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date,Status;
    public  OtherRecycleViewAdapterInbox(Context context, ArrayList<SmsHistory.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inboxmessage, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        SmsHistory.MyPojo model = arrayList.get(position);
        // A failure anywhere in this block is only logged, so the later fields keep the text a
        // recycled holder showed for an earlier row.
        try {
            is_Date = model.getSMS_Date();
            Status = model.getSMS_Text();
            // The check compares against the four-letter string "null", not a Java null. A date of
            // "null" shows "Pending", while a real null date throws at equals and skips the rest
            // of the row through the catch below.
            if (is_Date.equals("null")) {
                holder.titleTextView.setText("Pending");
            } else {
                holder.titleTextView.setText(model.getSMS_Date());
            }
            // Even positions get light grey and odd positions get white: position 0 gives #e6e6e6
            // and position 1 gives #ffffff. The colour is set on every bind, so a recycled row
            // never keeps the wrong shade.
            if (position % 2 == 1) {
                holder.childGridLeftLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.childGridLeftLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

            // The text is shown as received. The number and status description are decoded first.
            holder.namecome.setText(model.getSMS_Text());
            holder.amounts.setText(CharecterEncode.decodeChar(model.getMobileNo()));
            holder.monthname.setText(CharecterEncode.decodeChar(model.getStatusDiscription()));

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

    }


    @Override
    public int getItemCount() {
        // The count comes from the caller's list reference, so that list must be changed together
        // with a notify call.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView titleTextView;
        int viewType;
        TextView namecome,monthname,amounts,modeofpayment,textcomes,status_pend,Todaysss,receiptnumber;
        RelativeLayout childGridLeftLayout;

        /**
         * gridMoreLayoutss_smshistory is the row root whose background alternates. titleTextView,
         * namecome, amounts and monthname are the views filled during binding.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = itemView.findViewById(R.id.gridMoreLayoutss_smshistory);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            receiptnumber = itemView.findViewById(R.id.receiptnumber);
            monthname = itemView.findViewById(R.id.monthname);
            status_pend = itemView.findViewById(R.id.status_pend);
           amounts = itemView.findViewById(R.id.amounts);
          modeofpayment = itemView.findViewById(R.id.modeofpayment);
            namecome = itemView.findViewById(R.id.namecome);

        }

    }


}
