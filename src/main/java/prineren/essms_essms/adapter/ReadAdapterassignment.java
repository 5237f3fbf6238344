/*
 * Lists assignments (Attendance_bean) in a RecyclerView using item_people_assignment. Each row
 * shows the decoded title, the description as HTML, and the decoded upload date. Tapping a row
 * opens AssignmentActivityDetail with the item's AssignmentId passed under the "AssignmentId" key.
 * Every position uses one layout and one holder type.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.AssignmentActivityDetail;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.CharecterEncode;

public class ReadAdapterassignment extends RecyclerView.Adapter<ReadAdapterassignment.RecyclerviewHolder> {
    Context context;
    String is_Date, imageswala, firstLetter = "";
    ArrayList<Attendance_bean> arrayList;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerviewHolder recyclerviewHolder;

    /**
     * context is later cast to Activity in the click handler, so it must be an Activity.
     */
    public ReadAdapterassignment(Context context, ArrayList<Attendance_bean> spusers1s) {
        this.context = context;
        this.arrayList = spusers1s;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_assignment, parent, false);
        return new RecyclerviewHolder(itemView, viewType);

    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder recyclerviewHolder, int pos) {
        final Attendance_bean gridItem = arrayList.get(pos);
        // An exception here, such as from a null title or description, is logged and the remaining
        // setText calls for this row are skipped.
        try {
            recyclerviewHolder.l_name.setText(CharecterEncode.decodeChar(gridItem.getTitle()));
            // Html.fromHtml turns the markup in the description into styled text, so tags are
            // rendered rather than shown literally.
            recyclerviewHolder.department.setText(Html.fromHtml(gridItem.getDescription()));
            // The view named ReferredBy shows the upload date in this adapter. The holder's date
            // view is never filled.
            recyclerviewHolder.ReferredBy.setText(CharecterEncode.decodeChar(gridItem.getUploadDate()));

            Log.e("himnasgyyy", gridItem.getDescription());

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // Registered after the try, so the row is clickable whatever happened during binding.
        // Rebinding replaces it with one for the current item.
        recyclerviewHolder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AssignmentActivityDetail.class);
                // AssignmentActivityDetail must read the id with the same "AssignmentId" key.
                intent.putExtra("AssignmentId", gridItem.getAssignmentId());
                Log.e("lalalalalalalal",gridItem.getAssignmentId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // arrayList must not be null here, since it has no guard.
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A single view type, so onCreateViewHolder always inflates the same layout.
        return  VIEW_TYPE_ITEM;
    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        TextView date, imagessssssss;
        TextView l_name, department;
        TextView title, ReferredBy;
        LinearLayout linearLayout, childGridLeftLayout;
        ImageView imageView;
        int viewType;

        /**
         * lyt_parent must be a LinearLayout in item_people_assignment for this cast to succeed.
         */
        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            l_name = (TextView) itemView.findViewById(R.id.name);
            department = (TextView) itemView.findViewById(R.id.description);
            ReferredBy = (TextView) itemView.findViewById(R.id.ReferredBy);
            date = (TextView) itemView.findViewById(R.id.date);

        }
    }
}
