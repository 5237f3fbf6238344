/*
 * Shows month-by-month attendance: the month, total days, days present, days absent and the
 * attendance figure. Each item of the supplied list becomes one row of the attendancedeatilcal
 * layout, and nothing is edited or clicked here.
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
import prineren.essms_essms.fragment.AttendanceDetail;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterfeeAttendanceDetails extends RecyclerView.Adapter<OtherRecycleViewAdapterfeeAttendanceDetails.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list show up only after it notifies
     * the adapter.
     */
    ArrayList<AttendanceDetail.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;

    public OtherRecycleViewAdapterfeeAttendanceDetails(Context context, ArrayList<AttendanceDetail.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout parameters without
        // adding the view twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendancedeatilcal, parent, false);
        RecyclerviewHolder recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, int i) {
        final AttendanceDetail.MyPojo gridItem = arrayList.get(i);

        // A failure in any setter or decode is logged and leaves the rest of that row's fields
        // unset.
        try {
            // The month is shown as it is; the four numeric fields below go through
            // CharecterEncode.decodeChar.
            holder.months.setText(gridItem.getMonths());
            holder.total_days.setText(CharecterEncode.decodeChar(gridItem.getTotalDays()));
            holder.present_student_today.setText(CharecterEncode.decodeChar(gridItem.getpresent()));
            holder.absent_student_today.setText(CharecterEncode.decodeChar(gridItem.getAbsent()));
            holder.percentage.setText(CharecterEncode.decodeChar(gridItem.getAttendance()));

        } catch (Exception e) {
            Log.e("image other", "-- "+e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views; onBindViewHolder fills only months, total_days,
     * present_student_today, absent_student_today and percentage.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        RelativeLayout childGridLeftLayout;
        TextView FeeReceiptDate,total_days,percentage,present_student_today,absent_student_today,monthname,months,Todaysss;
        int viewType;
        android.widget.ImageView imageView;
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutssattendancedetail);
            FeeReceiptDate =(TextView)itemView.findViewById(R.id.FeeReceiptDate);
            total_days = (TextView)itemView.findViewById(R.id.total_days);
            monthname =(TextView)itemView.findViewById(R.id.monthname);
            percentage =(TextView)itemView.findViewById(R.id.percentage);
            present_student_today =(TextView)itemView.findViewById(R.id.present_student_today);
            absent_student_today =(TextView)itemView.findViewById(R.id.absent_student_today);
            months = (TextView)itemView.findViewById(R.id.months);

        }
        }
}
