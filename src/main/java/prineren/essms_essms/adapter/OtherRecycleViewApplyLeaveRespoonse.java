/*
 * Adapter that shows a list of records in a RecyclerView, one row each, with a status, a
 * from-date, a to-date, a remark and a name. onCreateViewHolder inflates the apply_leave_response
 * layout, and RecyclerviewHolder finds that row's text views once. onBindViewHolder then copies
 * the MyPojo at the requested position into those views. The date, remark and name fields pass
 * through CharecterEncode.decodeChar, while the status is shown as received. The list given to the
 * constructor drives both getItemCount and binding.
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
import prineren.essms_essms.activity.ApplyLeaveResponse;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewApplyLeaveRespoonse extends RecyclerView.Adapter<OtherRecycleViewApplyLeaveRespoonse.RecyclerviewHolder>{

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<ApplyLeaveResponse.MyPojo> arrayList;
    String is_Date;

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller show up
     * here. The caller must notify the adapter after such changes so that RecyclerView re-queries
     * getItemCount and rebinds rows.
     */
    public OtherRecycleViewApplyLeaveRespoonse(Context applicationContext, ArrayList<ApplyLeaveResponse.MyPojo> myPojos) {

        this.context = applicationContext;
        this.arrayList = myPojos;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params. RecyclerView attaches the view itself when it places the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_leave_response, parent, false);
        RecyclerviewHolder viewHolder = new RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final ApplyLeaveResponse.MyPojo gridItem = arrayList.get(position);

        // Any exception from one of these setters is logged under "image other". The fields after
        // the failing one are then left unset for this row.
        try {

            holder.status.setText(gridItem.getStatus());
            holder.fromdate.setText(CharecterEncode.decodeChar(gridItem.getfromDate()));
            holder.reason.setText(CharecterEncode.decodeChar( gridItem.getApplicationRemark()));
            holder.todate.setText(CharecterEncode.decodeChar(gridItem.gettoDate()));
            holder.user_names.setText(CharecterEncode.decodeChar(gridItem.getName()));

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    /**
     * Looks up each row view once, when the holder is created, so that binding a recycled row only
     * sets text.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder  {


        TextView status,user_names,todate,Totalsss,user_namesss,fromdate,reason;
        int viewType;
        ImageView imageView;
        RelativeLayout childGridLeftLayout;


        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.leave_aprrove);

            user_names = itemView.findViewById(R.id.user_names);
            todate = itemView.findViewById(R.id.todate);
            Totalsss = itemView.findViewById(R.id.Totalsss);
            status = itemView.findViewById(R.id.status);
            fromdate = itemView.findViewById(R.id.fromdate);
            reason = itemView.findViewById(R.id.reason);

        }


    }

}
