/*
 * Shows a list of students, each with a toggle whose checked state mirrors the item's attPos flag,
 * where true means present. Tapping a toggle flips the flag on that item, and then ShowCount
 * recounts the whole list and passes the totals to the hosting AttendenceActivity.
 * SetStudentStatus lets a caller set the flag by student id from a status code. It does not notify
 * the adapter or recount, so any redraw is up to the caller.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.AttendenceActivity;

public class OtherRecycleViewAdapterAttendeceMark extends RecyclerView.Adapter<OtherRecycleViewAdapterAttendeceMark.RecyclerviewHolder> {

    Context context;
    public ArrayList<AttendenceActivity.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    private int lastCheckedPosition = -1;
    String is_Date, _stringVal;

    int count = 0;
    private static int aCount,aCountssss;
    static int counter;

    public OtherRecycleViewAdapterAttendeceMark(Context context, ArrayList<AttendenceActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Every item whose StudentId matches is updated, so duplicate ids all change. "P" marks the
     * student present and any other code marks them absent.
     */
    public void SetStudentStatus(String stuId,String Status){

        for(int i=0;i<arrayList.size();i++){

            if(arrayList.get(i).StudentId.equals(stuId)){
                Log.e("step 22222",")");
                AttendenceActivity.MyPojo pojo = arrayList.get(i);

                if(Status.equals("P")){
                    pojo.setAttPos(true);
                }else {
                    pojo.setAttPos(false);
                }
                // The flag has already changed through the reference, so this only writes the same
                // object back into its slot.
                arrayList.set(i,pojo);

            }
        }
    }
    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendece_faculty_mark, parent, false);
        return new RecyclerviewHolder(view, viewType);
    }
    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {

        final AttendenceActivity.MyPojo gridItem = arrayList.get(position);
        // The checked state is set before the click listener is attached, and setChecked does not
        // fire an OnClickListener, so binding never flips the flag.
        holder.toggleButton.setChecked(gridItem.getAttPos());
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model flag instead of reading the button. The two stay in step because
                // the toggle switches its own checked state on the same click.
                gridItem.setAttPos(!gridItem.getAttPos());

                Log.e("status",gridItem.getStatus());

                // Recounts after every toggle. For example, with 30 students all present, one tap
                // to absent gives 30 total, 29 present and 1 absent.
                ShowCount();

            }
        });


        try {

            {
                holder.user_namesss.setText(gridItem.getName());
                holder.rollno.setText(gridItem.getAdmissionNo());

            }

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        TextView Todaysss;
        TextView Totalsss;
        ImageView imageView;
        TextView l_name,user_namesss,status_pend,admission_number,rollno;
        ToggleButton negative;
        int viewType;
        public Button button;
        public TextView _value;
        TextView title;
        LinearLayout childGridLeftLayout;
        private Context context;
        ToggleButton toggleButton;
        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            // Holders are never reused, so each bind gets fresh views. No toggle state or listener
            // can carry over from another student, at the cost of inflating a row for every bind.
            setIsRecyclable(false);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            Todaysss = (TextView) itemView.findViewById(R.id.Todaysss);
            Totalsss = (TextView) itemView.findViewById(R.id.Totalsss);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            l_name = (TextView) itemView.findViewById(R.id.txt_date);
            user_namesss = (TextView) itemView.findViewById(R.id.text_name);
            admission_number = (TextView) itemView.findViewById(R.id.admission_number);
            rollno = (TextView) itemView.findViewById(R.id.rollno);
            toggleButton = (ToggleButton) itemView.findViewById(R.id.toggleButton);

        }

    }

    /**
     * Scans the whole list each time, so absent always equals total minus present. An empty list
     * reports 0, 0 and 0. If context is not an AttendenceActivity, the counts are dropped.
     */
    public void ShowCount () {

          int totalStudent = arrayList.size();
          int presentStudents=0,absentStudent=0;

          for(int i=0;i<arrayList.size();i+=1){
              if(arrayList.get(i).getAttPos()) presentStudents +=1;
              else  absentStudent +=1;
          }

         if(context instanceof AttendenceActivity){
             ((AttendenceActivity)context).ShowCountValues(totalStudent,presentStudents,absentStudent);
         }

    }

}
