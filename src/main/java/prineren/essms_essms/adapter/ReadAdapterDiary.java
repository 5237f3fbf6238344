/*
 * Lists diary entries (Attendance_beanss) in a RecyclerView using the diary_item_people layout.
 * Each row shows the subject, upload date, class and section, and student name. Tapping a row
 * starts DiaryDetals, passing the entry's DiaryUploadID as the "topheadingdiary" extra. There is
 * only one view type, so every row is built and bound the same way.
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

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.DiaryDetals;
import prineren.essms_essms.beans.Attendance_beanss;
import prineren.essms_essms.utils.CharecterEncode;

public class ReadAdapterDiary extends RecyclerView.Adapter<ReadAdapterDiary.RecyclerviewHolder> {
    Context context;
    String is_Date, imageswala, firstLetter = "";
    ArrayList<Attendance_beanss> arrayList;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerviewHolder recyclerviewHolder;

    /**
     * The click handler casts this context to Activity, so it must be one.
     */
    public ReadAdapterDiary(Context context, ArrayList<Attendance_beanss> spusers1s) {
        this.context = context;
        this.arrayList = spusers1s;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_item_people, parent, false);
        return new RecyclerviewHolder(itemView, viewType);

    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder recyclerviewHolder, int pos) {
        final Attendance_beanss gridItem = arrayList.get(pos);
        // Any exception in these steps is logged and ends the text binding for this row. For
        // example, a null subject throws at equals before any field is set.
        try {


            // A subject of exactly "-" is replaced by the fixed label "Uploaded By Parents". Any
            // other subject is shown after decodeChar.
            if(gridItem.getDiarySubject().equals("-")){

                recyclerviewHolder.l_name.setText("Uploaded By Parents");

            }else{
                recyclerviewHolder.l_name.setText(CharecterEncode.decodeChar(gridItem.getDiarySubject()));
            }

            // Date, class and student name are shown as given, without decodeChar.
            recyclerviewHolder.date.setText(gridItem.getUploadDate());
            recyclerviewHolder.ReferredBy.setText(gridItem.getClass_Section());
            recyclerviewHolder.user_names_wise.setText(gridItem.getStudentName());


        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // Attached outside the try, so a row whose text failed to bind still opens its detail
        // screen.
        recyclerviewHolder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetals.class);
                // DiaryDetals reads the entry id from the "topheadingdiary" key, so both sides
                // must use that string.
                intent.putExtra("topheadingdiary", gridItem.getDiaryUploadID());
                Log.e("lalalalalalalal",gridItem.getDiaryUploadID());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list.
        return arrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses VIEW_TYPE_ITEM, so the holder's viewType is always 0.
        return  VIEW_TYPE_ITEM;
    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        TextView date, imagessssssss;
        TextView l_name, department;
        TextView title, ReferredBy;
        LinearLayout linearLayout, childGridLeftLayout;
        ImageView imageView;
        int viewType;
        TextView user_names_wise;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            l_name = (TextView) itemView.findViewById(R.id.name);
            department = (TextView) itemView.findViewById(R.id.description);
            ReferredBy = (TextView) itemView.findViewById(R.id.ReferredBy);
            // The date field here is bound to the uploaded_on view of the diary layout.
            date = (TextView) itemView.findViewById(R.id.uploaded_on);
            user_names_wise = (TextView) itemView.findViewById(R.id.user_names_wise);

        }
    }
}
