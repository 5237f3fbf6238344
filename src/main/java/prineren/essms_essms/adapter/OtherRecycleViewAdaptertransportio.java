/*
 * Shows one row per vehicle with its name and its first and last punch values, using the
 * transportiogrid layout. Items come from a list owned by the caller, and binding only sets text,
 * logging any exception for a row.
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

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.TransportIO;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdaptertransportio extends RecyclerView.Adapter<OtherRecycleViewAdaptertransportio.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Read on every bind and count, so changes the caller makes need an adapter notify to show up.
     */
    ArrayList<TransportIO.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;

    public OtherRecycleViewAdaptertransportio(Context context, ArrayList<TransportIO.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transportiogrid, parent, false);
        RecyclerviewHolder recyclerviewHolder = new RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, int i) {
        final TransportIO.MyPojo gridItem = arrayList.get(i);

        // If decoding or any setter throws, the fields after it keep the text from the view's
        // previous row.
        try {
         holder.user_namesss.setText(gridItem.getvehicleName());
            // First punch goes into Totalsss and last punch into description, both through
            // CharecterEncode.decodeChar; the vehicle name is set undecoded.
            holder.Totalsss.setText(CharecterEncode.decodeChar(gridItem.getFirstPunch()));
            holder.description.setText(CharecterEncode.decodeChar(gridItem.getLastPunch()));
        } catch (Exception e) {
            Log.e("image other", "-- "+e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views; only user_namesss, Totalsss and description are filled when binding.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        RelativeLayout childGridLeftLayout;
        TextView status_pend,description;
        TextView user_namesss,Totalsss,Todaysss,l_name;
        int viewType;
        android.widget.ImageView imageView;
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            Todaysss =(TextView)itemView.findViewById(R.id.Todaysss);
            Totalsss =(TextView)itemView.findViewById(R.id.Totalsss);
            status_pend =(TextView)itemView.findViewById(R.id.status_pend);
            user_namesss =(TextView)itemView.findViewById(R.id.user_namesss);
            description =(TextView)itemView.findViewById(R.id.description);
        }
    }
}
