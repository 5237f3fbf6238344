/*
 * Lists fee dues in item_people_chat rows, one per list element. Each row shows the due amount as
 * given and the due date and invoice id after CharecterEncode.decodeChar. Each bind also attaches
 * a click listener to the row root. The holder finds the three text views once, and binding
 * rewrites them from the caller's list.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.FeesActivitys;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterNewFee extends RecyclerView.Adapter<OtherRecycleViewAdapterNewFee.RecyclerviewHolder> {
    Context context;
    ArrayList<FeesActivitys.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    public  OtherRecycleViewAdapterNewFee(Context context, ArrayList<FeesActivitys.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        FeesActivitys.MyPojo model = arrayList.get(position);
        // The three fields are set in order. If one throws, the failure is only logged and the
        // later fields keep a recycled row's old text.
        try {

            // The amount goes in unchanged, unlike the date and invoice id, which are decoded
            // first.
            holder.l_name.setText(model.getDueAmount());
            holder.title.setText(CharecterEncode.decodeChar(model.getDueDate()));
            holder.year.setText(CharecterEncode.decodeChar(model.getInvoiceId()));

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }


        // This listener sits outside the try, so it is attached even when filling the text fails.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }


    @Override
    public int getItemCount() {
        // The count tracks the caller's list, so changes to it need a matching notify call.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView title,month,year,l_name,l_parentt,date;
        int viewType;
        LinearLayout childGridLeftLayout;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            // The row root is lyt_parent. The views name, description and date hold the due
            // amount, the due date and the invoice id.
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            l_name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.description);
            year = itemView.findViewById(R.id.date);


        }

    }


}
