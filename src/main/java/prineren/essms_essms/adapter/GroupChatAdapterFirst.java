/*
 * Lists chat groups in a RecyclerView, one row per GroupChat.MyPojo, showing the group name and
 * icon. Binding sets the name and attaches a click listener that opens GroupChatDetail with the
 * group's id, name and icon. It then loads the icon with Picasso. Each holder looks up its views
 * once when it is created, so binding only fills them.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import prineren.essms_essms.R;
import prineren.essms_essms.activity.GroupChat;
import prineren.essms_essms.activity.GroupChatDetail;

public class GroupChatAdapterFirst extends RecyclerView.Adapter<GroupChatAdapterFirst.RecyclerviewHolder> {
    Context context;
    ArrayList<GroupChat.MyPojo> arrayList;
    LayoutInflater inflater;
    String is_Date;
    RecyclerviewHolder recyclerviewHolder;
    /**
     * The context must be an Activity, because clicks cast it to Activity; it is also used to
     * start the detail screen and for Picasso.
     */
    public GroupChatAdapterFirst( Context context, ArrayList<GroupChat.MyPojo> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the group_chats layout, whatever the viewType.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_chats, viewGroup, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder recyclerviewHolder, final int position) {

      // gridItem is final so the click listener below can capture it. Each bind replaces the
      // listener, so a recycled row opens the group it now shows.
      final GroupChat.MyPojo gridItem = arrayList.get(position);

// Any exception while binding or loading the icon is caught and logged. The icon comes last, so
// a failure there (Picasso rejects an empty path) leaves the name and click listener set.
try {
    recyclerviewHolder.name_teacher.setText(gridItem.getGroupName());
    recyclerviewHolder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(context, GroupChatDetail.class);
            // These three extra keys must match the keys GroupChatDetail reads.
            i.putExtra("GroupChatGroupID", gridItem.getGroupID());
            i.putExtra("GroupName", gridItem.getGroupName());
            i.putExtra("GroupIconImage", gridItem.getGroupIcon());
            // Overriding the pending transition with 0, 0 right after startActivity opens the
            // detail screen with no animation; the override only applies when it follows the start
            // call.
            context.startActivity(i);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    });
    Picasso.with(context)
            .load(gridItem.getGroupIcon())
            .into(recyclerviewHolder.teacher_image);
    Log.e("sasasasasasa", gridItem.getGroupIcon());
}catch(Exception e){
    Log.e("image other" ,"-- "+e.getMessage());
}

    }

    @Override
    public int getItemCount() {
        // arrayList must be non-null, since size() is called on it directly.
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        CircularImageView teacher_image;

         TextView status_pend,name_teacher,IsClassTeacher,user_namesss;
        LinearLayout childGridLeftLayout;
        TextView subjectnames,Totalsss;
        ImageView imageView;
         int viewType;
        private final Context context;


        /**
         * Views are found once here so that binding avoids repeated findViewById lookups; context
         * is taken from the inflated row view.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout=(LinearLayout) itemView.findViewById(R.id.gridMoreLayoutss_groupchat);
            teacher_image=(CircularImageView) itemView.findViewById(R.id.teacher_image);
            IsClassTeacher = (TextView) itemView.findViewById(R.id.IsClassTeacher);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            name_teacher = (TextView) itemView.findViewById(R.id.name_teacher);
            user_namesss = (TextView) itemView.findViewById(R.id.user_namesss);
        }


    }
}
