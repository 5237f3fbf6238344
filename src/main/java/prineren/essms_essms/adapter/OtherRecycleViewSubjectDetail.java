/*
 * Lists the topics of a subject plan, one lecturegrid row per SubjectDetail.MyPojo. Binding writes
 * the item's topic into the row. Tapping the row starts SubjectDetailComing with that item's
 * SubjectPlanId as an extra, with the transition animation turned off. The click handler captures
 * the item at bind time, so it opens the plan that the row was showing.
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
import prineren.essms_essms.activity.SubjectDetail;
import prineren.essms_essms.activity.SubjectDetailComing;

public class OtherRecycleViewSubjectDetail extends RecyclerView.Adapter<OtherRecycleViewSubjectDetail.RecyclerviewHolder> {

    Context context;
    /**
     * The list is stored as given and read by index in both binding and counting.
     */
    ArrayList<SubjectDetail.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    LayoutInflater inflater;
    String is_Date;


    public OtherRecycleViewSubjectDetail(Context context, ArrayList<SubjectDetail.MyPojo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);

    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        int viewType;
        ImageView imageView;
        TextView status_pend;
        TextView Todaysss;
        TextView Totalsss;
        TextView l_name;
        TextView subject_names;
        TextView description;

        TextView user_namesss;


        RelativeLayout childGridLeftLayout;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            // Of the cached views, only subject_names is written during binding. The others keep
            // whatever the layout defines.
            subject_names = (TextView) itemView.findViewById(R.id.subject_names);
            Totalsss = (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            user_namesss = (TextView) itemView.findViewById(R.id.user_namesss);
            description = (TextView) itemView.findViewById(R.id.description);


        }
    }


    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecturegrid, viewGroup, false);


        return new RecyclerviewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final SubjectDetail.MyPojo gridItem = arrayList.get(position);
        try {

            // A failure setting the topic is only logged, and the click listener below is still
            // attached.
            holder.subject_names.setText(gridItem.getTopic());

        }catch (Exception e){
            Log.e("image other","-- "+e.getMessage());
        }

        // opens the resources of the selected subject plan
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from the context given to the constructor, not from the
                // row's view.
                Intent myIntent = new Intent(context, SubjectDetailComing.class);
                // The plan id is stored under the key SubjectPlanId, so the receiving side has to
                // read it with that exact key.
                myIntent.putExtra("SubjectPlanId",gridItem.getSubjectPlanId());
                context. startActivity(myIntent);
                ((Activity)context).overridePendingTransition(0,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
