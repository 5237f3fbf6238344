/*
 * Shows a list of HolidayCalander.MyPojo entries in a RecyclerView using the same calenderevent
 * row layout as the event calendar adapter, with each entry's holiday text, from date and to date.
 * onCreateViewHolder inflates a row and builds a RecyclerviewHolder that caches the child views.
 * onBindViewHolder fills those views from the entry at the given position, and getItemCount
 * reports the list size, which bounds the positions RecyclerView asks for.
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
import prineren.essms_essms.fragment.HolidayCalander;

public class OtherRecycleVieweventmain extends RecyclerView.Adapter<OtherRecycleVieweventmain.RecyclerviewHolder> {
    Context context;
    String is_Date = "";
    LayoutInflater inflater;
    /**
     * Held exactly as the constructor received it; entries the caller adds or removes change
     * getItemCount at once, but visible rows update only after the adapter is notified.
     */
    ArrayList<HolidayCalander.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;

    public OtherRecycleVieweventmain(Context context,
                                     ArrayList<HolidayCalander.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context so the row takes the parent's theme, and passes attachToRoot
        // false since RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.calenderevent, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecycleVieweventmain.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        HolidayCalander.MyPojo pojo = arrayList.get(position);
        // Failures while filling the row are caught and logged, so one bad entry does not stop the
        // list; views not yet set keep whatever the recycled row held.
        try {
            holder.holiday.setText(pojo.getholiday());
            holder.FromDate.setText(pojo.getFromDate());
            holder.ToDate.setText(pojo.getToDate());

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
        TextView holiday, FromDate,status_pend, ToDate, fines, Totalsss;
        CircularImageView birthday_image;
        private final Context context;
        int viewType;
        LinearLayout fine_layouts;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.issuebookgrid);
            holiday = (TextView) itemView.findViewById(R.id.holiday);
            FromDate = (TextView) itemView.findViewById(R.id.FromDate);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            ToDate = (TextView) itemView.findViewById(R.id.ToDate);
            fine_layouts = (LinearLayout) itemView.findViewById(R.id.fine_layouts);
            fines = (TextView) itemView.findViewById(R.id.fines);
            birthday_image = (CircularImageView) itemView.findViewById(R.id.birthday_image);


        }
    }
}
