/*
 * Fills a RecyclerView with one card per sibling, taken from a list of MyProfile.MyPojo and
 * inflated from profile_sibling. The holder looks up the row's layout, photo, name and class views
 * once, when the row is created. onBindViewHolder then writes the sibling's first name, a
 * class-section label and a photo loaded by Picasso into those views. The list is kept as passed
 * in, so the row count and the bound items follow whatever the caller puts in it.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.MyProfile;

public class OtherRecycleViewMyProfileSibling extends RecyclerView.Adapter<OtherRecycleViewMyProfileSibling.RecyclerviewHolder> {

    Context context;
    /**
     * The backing list is stored as given. getItemCount and onBindViewHolder both index into it,
     * so every position bound must be below its size.
     */
    ArrayList<MyProfile.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    LayoutInflater inflater;
    /**
     * These are scratch fields that every bind reuses to build the class label, so they only ever
     * hold the last bound row's values.
     */
    String one;
    String two;
    String sum;

    public OtherRecycleViewMyProfileSibling(Context context, ArrayList<MyProfile.MyPojo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);

    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        int viewType;
        ImageView imageView;
        TextView title;
        TextView date;
        TextView l_name;
        TextView name_sibling;
        TextView classses;

        CircularImageView sibling_image;
        TextView month;
        RelativeLayout childGridLeftLayout;

        /**
         * The casts assume profile_sibling has a RelativeLayout, a CircularImageView and TextViews
         * under these ids. A different widget type there throws ClassCastException when the row is
         * created.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutssss_sibling);
            sibling_image =  (CircularImageView) itemView.findViewById(R.id.sibling_image);
            name_sibling =  (TextView) itemView.findViewById(R.id.name_sibling);
            classses =  (TextView) itemView.findViewById(R.id.classses);



        }
    }


    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_sibling, viewGroup, false);

        return new RecyclerviewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final MyProfile.MyPojo gridItem = arrayList.get(position);
        // One try block covers the name, class and image. The image comes last, so a path Picasso
        // rejects (an empty one) leaves the name and class set.
        try {
            holder.name_sibling.setText(gridItem.getSibling_FirstName());
            // Class "5" and section "A" give "5-A". A null part is concatenated as the text
            // "null", so section null gives "5-null".
            one = gridItem.getSibling_Class();

            two = gridItem.getSibling_Section();
            // shown as "class-section"
            sum = one+"-"+two;


            holder.classses.setText(sum);
            // Picasso loads asynchronously into the circular view, so the photo can appear after
            // the text is already set.
            Picasso.with(context).load(gridItem.getSiblingImage()).into(holder.sibling_image);
            Log.e("imageurl",gridItem.getSiblingImage());

        }catch (Exception e){
            Log.e("image other","-- "+e.getMessage());
        }

        // Setting a listener, even one with an empty body, makes the layout clickable, so taps on
        // it are consumed here.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the count changes whenever the caller edits the list.
        return arrayList.size();
    }

}
