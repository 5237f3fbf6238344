/*
 * Lists leave requests in a RecyclerView with the leavehistory row layout: leave type, from date,
 * to date, and a status text coloured by its value. Each holder records the status view's original
 * text colours when it is created. Each bind restores those colours before applying a status
 * colour, so a reused row starts from the layout colour rather than an earlier status colour.
 * getItemCount returns the size of the caller's list.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import prineren.essms_essms.staffmodule.LeaveHistory;

public class OtherRecyclerLeaveHistory extends RecyclerView.Adapter<OtherRecyclerLeaveHistory.RecyclerviewHolder> {
    Context context;
    String is_Date = "";
    LayoutInflater inflater;
    ArrayList<LeaveHistory.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    /**
     * Scratch field holding the status of the row being bound; it is read only within the same
     * bind.
     */
    String Status;
    public OtherRecyclerLeaveHistory(Context context,
                                     ArrayList<LeaveHistory.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leavehistory, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecyclerLeaveHistory.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        LeaveHistory.MyPojo pojo = arrayList.get(position);
        // An exception anywhere in these steps is logged, and the remaining steps for the row are
        // skipped.
        try {
            holder.IssueDate.setText(pojo.getLeave_Type());
            holder.DueDate.setText(pojo.getFromDate());
            holder.ReturnDate.setText(pojo.getToDate());
            // The same status string is shown as text and then used to choose its colour.
            holder.fines.setText(pojo.getStatus());
            Status=pojo.getStatus();
            // Matches are exact and case-sensitive. Only "Pending", "Approved" and "Rejected" set
            // a colour. Any other value, including null, keeps the layout's default colour.
            holder.fines.setTextColor(holder.finesDefaultColors);
            // Because the reset runs first, a row that showed "Approved" in green and is reused
            // for "Cancelled" goes back to the default colour instead of staying green.
            if(Status.equals("Pending")){
                holder.fines.setTextColor(Color.parseColor("#FFB74D"));
            }else if(Status.equals("Approved")){
                holder.fines.setTextColor(Color.parseColor("#5CC615"));
            }else if(Status.equals("Rejected")){
                holder.fines.setTextColor(Color.parseColor("#EF5350"));
            }
            Log.e("is_Date", is_Date);
            if (is_Date.equals("null")) {
                holder.fine_layouts.setVisibility(View.GONE);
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
         * Captured from fines right after lookup, before any bind changes it, so it holds the
         * colours defined by the leavehistory layout.
         */
        ColorStateList finesDefaultColors;

        /**
         * Finds each child view once; fines must be present in leavehistory because its colours
         * are read here, outside any catch.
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
            finesDefaultColors = fines.getTextColors();
            birthday_image = (CircularImageView) itemView.findViewById(R.id.birthday_image);

        }
    }
}
