/*
 * Lists people for attendance marking, with one toggle per row inflated from
 * other_attendece_faculty_mark. Each row's name comes from one of three getters, chosen by the
 * user type. The toggle mirrors and flips the present flag stored on the MyPojo item itself.
 * SetStudentStatus lets the caller preset flags by student id, and ShowCount tallies the flags and
 * passes total, present and absent counts to the host when it is an AttendenceActivity. Because
 * the flags live in the list items, a tap affects the next ShowCount right away.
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
import prineren.essms_essms.activity.OtherActivityAttendance;

public class OtherRecycleViewOtherAttendace extends RecyclerView.Adapter<OtherRecycleViewOtherAttendace.RecyclerviewHolder> {
    private static int aCount;
    private static int aCountssss;
    String is_Date;
    String _stringVal;
    static int counter;
    private int lastCheckedPosition = -1;
    Context context;
    /**
     * The list is public so the host can read the items and their present flags after marking.
     */
    public ArrayList<OtherActivityAttendance.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    LayoutInflater inflater;
    int count = 0;

    public OtherRecycleViewOtherAttendace(Context context, ArrayList<OtherActivityAttendance.MyPojo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);

    }
    // marks the matching student present ("P") or absent (anything else)
    public void SetStudentStatus(String studentId,String status)
    {
        // The loop scans every item instead of stopping at the first match, so all rows sharing
        // the id get the same status.
        for (int i=0 ; i <arrayList.size();i++)
        {
            OtherActivityAttendance.MyPojo data=arrayList.get(i);
            // equals is called on data.StudentId, so an item without a student id throws
            // NullPointerException here.
            if(data.StudentId.equals(studentId))
            {
                Log.e("step 22222",")");
                data=arrayList.get(i);
                // The match is exact and case-sensitive. "P" means present, while "p", "A" or an
                // empty string all mark the student absent.
                if(status.equals("P")) {
                    data.setAttPos(true);
                }
                else {
                    data.setAttPos(false);
                }
                arrayList.set(i,data);
            }
        }
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {

        private Context context;
        int viewType;
        ImageView imageView;
        TextView title;
        public TextView _value;
        public Button button;
        TextView admission_number;
        TextView user_namesss;
        TextView rollno;
        TextView status_pend;
        TextView Todaysss;
        TextView Totalsss;
        TextView l_name;
        ToggleButton negative,toggleButton;


        LinearLayout childGridLeftLayout;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            // With recycling turned off, each position keeps its own holder, so a toggle's state
            // and listener are not carried over to another row while scrolling.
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

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_attendece_faculty_mark, viewGroup, false);
        return new RecyclerviewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final OtherActivityAttendance.MyPojo gridItem = arrayList.get(position);
        String checkuser = gridItem.getUser_Type1();
        // A user type other than these three leaves the name view unchanged. A null type throws
        // NullPointerException before any view is set.
        if(checkuser.equals("External Employee"))
        {
            holder.user_namesss.setText(gridItem.getExtEmployeeName());
        }
        else if(checkuser.equals("Employee"))
        {
            holder.user_namesss.setText(gridItem.getEmployeeName());
        }
        else if(checkuser.equals("Student"))
        {
            holder.user_namesss.setText(gridItem.getStudentName());
        }

        // The checked state is set before the listener is attached. setChecked fires no
        // OnClickListener, so binding never flips the flag.
        holder.toggleButton.setChecked(gridItem.getAttPos());
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its own checked state on a tap, and inverting the stored flag
                // keeps the two in step. For example, if both are true, one tap makes both false.
                gridItem.setAttPos(!gridItem.getAttPos());
                Log.e("status",gridItem.getStatus());
            }
        });


        try {

            // The enrollment id is shown in the rollno view. A failure here is only logged, and
            // the name and toggle stay bound.
            holder.rollno.setText(gridItem.getEnrollmentId());

        }catch (Exception e){
            Log.e("image other","-- "+e.getMessage());
        }

        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    // reports total, present and absent counts to the hosting activity
    public void ShowCount() {
        // These counts are locals that hide the static fields of the same names, so those fields
        // are left unchanged.
        int total=0,aCount=0,aCountssss=0;
        total = arrayList.size();
        for (int i = 0; i < total; i++)
        {
            // With four items, three of them flagged present, this gives total 4, present 3 and
            // absent 1. An empty list reports 0, 0 and 0.
            if(arrayList.get(i).getAttPos())
            {
                aCount++;
            }
            else {
                aCountssss++;
            }
        }
        // When the host context is not an AttendenceActivity, the counts are computed but passed
        // to no one.
        if(context instanceof AttendenceActivity) {
            ((AttendenceActivity)context).ShowCountValues(total,aCount,aCountssss);
        }
    }

}
