/*
 * Adapter that shows contacts in a RecyclerView using the emergency_contact layout. Each row shows
 * a person's name, designation, email and phone number. Beyond filling the text views,
 * onBindViewHolder wires two tappable areas in each row. One opens the phone dialer with the
 * contact's number, and the other opens a chooser for sending an email to the contact's address.
 * RecyclerviewHolder caches the views once per row. All intents are started through the context
 * given to the constructor.
 */
package prineren.essms_essms.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import prineren.essms_essms.Config.AdapterCallback;
import prineren.essms_essms.R;
import prineren.essms_essms.activity.EmergencyContact;

public class OtherRecycleViewEmergency extends RecyclerView.Adapter<OtherRecycleViewEmergency.RecyclerviewHolder>  {

    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<EmergencyContact.MyPojo> arrayList;
    String is_Date;
    private AdapterCallback callback;

    /**
     * Declares three click callbacks, each given the clicked view and the item's position. The
     * public onClickListener field holds an implementation of it.
     */
    public interface FollowersDetailsAdapterListener {

        void iconImageViewOnClick(View v, int position);
        void iconTextViewOnClick(View v, int position);
        void iconImageUnFollowOnClick(View v, int position);
    }
    public FollowersDetailsAdapterListener onClickListener;

    public OtherRecycleViewEmergency(Context applicationContext, ArrayList<EmergencyContact.MyPojo> myPojos) {

        this.context = applicationContext;
        this.arrayList = myPojos;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_contact, parent, false);
        RecyclerviewHolder viewHolder = new RecyclerviewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        // The item is final so that the click listeners created below can capture it. Each
        // listener acts on the item for this position.
        final EmergencyContact.MyPojo gridItem = arrayList.get(position);

        try {

            holder.emergenyname.setText(gridItem.getPersonName());
            holder.Designation_emergcy.setText(gridItem.getDesignation());
            holder.email_ids.setText(gridItem.getEmailID());
            holder.text_number.setText(gridItem.getContactNo());

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        // The listeners are set on every bind and replace those from whatever item the recycled
        // holder showed before. Because of this, a tap always uses the contact the row currently
        // displays.
        holder.phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            /*invoke the default phone dialer to make call by passing
            an string "tel:" and number to call in the intent
            where string should be followed by a number to call*/


                Uri number = Uri. parse("tel:" + gridItem.getContactNo());
                // ACTION_DIAL opens the dialer with the number filled in, and the user still has
                // to start the call. For example, "tel:" plus "12345" puts 12345 in the dialer.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                context.startActivity(callIntent);

            }
        });
        holder.mail_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient list holds the single email address of this contact. The CC list
                // holds one empty string.
                String[] TO = {gridItem.getEmailID()};
                String[] CC = {""};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");


                try {
                    // The chooser lets the user pick which app sends the mail. If no installed app
                    // can handle the intent, ActivityNotFoundException is caught and a short toast
                    // says so instead.
                    context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context,
                            "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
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



    /**
     * Holds the two tappable layouts (phone and mail) and the four text views, each found once
     * when the row is created.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder  {

        LinearLayout phonecall,mail_box;
        TextView emergenyname,email_ids,Designation_emergcy,text_number;
        int viewType;
        RelativeLayout childGridLeftLayout;

        TextView title,l_name;

        private final Context context;

        public RecyclerviewHolder(View itemView, final int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.emergencycontact);
            phonecall = itemView.findViewById(R.id.phonecall);
            mail_box = itemView.findViewById(R.id.mail_box);
            emergenyname = itemView.findViewById(R.id.emergenyname);
            email_ids = itemView.findViewById(R.id.email_ids);
            Designation_emergcy = itemView.findViewById(R.id.Designation_emergcy);
            text_number = itemView.findViewById(R.id.text_number);


        }


    }

}
