/*
 * Lists notice items (Attendance_bean) in a RecyclerView, all with the item_people_chat layout.
 * Each row shows the decoded title, the description rendered from HTML, the referrer and the
 * active-from date. The row background marks whether the item is read. Tapping a row opens
 * NoticeDetailActivity with the item's CircularUploadID as the "CircularUploadID" extra, with no
 * transition animation.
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
import java.util.List;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.NoticeDetailActivity;
import prineren.essms_essms.beans.Attendance_bean;
import prineren.essms_essms.utils.CharecterEncode;

public class ReadAdapter extends RecyclerView.Adapter<ReadAdapter.RecyclerviewHolder> {
    Context context;
    String is_Date, imageswala, firstLetter = "";
    ArrayList<Attendance_bean> arrayList;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    List<View> itemViewList = new ArrayList<>();
    RecyclerviewHolder recyclerviewHolder;

    /**
     * context must be an Activity, because the click handler casts it to Activity to call
     * overridePendingTransition.
     */
    public ReadAdapter(Context context, ArrayList<Attendance_bean> spusers1s) {
        this.context = context;
        this.arrayList = spusers1s;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every position uses this one layout, since getItemViewType always returns
        // VIEW_TYPE_ITEM.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat, parent, false);
        return new RecyclerviewHolder(itemView, viewType);

    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder recyclerviewHolder, int pos) {
        final Attendance_bean gridItem = arrayList.get(pos);
        // Any exception while filling the row is logged and stops the remaining steps. For
        // example, a null isRead value throws at equals, leaving the background from the holder's
        // previous use.
        try {
            recyclerviewHolder.l_name.setText(CharecterEncode.decodeChar(gridItem.getTitle()));
            recyclerviewHolder.department.setText(Html.fromHtml(gridItem.getDescription()));
            recyclerviewHolder.ReferredBy.setText(CharecterEncode.decodeChar(gridItem.getReferredBy()));
            recyclerviewHolder.date.setText(CharecterEncode.decodeChar(gridItem.getActiveFrom()));

            // An isRead value of exactly "1" gives a transparent background. Anything else, such
            // as "0" or "", paints the row white, so unread items stand out.
            if(gridItem.getIsRead().equals("1")){
                recyclerviewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }else{
                recyclerviewHolder.itemView.setBackgroundColor(Color.WHITE);
            }


            Log.e("himnasgyyy", gridItem.getDescription());

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // The listener is set outside the try, so a row stays tappable even when its text binding
        // failed. Each bind replaces the listener, so it always refers to the item now shown.
        recyclerviewHolder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("CircularUploadID", gridItem.getCircularUploadID());
                // Calling overridePendingTransition(0, 0) right after startActivity turns off the
                // open animation.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so arrayList must be non-null before the RecyclerView asks for a
        // count.
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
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
         * lyt_parent must be a LinearLayout in item_people_chat, or the cast throws when the
         * holder is created.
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
