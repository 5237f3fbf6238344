/*
 * Shows visitor entries, one visitormeetinggrid row per VisitorMeeting.MyPojo. Each row holds the
 * purpose, visitor name, address, entry time and a photo that Picasso loads into a circular image
 * view. The texts are set first and the image request is made last, all inside one try whose
 * failures are only logged. There is no click handling.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.VisitorMeeting;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterVisitorMeeting extends RecyclerView.Adapter<OtherRecycleViewAdapterVisitorMeeting.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;

    ArrayList<VisitorMeeting.MyPojo> arrayList;
    String is_Date;

    /**
     * Keeps the caller's list object, so its size at each getItemCount call decides the number of
     * rows.
     */
    public OtherRecycleViewAdapterVisitorMeeting(Context context, ArrayList<VisitorMeeting.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemGridSample =LayoutInflater.from(parent.getContext()).inflate(R.layout.visitormeetinggrid, parent, false);
        return new RecyclerviewHolder(itemGridSample, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        // Picasso ties each request to its target view, so rebinding a reused holder replaces the
        // photo load started for its earlier item.
        final VisitorMeeting.MyPojo gridItem = arrayList.get(position);

        try {

            // The purpose is set as is; name, address and entry time pass through
            // CharecterEncode.decodeChar.
            holder.notice_refred.setText(gridItem.getPurpose_Name());
            holder.name.setText(CharecterEncode.decodeChar(gridItem.getVisitor_Name()));
            holder.notice_refred_by.setText(CharecterEncode.decodeChar(gridItem.getAddress()));
            holder.date_time.setText(CharecterEncode.decodeChar(gridItem.getEntryDateTime()));
            // The photo loads last, so a path Picasso rejects (an empty one) leaves the text set.
            Picasso.with(context).load(arrayList.get(position).getVisitorPhotoID()).into(holder.ImageURL);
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
        int viewType;
        TextView Todaysss;
        TextView Totalsss;
        TextView status_pend;
        TextView l_name;
        TextView user_namesss;
        TextView notice_refred_by;
        /**
         * Target view for the visitor photo that Picasso loads during binding.
         */
        CircularImageView ImageURL;
        TextView date_time;
        TextView name;
        TextView notice_refred;
        private final Context context;

        /**
         * Both name and user_namesss look up R.id.name, so they refer to the same TextView;
         * Totalsss and l_name get no lookup and stay null.
         */
        public RecyclerviewHolder(View view, int viewType) {
            super(view);
            view.setClickable(true);
            context = view.getContext();

            childGridLeftLayout = (RelativeLayout) view.findViewById(R.id.visitorgridMoreLayoutss);

            ImageURL = (CircularImageView) view.findViewById(R.id.ImageURL);
            Todaysss = (TextView) view.findViewById(R.id.Todaysss);
            name = (TextView) view.findViewById(R.id.name);
            status_pend = (TextView) view.findViewById(R.id.status_pend);
            user_namesss = (TextView) view.findViewById(R.id.name);
            notice_refred_by = (TextView) view.findViewById(R.id.notice_refred_by);
            notice_refred = (TextView) view.findViewById(R.id.notice_refred);
            date_time = (TextView) view.findViewById(R.id.date_time);
        }
    }


}
