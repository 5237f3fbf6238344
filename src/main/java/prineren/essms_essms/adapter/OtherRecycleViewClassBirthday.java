/*
 * Adapter that lists birthdays, one row each, using the classmatebirthday layout. Each row shows a
 * name, an image loaded by Picasso, and a date label. The date label is built from a DOB string of
 * the form day/month, turned into day plus a three-letter month name. onCreateViewHolder creates a
 * RecyclerviewHolder that caches the row's views, and onBindViewHolder fills them from the MyPojo
 * at each position. Every step of binding runs in one try block, so a failure is logged and ends
 * the binding of that row.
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

import java.text.SimpleDateFormat;
import java.time.Month;
import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.ClassMateBirthday;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewClassBirthday extends RecyclerView.Adapter<OtherRecycleViewClassBirthday.RecyclerviewHolder>{

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<ClassMateBirthday.MyPojo> arrayList;
    String is_Date;

    public OtherRecycleViewClassBirthday(Context applicationContext, ArrayList<ClassMateBirthday.MyPojo> myPojos) {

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

        final ClassMateBirthday.MyPojo gridItem = arrayList.get(position);

        try {

            // This list holds only the DOB and is used only for the log line below. That log
            // strips the square brackets from List.toString(), so "[05/3]" is logged as "05/3".
            ArrayList<String> stringArrayList = new ArrayList<>();

            // DOB comes as day/month
            stringArrayList.add(gridItem.getDOB());

            Log.e("clasmmates", String.valueOf(stringArrayList.toString().replaceAll("\\[", "").replaceAll("\\]","")));


            String patterns = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patterns);

            // The DOB is split on "/". Part 0 is the day and part 1 is the month number, for
            // example "05/3" gives "05" and "3". The DOB must be non-null, contain a "/", and have
            // a numeric month, or a split or parseInt exception jumps to the catch.
            String sin = (gridItem.getDOB());


            final String subDate = sin.split("/")[0];
            final String subDate2 = sin.split("/")[1];

            Log.e("valuedatespart1",String.valueOf(subDate));

            int month = Integer.parseInt(subDate2);
            // java.time.Month exists only from API 26 (O), so the date label is set only on those
            // versions. Tracing "05/3": Month.of(3) is MARCH, its first three letters give "MAR",
            // and "05-MAR" is passed to decodeChar. A month outside 1..12 makes Month.of throw,
            // which is caught below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Month month1 = Month.of(month);
                String name = month1.name();
                Log.e("infi", String.valueOf(name));
                Log.e("valuesof", name.substring(0,3));

                String three_word = name.substring(0,3);
                holder.dateofbirth.setText(CharecterEncode.decodeChar(subDate+"-"+three_word));


            }




            // Picasso loads the image in the background and places it into the circular image view
            // when it arrives.
            Picasso.with(context)
                    .load(gridItem.getImage())
                    .into(holder.birthday_image);

            // The name is set after the date and image steps, so any earlier exception leaves it
            // unset for this row.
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
