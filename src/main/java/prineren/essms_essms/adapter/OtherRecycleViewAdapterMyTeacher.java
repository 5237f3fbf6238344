/*
 * Shows one row per teacher from the myteacher layout. Each row has the teacher's name as given
 * and the decoded subject name. It shows "CT" when the class-teacher flag is the string "true" and
 * leaves that field blank otherwise. It loads the teacher's photo with Picasso into a circular
 * image view. Views are found once per holder, and onBindViewHolder fills them from the caller's
 * list on every bind.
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
import prineren.essms_essms.activity.Myteacher;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterMyTeacher extends RecyclerView.Adapter<OtherRecycleViewAdapterMyTeacher.RecyclerviewHolder> {
    Context context;
    ArrayList<Myteacher.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    String is_Date;
    public  OtherRecycleViewAdapterMyTeacher(Context context, ArrayList<Myteacher.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myteacher, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        Myteacher.MyPojo model = arrayList.get(position);
        // Any exception in this block is only logged, so the fields after the failing step keep
        // what the recycled holder showed before.
        try {
            holder.name_teacher.setText(model.getTeacherName());
            holder.subjectnames.setText(CharecterEncode.decodeChar(model.getSubjectName()));
            // The decoded flag written here is always replaced by the check below. That check
            // compares the raw, undecoded value, so only exactly "true" gives "CT": "true" shows
            // "CT", while "false" or "TRUE" shows an empty field.
            holder.IsClassTeacher.setText(CharecterEncode.decodeChar(model.getIsClassTeacher()));
            is_Date = model.getIsClassTeacher();
            // A null flag throws by this point. The catch then skips the photo load, and the image
            // view keeps the previous row's photo.
            if (is_Date.equals("true")) {
                holder.IsClassTeacher.setText("CT");
            } else {
                holder.IsClassTeacher.setText("");
            }
            // Picasso loads the photo asynchronously; only a path it rejects (an empty one) throws
            // here, after the text is set.
            Picasso.with(context).load(model.getTeacherImage()).into(holder.teacher_image);

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }





    }

    @Override
    public int getItemCount() {
        // The count is the size of the list passed in, read each time RecyclerView asks.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView Totalsss,subjectnames,IsClassTeacher,status_pend,name_teacher,user_namesss;
        CircularImageView teacher_image;
        int viewType;
        RelativeLayout childGridLeftLayout;
        /**
         * teacher_image is the CircularImageView that Picasso fills, and IsClassTeacher is the
         * field that shows "CT" or nothing.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (RelativeLayout) itemView.findViewById(R.id.gridMoreLayoutss_teacher);

            teacher_image = itemView.findViewById(R.id.teacher_image);
            subjectnames = itemView.findViewById(R.id.subjectnames);
            IsClassTeacher = itemView.findViewById(R.id.IsClassTeacher);
            status_pend = itemView.findViewById(R.id.status_pend);
            name_teacher = itemView.findViewById(R.id.name_teacher);
            user_namesss = itemView.findViewById(R.id.user_namesss);

        }

    }


}
