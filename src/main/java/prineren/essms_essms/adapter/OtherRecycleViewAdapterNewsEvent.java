/*
 * Shows attendance summary rows from the defaulter_oustanding_fees layout, one per list element.
 * Each row shows the attendance percentage and week-off count as given, and the not-marked, total,
 * present and absent day counts after CharecterEncode.decodeChar. Clicking any row opens
 * AttendanceCalender with no extras and no transition animation. The constructor's context is used
 * for that launch and must be an Activity for the cast in the click handler to succeed.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import prineren.essms_essms.activity.AttendanceCalender;
import prineren.essms_essms.activity.AttendenceOldActivity;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterNewsEvent extends RecyclerView.Adapter<OtherRecycleViewAdapterNewsEvent.RecyclerviewHolder> {
    Context context;
    ArrayList<AttendenceOldActivity.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date,Student_class,Student_name;
    public  OtherRecycleViewAdapterNewsEvent(Context context, ArrayList<AttendenceOldActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.defaulter_oustanding_fees, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        AttendenceOldActivity.MyPojo model = arrayList.get(position);
        // The six setText calls run in order. A failure is only logged and leaves the remaining
        // fields with a recycled row's earlier values.
        try {
            holder.percentage.setText(model.getAttPercentage());
            holder.not_marked.setText(CharecterEncode.decodeChar(model.getNotMarked()));
            holder.total_days.setText(CharecterEncode.decodeChar(model.getTotalDays()));
            holder.present_student_today.setText(CharecterEncode.decodeChar(model.getPresentDays()));
            holder.absent_student_today.setText(CharecterEncode.decodeChar(model.getAbsentDays()));
            holder.weekoff.setText(model.getWeekOff());

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }


        // The listener is attached outside the try, so every row stays clickable even when its
        // text could not be filled.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent carries nothing from the clicked row, so every row opens the same
                // calendar screen.
                Intent  i=new Intent(context,AttendanceCalender.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(0, 0);

            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count is the live size of the caller's list.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView title,class_attendece,user_namesss,student_name_top,not_marked,total_days,absent_student_today,present_student_today,percentage,weekoff;
        int viewType;
        RelativeLayout childGridLeftLayout;

        /**
         * The row root gridMoreLayoutss takes the click, and the day-count views are found once so
         * binding only sets text.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss);

            absent_student_today=itemView.findViewById(R.id.absent_student_today);
            present_student_today=itemView.findViewById(R.id.present_student_today);
            total_days=itemView.findViewById(R.id.total_days);
            percentage=itemView.findViewById(R.id.percentage);
            user_namesss=itemView.findViewById(R.id.user_namesss);
            student_name_top=itemView.findViewById(R.id.student_name_top);
            class_attendece=itemView.findViewById(R.id.class_attendece);
            not_marked=itemView.findViewById(R.id.not_marked);
            weekoff=itemView.findViewById(R.id.weekoff);


        }

    }


}
