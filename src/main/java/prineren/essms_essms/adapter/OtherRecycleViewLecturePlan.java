/*
 * Adapter that shows subjects in a RecyclerView, one per row, using the lecturegrid layout, with
 * each row showing the subject name. RecyclerviewHolder finds the row's views once, and
 * onBindViewHolder sets the name and attaches a click listener. When a row is tapped, the listener
 * starts SubjectDetail, passing the subject's id in an extra. The context given to the constructor
 * is used both to start that activity and, cast to Activity, to turn off the transition animation.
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
import prineren.essms_essms.activity.LectureReport;
import prineren.essms_essms.activity.SubjectDetail;

public class OtherRecycleViewLecturePlan extends RecyclerView.Adapter<OtherRecycleViewLecturePlan.RecyclerviewHolder>{

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<LectureReport.MyPojo> arrayList;
    String is_Date;

    public OtherRecycleViewLecturePlan(Context applicationContext, ArrayList<LectureReport.MyPojo> myPojos) {

        this.context = applicationContext;
        this.arrayList = myPojos;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lecturegrid, parent, false);
        RecyclerviewHolder viewHolder = new RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final LectureReport.MyPojo gridItem = arrayList.get(position);

        // If setting the name throws, the exception is logged, and the click listener below is
        // still attached.
        try {


            holder.subject_names.setText(gridItem.getSubjectName());


        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // A new listener is set on every bind and captures this position's item. A recycled row
        // therefore always opens the subject it currently shows.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extra key is spelled "Subjetc_ids", and the receiving activity must read it
                // with exactly that spelling.
                Intent intent = new Intent(context,SubjectDetail.class);
                intent.putExtra("Subjetc_ids",gridItem.getSubjectId());
                // The context passed to the constructor must be an Activity, or the cast that
                // follows throws ClassCastException. overridePendingTransition(0, 0) disables the
                // enter and exit animations of the new screen.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    /**
     * Looks up the row container and the text views once per row. The container is the view that
     * receives the tap.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder  {


        TextView subject_names,user_namesss,status_pend,Totalsss,Todaysss,description,l_name;
        int viewType;
        ImageView imageView;
        RelativeLayout childGridLeftLayout;

        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.gridMoreLayoutss);

            subject_names = itemView.findViewById(R.id.subject_names);
            Totalsss = itemView.findViewById(R.id.Totalsss);
            status_pend = itemView.findViewById(R.id.status_pend);
            user_namesss = itemView.findViewById(R.id.user_namesss);
            description = itemView.findViewById(R.id.description);

        }


    }

}
