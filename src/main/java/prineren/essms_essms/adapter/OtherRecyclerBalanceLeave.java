/*
 * Shows leave balances in a RecyclerView using the balanceleave row layout, one row per
 * BalanceLeave.MyPojo. Each row puts the leave name into the IssueDate view and the balance into
 * the ReturnDate view. It then hides or shows fine_layouts depending on whether the balance text
 * is exactly "0.0". The holder uses the same view ids as the return-book row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.staffmodule.BalanceLeave;

public class OtherRecyclerBalanceLeave extends RecyclerView.Adapter<OtherRecyclerBalanceLeave.RecyclerviewHolder> {
    Context context;
    String is_Date = "";
    LayoutInflater inflater;
    ArrayList<BalanceLeave.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;

    public OtherRecyclerBalanceLeave(Context context,
                                     ArrayList<BalanceLeave.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.balanceleave, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecyclerBalanceLeave.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        BalanceLeave.MyPojo pojo = arrayList.get(position);
        // A null balance makes the later log call or comparison throw; the catch logs it, and
        // fine_layouts keeps the visibility it had when recycled.
        try {
            // Despite their names, IssueDate holds the leave name here and ReturnDate holds the
            // balance.
            holder.IssueDate.setText(pojo.getLName());
            holder.ReturnDate.setText(pojo.getBalance());
            // is_Date is shared across binds as scratch; it holds this row's balance only until
            // the next bind.
            is_Date = pojo.getBalance();
            Log.e("is_Date", is_Date);
            // Plain string equality: "0.0" hides the section, but "0", "0.00" or "0.5" all leave
            // it visible, so the exact text format of the balance decides the outcome.
            if (is_Date.equals("0.0")) {
                holder.fine_layouts.setVisibility(View.GONE);
            } else {
                // a recycled row may have been hidden before
                holder.fine_layouts.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {


        RelativeLayout childGridLeftLayout;
        ImageView imageView;
        TextView IssueDate, BookTitle, status_pend, ReturnDate, DueDate, fines, Totalsss;
        CircularImageView birthday_image;
        private final Context context;
        int viewType;
        LinearLayout fine_layouts;

        /**
         * Looks up views once per row; ids not present in balanceleave leave their field null,
         * which the bind does not notice for fields it never touches.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.issuebookgrid);
            IssueDate = (TextView) itemView.findViewById(R.id.IssueDate);
            BookTitle = (TextView) itemView.findViewById(R.id.BookTitle);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            ReturnDate = (TextView) itemView.findViewById(R.id.ReturnDate);
            DueDate = (TextView) itemView.findViewById(R.id.DueDate);
            fine_layouts = (LinearLayout) itemView.findViewById(R.id.fine_layouts);
            fines = (TextView) itemView.findViewById(R.id.fines);
            birthday_image = (CircularImageView) itemView.findViewById(R.id.birthday_image);

        }
    }
}
