/*
 * Binds a list of EventCalender.MyPojo items into a RecyclerView, one calenderevent row per item,
 * showing each item's holiday text and its from and to dates. RecyclerView calls
 * onCreateViewHolder to inflate a row, and RecyclerviewHolder looks up that row's child views
 * once. It then calls onBindViewHolder to copy one item's strings into those views, and
 * getItemCount to learn how many rows exist.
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
import prineren.essms_essms.fragment.EventCalender;

public class OtherRecycleVieweventCalander extends RecyclerView.Adapter<OtherRecycleVieweventCalander.RecyclerviewHolder> {
    Context context;
    String is_Date = "";
    LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so the row count and bound text follow its current
     * contents, but RecyclerView redraws only after a notify call.
     */
    ArrayList<EventCalender.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;

    public OtherRecycleVieweventCalander(Context context,
                                         ArrayList<EventCalender.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the parent's layout params; attachToRoot is
        // false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.calenderevent, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecycleVieweventCalander.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        EventCalender.MyPojo pojo = arrayList.get(position);
        // Any exception while setting text is logged under the tag "image other" and the remaining
        // steps are skipped, so a recycled row may keep text from the item it showed before.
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
        TextView holiday, FromDate, status_pend, ToDate, fines, Totalsss;
        CircularImageView birthday_image;
        private final Context context;
        int viewType;
        LinearLayout fine_layouts;

        /**
         * Looks up each child view once per inflated row so binding does not search the view tree
         * again; an id absent from the layout leaves that field null.
         */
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
