/*
 * Lists a user's siblings with name, decoded class and photo, and marks the row whose index
 * matches the "postion" value in the default preferences. Tapping a row saves that student's id,
 * name, class, image, father's mobile and RFID under CURRENT_CLID_SELECTED_LOGIN keys, together
 * with the row index. It then opens MainActivity with the id as an extra and no transition
 * animation. The saved id is what submitchattext in the task adapter reads back as the current
 * selection.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.activity.SiblingActivity;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterDialogbox extends RecyclerView.Adapter<OtherRecycleViewAdapterDialogbox.RecyclerviewHolder> {

    Context context;
    ArrayList<SiblingActivity.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    SharedPreferences r_pref;
    /**
     * This is reloaded from preferences on every bind, so the stored index always wins over any
     * in-memory change.
     */
    int selected_position=0;

    public OtherRecycleViewAdapterDialogbox(Context context, ArrayList<SiblingActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people_dialogbox, parent, false);
        return new RecyclerviewHolder(view, viewType);
    }
    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {


        final SiblingActivity.MyPojo gridItem = arrayList.get(position);

        r_pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored text must be a whole number for parseInt. The default "0" marks the first row
        // when nothing is saved yet, and the key spelling must match the one written in the click
        // handler.
        selected_position = Integer.parseInt(r_pref.getString("postion", "0"));
        if (selected_position == position) {
            holder.selected_items.setImageResource(R.drawable.online_icon);
        } else {
            // Clearing the image is needed because holders are reused; without it, a row recycled
            // from the selected one would keep the marker.
            holder.selected_items.setImageDrawable(null);
        }

        ArrayList<SiblingActivity.MyPojo> arrayList2 = new ArrayList<>();
        arrayList.remove(getItemId(position));

        try {

            {
                holder.l_name.setText(gridItem.getStudentName());
                holder.classsss.setText(CharecterEncode.decodeChar(gridItem.getClassSec()));
                // Picasso loads the photo from its file name or URL asynchronously into the
                // circular view; failures thrown while setting it up are caught and logged below.
                Picasso.with(context).load(gridItem.getStudentFileName()).into(holder.image_sibling);
            }

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A holder with no adapter position, for example a row being removed, ignores the
                // tap.
                if(holder.getAdapterPosition() == RecyclerView.NO_POSITION){return;}

                // Both the old and the new row are redrawn, so the marker moves from one to the
                // other when they rebind.
                notifyItemChanged(selected_position);
                selected_position = holder.getAdapterPosition();
                notifyItemChanged(selected_position);

                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("description", gridItem.getStudentId());
                r_pref = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // These keys record which student is currently selected, and other screens read
                // them from the default preferences.
                editor.putString("CURRENT_CLID_SELECTED_LOGIN", gridItem.getStudentId());
                editor.putString("CURRENT_CLID_SELECTED_LOGIN_StudentName", gridItem.getStudentName());
                editor.putString("CURRENT_CLID_SELECTED_LOGIN_ClassSec",gridItem.getClassSec());
                editor.putString("CURRENT_CLID_SELECTED_LOGIN_image",gridItem.getStudentFileName());
                editor.putString("CURRENT_CLID_SELECTED_LOGIN_fathermob",gridItem.getFatherMob());
                editor.putString("CURRENT_CLID_SELECTED_LOGIN_TransRFID",gridItem.getTransRFID());
                editor.putString("postion", String.valueOf(selected_position));
                // commit() writes synchronously, so the new selection is stored before
                // MainActivity starts and reads it.
                editor.commit();
                // Context must be an Activity, because the next line casts it to turn off the
                // transition animation with (0, 0).
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds the row's views once, including the circular photo and the selection marker that
     * onBindViewHolder shows or clears.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        TextView Todaysss;
        TextView Totalsss;
        ImageView imageView,selected_items;
        TextView l_name,status_pend,classsss;
        CircularImageView image_sibling;
        int viewType;

        TextView title;
        LinearLayout childGridLeftLayout;
        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            image_sibling = (CircularImageView) itemView.findViewById(R.id.image_sibling);
            Todaysss = (TextView) itemView.findViewById(R.id.Todaysss);
            Totalsss = (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            l_name = (TextView) itemView.findViewById(R.id.name);
            classsss = (TextView) itemView.findViewById(R.id.classsss);
             selected_items = (ImageView) itemView.findViewById(R.id.selected_items);
        }
    }

}
