/*
 * Lists students found by a search: name, student id and photo, one row of the student_info_list
 * layout each. Photos load asynchronously through Picasso into a circular image view. Since
 * holders are reused, each bind cancels the view's pending request and clears the old picture
 * before starting a new load.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.TransportAttandenceMarking;

public class OtherRecycleViewAdapterstudentsearch extends RecyclerView.Adapter<OtherRecycleViewAdapterstudentsearch.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference; the adapter reads it on each bind and in getItemCount.
     */
    ArrayList<TransportAttandenceMarking.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;

    public OtherRecycleViewAdapterstudentsearch(Context context, ArrayList<TransportAttandenceMarking.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_info_list, parent, false);
        RecyclerviewHolder recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, int i) {
        final TransportAttandenceMarking.MyPojo gridItem = arrayList.get(i);

        try {
            holder.name.setText(gridItem.getName());
            // The student id is shown in the view whose id is notice_refred_by.
            holder.notice_refred_by.setText(gridItem.getStudentId());
            // Cancelling first stops a slower request from an earlier row from finishing into this
            // recycled view after the new one.
            Picasso.with(context).cancelRequest(holder.ImageURL);
            // Clears the previous student's photo so it is not shown while the new one loads.
            holder.ImageURL.setImageDrawable(null);
            Picasso.with(context).load(arrayList.get(i).getPicture()).into(holder.ImageURL);



        } catch (Exception e) {
            Log.e("image other", "-- "+e.getMessage());
        }

        // Set outside the try, so the row's layout gets this listener even when text or image
        // binding throws.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds the row's views once; name, notice_refred_by, ImageURL and the stunt_info layout are
     * the ones bound above.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout childGridLeftLayout;
        TextView name,txt_time_table_value,notice_refred_by,notice_refred,status_pend,Totalsss,Todaysss,date_time;
        int viewType;
        CircularImageView ImageURL;


        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.stunt_info);
            name =(TextView)itemView.findViewById(R.id.name);
            txt_time_table_value =(TextView)itemView.findViewById(R.id.txt_time_table_value);
            notice_refred_by =(TextView)itemView.findViewById(R.id.notice_refred_by);
            ImageURL =(CircularImageView) itemView.findViewById(R.id.ImageURL);
        }
    }
}
