/*
 * Displays a list of ItemRequisition.MyPojo entries in a RecyclerView, one ptmgrid row each, using
 * the holder class declared in OtherRecycleViewAdapterPtm. onCreateViewHolder inflates the row and
 * onBindViewHolder fills three of its text views from the entry at that position. The list is held
 * by reference from the constructor, so getItemCount follows later changes to it, though the
 * adapter still has to be notified before the view redraws.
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
import prineren.essms_essms.activity.ItemRequisition;
import prineren.essms_essms.utils.CharecterEncode;

public class RecyclerviewItemRequisitionAdapter extends RecyclerView.Adapter<OtherRecycleViewAdapterPtm.RecyclerviewHolder> {


    LayoutInflater inflater;
    Context context;
    ArrayList<ItemRequisition.MyPojo> arrayList;
    String  is_Date;

    OtherRecycleViewAdapterPtm.RecyclerviewHolder recyclerviewHolder;


    public RecyclerviewItemRequisitionAdapter(Context context, ArrayList<ItemRequisition.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public OtherRecycleViewAdapterPtm.RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptmgrid, parent, false);
        // No getItemViewType override exists here, so viewType is the RecyclerView default of 0
        // for every row.
        OtherRecycleViewAdapterPtm.RecyclerviewHolder viewHolder = new OtherRecycleViewAdapterPtm.RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    public void onBindViewHolder(OtherRecycleViewAdapterPtm.RecyclerviewHolder holder, int position) {
        ItemRequisition.MyPojo current = arrayList.get(position);
        try {
            holder.user_namesss.setText(current.getAgenda());
            // Schedule date and time go through CharecterEncode.decodeChar before display, while
            // the agenda above is shown as returned.
            holder.Totalsss.setText(CharecterEncode.decodeChar(current.getSchDate()));

            holder.description.setText(CharecterEncode.decodeChar(current.getSchTime()));


        } catch (Exception e) {
            // A failure in any setter is only logged and the setters after it are skipped, so a
            // recycled holder can keep text from its earlier row.
            Log.e("image other", "-- " + e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    /**
     * Holder that looks up its row's views by id once at creation and marks the row clickable.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        RelativeLayout childGridLeftLayout;
        private final Context context;

        int viewType; // not using yet
        TextView l_name,Totalsss,user_namesss,status_pend,Todaysss,description;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();


            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            Todaysss  = (TextView) itemView.findViewById(R.id.Todaysss);
            Totalsss= (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            user_namesss  = (TextView) itemView.findViewById(R.id.user_namesss);
            description = (TextView) itemView.findViewById(R.id.description);



        }

    }
}
