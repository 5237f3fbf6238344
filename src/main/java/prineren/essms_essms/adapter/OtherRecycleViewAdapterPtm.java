/*
 * Shows one ptmgrid row per PtmActivity.MyPojo item, holding its agenda, date and time. The list
 * is the caller's own object, and the rows have no click handling.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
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
import prineren.essms_essms.activity.PtmActivity;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterPtm extends RecyclerView.Adapter<OtherRecycleViewAdapterPtm.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;

    ArrayList<PtmActivity.MyPojo> arrayList;
    String is_Date;

    /**
     * Keeps the caller's list object, so its size at each getItemCount call decides the number of
     * rows.
     */
    public OtherRecycleViewAdapterPtm(Context context, ArrayList<PtmActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemGridSample =LayoutInflater.from(parent.getContext()).inflate(R.layout.ptmgrid, parent, false);
        return new RecyclerviewHolder(itemGridSample, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        // Date and time pass through CharecterEncode.decodeChar while the agenda is set as is; an
        // exception during binding is only logged, and the views not yet set keep the text of any
        // earlier binding of this holder.
        final PtmActivity.MyPojo gridItem = arrayList.get(position);

        try {
            holder.user_namesss.setText(gridItem.getAgenda());
            // The date is shown in the view held as Totalsss and the time in the one held as
            // description.
            holder.Totalsss.setText(CharecterEncode.decodeChar(gridItem.getSchDate()));
            holder.description.setText(CharecterEncode.decodeChar(gridItem.getSchTime()));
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
        TextView description;
        private final Context context;
        ImageView imageView;

        /**
         * Looks up five views by id; Todaysss, l_name and imageView get no lookup here and stay
         * null.
         */
        public RecyclerviewHolder(View view, int viewType) {
            super(view);
            view.setClickable(true);
            context = view.getContext();

            childGridLeftLayout = (RelativeLayout) view.findViewById(R.id.gridMoreLayoutss);

            Todaysss = (TextView) view.findViewById(R.id.Todaysss);
            Totalsss = (TextView) view.findViewById(R.id.Totalsss);
            status_pend = (TextView) view.findViewById(R.id.status_pend);
            user_namesss = (TextView) view.findViewById(R.id.user_namesss);
            description = (TextView) view.findViewById(R.id.description);
        }
    }
}
