/*
 * Fills a list of diary messages into rows inflated from diary_chat_layout, one row per list
 * element. onCreateViewHolder inflates a row and wraps it in a holder that finds its text views
 * once. onBindViewHolder then writes the entered-by name as given, and the sent date and message
 * after passing them through CharecterEncode.decodeChar. The adapter keeps the list reference the
 * caller passed in, so the row count and the bound data follow whatever that list holds when
 * RecyclerView asks.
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
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.DiaryDetals;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterDiaryMessage extends RecyclerView.Adapter<OtherRecycleViewAdapterDiaryMessage.RecyclerviewHolder> {
    Context context;
    ArrayList<DiaryDetals.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    public  OtherRecycleViewAdapterDiaryMessage(Context context, ArrayList<DiaryDetals.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_chat_layout, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        DiaryDetals.MyPojo model = arrayList.get(position);

        // An exception at any of the three setText calls is only logged, so the fields after it
        // keep the text this recycled holder showed for an earlier position.
        try {

            holder.enterdby.setText(model.getEnteredBy());
            holder.time_show.setText(CharecterEncode.decodeChar(model.getSentDate()));
            holder.message_show.setText(CharecterEncode.decodeChar(model.getMessage()));

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }



    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so the caller must call a notify method
        // after changing that list.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView title;
        int viewType;
        TextView enterdby,time_show,user_namesss,l_name,message_show;

        LinearLayout childGridLeftLayout;
        /**
         * Views are looked up once per holder, so binding does no findViewById work; l_name is
         * taken from R.id.status_pend.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.gridlayout_diary_chat);

            enterdby = itemView.findViewById(R.id.enterdby);
            time_show = itemView.findViewById(R.id.time_show);
            message_show = itemView.findViewById(R.id.message_show);


            l_name = itemView.findViewById(R.id.status_pend);
            user_namesss = itemView.findViewById(R.id.user_namesss);

        }


    }



}
