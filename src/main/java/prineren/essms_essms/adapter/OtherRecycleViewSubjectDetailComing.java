/*
 * Lists the resources of one subject plan, with each lecturegridvideo row showing a topic and a
 * resource type. Binding copies the item's ResourceOutcomes link into the holder and tags the
 * inner layout with its position. Two click paths open a link through an ACTION_VIEW intent. The
 * holder's own listener on the whole row uses the link stored in the holder, while the inner
 * layout's listener looks the item up again by the tagged position. The gridItem field and the
 * static url field are rewritten by binds and clicks, so they hold whichever row was handled last.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.SubjectDetailComing;

public class OtherRecycleViewSubjectDetailComing extends RecyclerView.Adapter<OtherRecycleViewSubjectDetailComing.RecyclerviewHolder> {

    Context context;
    SubjectDetailComing.MyPojo gridItem;
    ArrayList<SubjectDetailComing.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    LayoutInflater inflater;
    WebView mWebview;
    String _cSTUDENTid;
    String s;
    String values;
    String Valuecomesin;

    public OtherRecycleViewSubjectDetailComing(Context context, ArrayList<SubjectDetailComing.MyPojo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);

    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        private final Context context;
        int viewType;
        ImageView imageView;
        TextView resourcetype;
        TextView status_pend;
        TextView Todaysss;
        TextView Totalsss;
        TextView l_name;
        TextView description;
        Button linknames;

        TextView user_namesss;
        TextView topicname;


        RelativeLayout childGridLeftLayout;
        /**
         * This link is filled in by onBindViewHolder before the row can be tapped, and onClick
         * reads it.
         */
        String url;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            resourcetype = (TextView) itemView.findViewById(R.id.resourcetype);
            topicname = (TextView) itemView.findViewById(R.id.topicname);
            Todaysss = (TextView) itemView.findViewById(R.id.Todaysss);
            Totalsss = (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            user_namesss = (TextView) itemView.findViewById(R.id.user_namesss);
            description = (TextView) itemView.findViewById(R.id.description);
            itemView.setClickable(true);
            // Registering the holder as the item view's listener sends taps outside the inner
            // layout to onClick below. The inner layout has its own listener and consumes taps
            // that land on it.
            itemView.setOnClickListener(this);


        }
       // opens the resource link this row was last bound with
       @Override
       public  void onClick(View v) {
           Uri uri = Uri.parse(url);

           Intent intent = new Intent(Intent.ACTION_VIEW, uri);
           // This uses the item view's context. startActivity throws ActivityNotFoundException
           // when no app can handle the link.
           context.startActivity(intent);

       }
    }


    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecturegridvideo, viewGroup, false);


        return new RecyclerviewHolder(v, i);
    }

    /**
     * This is a static field written by every bind; each holder keeps its own link for onClick. It holds
     * one link for all rows and all instances of this adapter.
     */
    static String url;
    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        gridItem = arrayList.get(position);
        // This is set before the try block, so the holder's link is updated even if one of the
        // text setters throws.
        holder.url = gridItem.getResourceOutcomes();
        try {
            holder.topicname.setText(gridItem.getTopic());
            holder.resourcetype.setText(gridItem.getResourseType());
           // This statement is skipped when a setter above throws, so the static field can keep
           // the previous row's link.
           url = gridItem.getResourceOutcomes();
            Log.e("urlcoming",url);

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }
        // The bound position is stored as an Integer tag, so the click handler reads it later. For
        // example, a row bound at 3 opens arrayList.get(3).
        holder.childGridLeftLayout.setTag(position);
        // opens the resource link of the tapped row
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read at tap time and holds the last position this holder was bound
                // to.
                Integer pos = (Integer)holder.childGridLeftLayout.getTag();
                Log.e("postion",String.valueOf(pos));
                // As a side effect, the shared gridItem field is set to the tapped item.
                gridItem = arrayList.get(pos);
                _cSTUDENTid = arrayList.get(pos).getResourceOutcomes();

                Intent browserIntent11 = new Intent(Intent.ACTION_VIEW, Uri.parse(_cSTUDENTid));
                context.startActivity(browserIntent11);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
