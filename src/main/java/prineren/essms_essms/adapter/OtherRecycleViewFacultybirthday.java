/*
 * Adapter that lists birthdays in a RecyclerView, reusing the classmatebirthday row layout. Each
 * row shows a first name, an image loaded by Picasso, and a date label such as "21-NOV". The label
 * is built from a DOB given as day/month. onCreateViewHolder inflates the row and
 * RecyclerviewHolder caches its views. onBindViewHolder fills them from the MyPojo at the
 * requested position inside one try block, where any failure is logged and the rest of that row's
 * binding is skipped.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.os.Build;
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

import java.time.Month;
import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.FacultyBirthday;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewFacultybirthday extends RecyclerView.Adapter<OtherRecycleViewFacultybirthday.RecyclerviewHolder>{

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<FacultyBirthday.MyPojo> arrayList;
    String is_Date;

    public OtherRecycleViewFacultybirthday(Context applicationContext, ArrayList<FacultyBirthday.MyPojo> myPojos) {

        this.context = applicationContext;
        this.arrayList = myPojos;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classmatebirthday, parent, false);
        RecyclerviewHolder viewHolder = new RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final FacultyBirthday.MyPojo gridItem = arrayList.get(position);

        try {

            // DOB comes as day/month
            String sin = (gridItem.getDOB());

            // The DOB is split on "/", and index 0 is taken as the day and index 1 as the month.
            // For example, "21/11" gives day "21" and month "11", which parses to 11. A DOB with
            // no "/" throws ArrayIndexOutOfBoundsException, and a non-numeric month throws
            // NumberFormatException. Both are caught below.
            String[] bdateday  =sin.split("/");
            String day = bdateday[0];
            String month = bdateday[1];

            Log.e("valuedatespart1",String.valueOf(day));


            int month1 = Integer.parseInt(month);

            // Month is in java.time, which is present only from API 26 (O), so only those versions
            // set the date label. Continuing the example, Month.of(11) is NOVEMBER, its first
            // three letters give "NOV", and "21-NOV" goes through decodeChar. A month outside
            // 1..12 makes Month.of throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {



                Month month11 = Month.of(month1);
                String name = month11.name();
                Log.e("infi", String.valueOf(name));
                Log.e("valuesof", name.substring(0,3));

                String three_word = name.substring(0,3);
                holder.dateofbirth.setText(CharecterEncode.decodeChar(day+"-"+three_word));


            }




            // Picasso fetches the image in the background and sets it on the circular image view
            // when it is loaded.
            Picasso.with(context)
                    .load(gridItem.getImage())
                    .into(holder.birthday_image);

            // The name comes last, so an exception in the date or image step leaves it unset for
            // this row.
            holder.name_birthday.setText( gridItem.getFirstName());


        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public static class RecyclerviewHolder extends RecyclerView.ViewHolder  {


        TextView name_birthday,user_namesss,status_pend,Totalsss,dateofbirth;
        int viewType;
        ImageView imageView;
        RelativeLayout childGridLeftLayout;

        TextView description;

        CircularImageView birthday_image;
        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.gridMoreLayoutss);

            name_birthday = itemView.findViewById(R.id.name_birthday);
            Totalsss = itemView.findViewById(R.id.Totalsss);
            status_pend = itemView.findViewById(R.id.status_pend);
            user_namesss = itemView.findViewById(R.id.user_namesss);
            dateofbirth = itemView.findViewById(R.id.dateofbirth);

            birthday_image = itemView.findViewById(R.id.birthday_image);

        }


    }

}
