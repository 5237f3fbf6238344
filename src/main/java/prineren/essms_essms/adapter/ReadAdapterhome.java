/*
 * Lists homework items (Attendance_bean) in a RecyclerView using item_people_homework. Each row
 * shows the decoded title, the subject name as HTML, and the decoded upload date. Its background
 * marks read and unread items. Tapping a row starts HomeWorkDetailActivity with the item's
 * HomeWorkID under the "HomeWorkID" key. There is a single row layout.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import prineren.essms_essms.activity.HomeWorkDetailActivity;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.CharecterEncode;

public class ReadAdapterhome extends RecyclerView.Adapter<ReadAdapterhome.RecyclerviewHolder> {
    Context context;
    String is_Date, imageswala, firstLetter = "";
    ArrayList<Attendance_bean> arrayList;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerviewHolder recyclerviewHolder;

    /**
     * Must be given an Activity, because the click handler casts context to Activity.
     */
    public ReadAdapterhome(Context context, ArrayList<Attendance_bean> spusers1s) {
        this.context = context;
        this.arrayList = spusers1s;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_homework, parent, false);
        return new RecyclerviewHolder(itemView, viewType);

    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder recyclerviewHolder, int pos) {
        final Attendance_bean gridItem = arrayList.get(pos);
        // Binding runs inside the try, so a failing step is logged and the steps after it are
        // skipped for that row.
        try {
            recyclerviewHolder.l_name.setText(CharecterEncode.decodeChar(gridItem.getTitle()));
            // The description view shows the subject name, rendered through Html.fromHtml.
            recyclerviewHolder.department.setText(Html.fromHtml(gridItem.getSubjectName()));
            recyclerviewHolder.ReferredBy.setText(CharecterEncode.decodeChar(gridItem.getUploadDate()));

            // isRead "1" means read and gives a transparent row. Any other value gives white. A
            // null value throws here, and the row keeps whatever background it had when recycled.
            if(gridItem.getIsRead().equals("1")){
                recyclerviewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }else{
                recyclerviewHolder.itemView.setBackgroundColor(Color.WHITE);
            }

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // Set outside the try so a partly bound row still opens its homework detail. The captured
        // gridItem is the item bound at this position.
        recyclerviewHolder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                // HomeWorkDetailActivity must read the id under the "HomeWorkID" key.
                intent.putExtra("HomeWorkID", gridItem.getHomeWorkID());
                Log.e("homeworklalalalaa",gridItem.getHomeWorkID());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null guard, so the list must exist before the adapter is attached.
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Always 0, so only one holder kind is ever created.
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
         * The view type argument is accepted but not stored. The viewType field stays 0 for every
         * holder.
         */
        public RecyclerviewHolder(View itemView, final int Type) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            l_name = (TextView) itemView.findViewById(R.id.name);
            department = (TextView) itemView.findViewById(R.id.description);
            ReferredBy = (TextView) itemView.findViewById(R.id.ReferredBy);
            // In this layout the date field points at the activefrom view.
            date = (TextView) itemView.findViewById(R.id.activefrom);

        }
    }
}
