/*
 * Lists book records in a RecyclerView, one returnbookgrid row per ReturnBook.MyPojo, showing
 * issue, due and return dates, the decoded book title and a fine section. onBindViewHolder reads
 * the fine amount string and then either hides the fine section or shows it with the amount.
 * Visibility is set in both branches because rows are reused. getItemCount follows the size of the
 * caller's list.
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
import prineren.essms_essms.fragment.ReturnBook;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewreturnBook extends RecyclerView.Adapter<OtherRecycleViewreturnBook.RecyclerviewHolder> {
    Context context;
    String is_Date = "";
    LayoutInflater inflater;
    ArrayList<ReturnBook.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;

    public OtherRecycleViewreturnBook(Context context,
                                      ArrayList<ReturnBook.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.returnbookgrid, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecycleViewreturnBook.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        ReturnBook.MyPojo pojo = arrayList.get(position);
        // Any exception in these steps skips the rest of this row's binding and is only logged.
        try {
            holder.IssueDate.setText(pojo.getIssueDate());
            // The raw title goes through CharecterEncode.decodeChar before display; the other
            // fields are shown as received.
            holder.BookTitle.setText(CharecterEncode.decodeChar(pojo.getBookTitle()));
            holder.DueDate.setText(pojo.getDueDate());
            holder.ReturnDate.setText(pojo.getReturnDate());
            // is_Date is an adapter field reused as scratch for the current row; its value matters
            // only within this call.
            is_Date = pojo.getFineTypeAmount();
            Log.e("is_Date", is_Date);
            // The test is against the four-character text "null", not a Java null: an amount of
            // "null" hides the fine section, while "25" shows it with "25". A Java null amount
            // throws, so the catch ends the bind and the section keeps its previous visibility.
            if (is_Date.equals("null")) {
                holder.fine_layouts.setVisibility(View.GONE);
            } else {
                // a recycled row may have been hidden before
                holder.fine_layouts.setVisibility(View.VISIBLE);
                holder.fines.setText(pojo.getFineTypeAmount());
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
         * Caches the row's child views; fine_layouts and fines must exist in returnbookgrid, or
         * the fine branch throws and the exception is logged.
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
