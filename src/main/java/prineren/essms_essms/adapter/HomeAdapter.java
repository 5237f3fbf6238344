/*
 * Backs a grid or list of home-screen tiles: each HomeData entry supplies a title, a drawable, a
 * tint colour and a badge count, which getView binds into a recycled row through ViewHolder.
 * Tapping a tile's image runs a MyItemClickListner keyed by that tile's title. The listener
 * compares the title case-insensitively against fixed labels and then starts the matching
 * activity, opens a stored social-media URL, hands transport to the CallLogin callback, or
 * confirms logout. Click handling reads the transport RFID from an adapter field that getView
 * refreshes from default SharedPreferences on every bind, so a tap sees the value from the most
 * recent bind. A title that matches no label makes the tap do nothing.
 */
package prineren.essms_essms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatec.carmineschoolbus.CallLogin;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.ApplyLeaveResponse;
import prineren.essms_essms.activity.Assignment;
import prineren.essms_essms.activity.AttendanceCalender;
import prineren.essms_essms.activity.AttendenceMarkeTeacher;
import prineren.essms_essms.activity.BirthdayActivity;
import prineren.essms_essms.activity.CalenderActivity;
import prineren.essms_essms.activity.DiaryActivity;
import prineren.essms_essms.activity.EmergencyContact;
import prineren.essms_essms.activity.FeesActivity;
import prineren.essms_essms.activity.GroupChat;
import prineren.essms_essms.activity.HomeWorkActivity;
import prineren.essms_essms.activity.InoutRecord;
import prineren.essms_essms.activity.ItemRequisition;
import prineren.essms_essms.activity.Leaves;
import prineren.essms_essms.activity.LectureReport;
import prineren.essms_essms.activity.LibraryActivity;
import prineren.essms_essms.activity.LoginActivity;
import prineren.essms_essms.activity.MapSibling;
import prineren.essms_essms.activity.MarksEntryActivity;
import prineren.essms_essms.activity.MarksReport;
import prineren.essms_essms.activity.MyClassActivity;
import prineren.essms_essms.activity.MyProfile;
import prineren.essms_essms.activity.MyTask;
import prineren.essms_essms.activity.Myteacher;
import prineren.essms_essms.activity.NoticceActivity;
import prineren.essms_essms.activity.OtherActivity;
import prineren.essms_essms.activity.PtmActivity;
import prineren.essms_essms.activity.SmsHistory;
import prineren.essms_essms.activity.StudentBusMarkingAttendence;
import prineren.essms_essms.activity.SyllabousActivity;
import prineren.essms_essms.activity.TimeTable;
import prineren.essms_essms.activity.TransportIO;
import prineren.essms_essms.activity.VisitorMeeting;
import prineren.essms_essms.admin.MisAdmin;
import prineren.essms_essms.admin.VistorAdmin;
import prineren.essms_essms.management.Attendencemanagement;
import prineren.essms_essms.staffmodule.StaffLeave;

/**
 * Binds HomeData tiles to inflated rows and routes taps on their images by title.
 */
public class HomeAdapter extends ArrayAdapter<HomeData> {
    /**
     * Reused on every getView call, so it refers only to the row bound most recently and never to
     * a fixed position.
     */
    HomeData model;
    Context context;
    int resource;
    ArrayList<HomeData> myList;
    /**
     * Overwritten on each bind, like model, so it is only meaningful inside the getView call that
     * set it.
     */
    ViewHolder holder;
    private CallLogin callLogin;
    LayoutInflater inflater;
    /**
     * Preference-derived strings. The RFID value is rewritten in every getView and read later by
     * the Transport tap, and each social URL field is filled only when its own tile is tapped.
     */
    String USER_TYPE,CURRENT_CLID_SELECTED_LOGIN_TransRFID,pinterest_sp,youtube_sp,twitter_sp,linkdin_sp,Instagram_sp,facebook_sp;

    /**
     * callLogin may be null, and the Transport branch checks for that before calling it. The
     * inflater is fetched once here and reused for every new row.
     */
    public HomeAdapter(Context context, int resource, ArrayList<HomeData> myList, CallLogin callLogin) {
        super(context, resource, myList);
        this.context = context;
        this.resource = resource;
        this.myList = myList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         this.callLogin=callLogin;

    }

    /**
     * Suppresses the lint API-level check, which covers setBackgroundTintList, a View method added
     * in API 21.
     */
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Preferences are reread on each bind so the shared RFID field holds the latest stored
        // value. A missing key yields an empty string, which the Transport tap treats as no
        // transport.
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = preference.edit();
        USER_TYPE = preference.getString("USER_TYPE", "");
        CURRENT_CLID_SELECTED_LOGIN_TransRFID = preference.getString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "");
       Log.e("rfidhomeadapter",CURRENT_CLID_SELECTED_LOGIN_TransRFID);

        // A null convertView means the list has no recycled row to offer, so a new row is inflated
        // and its ViewHolder is stored as the tag. Otherwise that earlier tag returns the cached
        // child views without repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        model = myList.get(position);

        holder.text.setText(model.getTitle());
        // getImage must return a drawable resource id, because it is resolved directly through the
        // context's resources.
        holder.itemImage.setImageDrawable(context.getResources().getDrawable(model.getImage()));
        Log.e("color ", model.getcolour().toString());
        // parseColor accepts strings such as "#FF5722" or "#80FF5722", or a named colour like
        // "red"; any other text throws IllegalArgumentException. Every HomeData colour must
        // therefore be in one of those forms.
        holder.itemImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(model.getcolour())));
        // A fresh listener is attached on each bind because a recycled view may have shown a
        // different tile. It captures the title, not the position, so routing depends only on the
        // label text.
        holder.itemImage.setOnClickListener(new MyItemClickListner(myList.get(position).getTitle()));
        // The count text is always set, but a count of zero or less hides the badge. INVISIBLE
        // keeps the badge's space in the layout. For example, 0 hides it and 3 shows "3".
        holder.fabCounter.setText(String.valueOf(model.getCounter()));
        if (model.getCounter() <= 0) {
            holder.fabCounter.setVisibility(View.INVISIBLE);
        } else {
            holder.fabCounter.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row, so rebinding a recycled row only assigns
     * new values.
     */
    public class ViewHolder {
        TextView text;
        private final CircularImageView itemImage;
        TextView fabCounter;
        private RelativeLayout parentlayout;

        /**
         * All lookups run against the row passed in, so each holder belongs to exactly one
         * inflated view.
         */
        public ViewHolder(View v) {

            this.text = (TextView) v.findViewById(R.id.text_id);
            this.itemImage = (CircularImageView) v.findViewById(R.id.item_image_id);
            this.fabCounter = (TextView) v.findViewById(R.id.fabCounter);
            this.parentlayout = (RelativeLayout) v.findViewById(R.id.parent_layout);

        }
    }

    /**
     * Holds one tile's title and maps a tap on that tile to its destination.
     */
    class MyItemClickListner implements View.OnClickListener {

        String screenName;

        MyItemClickListner(String screenName) {
            this.screenName = screenName;
        }

        @Override
        public void onClick(View v) {

            // Each test is a whole-string, case-insensitive comparison: "notice" or "Notice"
            // matches, but "Notice Board" falls through. The labels are all distinct, so at most
            // one branch runs per tap.
            if (screenName.equalsIgnoreCase("NOTICE")) {
                Intent bh = new Intent(context, NoticceActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Homework")) {
                Intent bh = new Intent(context, HomeWorkActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("MIS")) {
                Intent bh = new Intent(context, MisAdmin.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Assignment")) {
                Intent bh = new Intent(context, Assignment.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("SYLLABUS")) {
                Intent bh = new Intent(context, SyllabousActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("FEE")) {
                Intent bh = new Intent(context, FeesActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("ATTENDANCE")) {
                Intent bh = new Intent(context, AttendanceCalender.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("DIARY")) {
                Intent bh = new Intent(context, DiaryActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("PTM")) {
                Intent bh = new Intent(context, PtmActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("SMS History")) {
                Intent bh = new Intent(context, SmsHistory.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Time Table")) {
                Intent bh = new Intent(context, TimeTable.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Admin Visitor")) {
                Intent bh = new Intent(context, VistorAdmin.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("ATT MARK.")) {
                Intent bh = new Intent(context, AttendenceMarkeTeacher.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Marks Report")) {
                // The "Marks Report" label opens MarksEntryActivity, while "Report Card" further
                // down opens MarksReport.
                Intent bh = new Intent(context, MarksEntryActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("My Teachers")) {
                Intent bh = new Intent(context, Myteacher.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("My Class")) {
                Intent bh = new Intent(context, MyClassActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Leaves")) {
                Intent bh = new Intent(context, Leaves.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Report Card")) {
                Intent bh = new Intent(context, MarksReport.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Attendence's")) {
                Intent bh = new Intent(context, Attendencemanagement.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("In/out Record")) {
                Intent bh = new Intent(context, InoutRecord.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Visitor's")) {
                Intent bh = new Intent(context, VisitorMeeting.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("My Profile")) {
                Intent bh = new Intent(context, MyProfile.class);
                context.startActivity(bh);
            }
            else if (screenName.equalsIgnoreCase("Birthday")) {
                Intent bh = new Intent(context, BirthdayActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Emergency")) {
                Intent bh = new Intent(context, EmergencyContact.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Apply Leave")) {
                Intent bh = new Intent(context, ApplyLeaveResponse.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Library")) {
                Intent bh = new Intent(context, LibraryActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Calendar")) {
                Intent bh = new Intent(context, CalenderActivity.class);
                context.startActivity(bh);
            }else if (screenName.equalsIgnoreCase("Transport Attendence")) {
                Intent bh = new Intent(context, StudentBusMarkingAttendence.class);
                context.startActivity(bh);
            }else if (screenName.equalsIgnoreCase("Transport I/O")) {
                Intent bh = new Intent(context, TransportIO.class);
                context.startActivity(bh);
            }else if (screenName.equalsIgnoreCase("Group Chat")) {
                Intent bh = new Intent(context, GroupChat.class);
                context.startActivity(bh);
            }else  if(screenName.equalsIgnoreCase("Item Requisition")){
                Intent bb= new Intent(context,ItemRequisition.class);
                context.startActivity(bb);

            }
              else if (screenName.equalsIgnoreCase("Leave Apply")) {
                Intent bh = new Intent(context, StaffLeave.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Other Activity")) {
                Intent bh = new Intent(context, OtherActivity.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("My Task")) {
                Intent bh = new Intent(context, MyTask.class);
                context.startActivity(bh);
            } else if (screenName.equalsIgnoreCase("Lesson Plan")) {
                Intent bh = new Intent(context, LectureReport.class);
                context.startActivity(bh);
            }
            else if (screenName.equalsIgnoreCase("Transport")) {
                // An empty RFID, including the default when the key was never stored, shows a
                // toast instead of opening the map. The value checked is the one read at the
                // adapter's latest getView, not at tap time.
                if(CURRENT_CLID_SELECTED_LOGIN_TransRFID.equals("")){
                    Toast.makeText(context,"Transport Facility is Not Available", Toast.LENGTH_SHORT).show();
                }
               else {
                    // With a non-empty RFID, the map is handed to the CallLogin given to the
                    // constructor; a null callback makes the tap do nothing.
                    if(callLogin!=null) {
                        callLogin.isCallMap();
                    }

                }

            }else if (screenName.equalsIgnoreCase("Map")) {
                Intent bh = new Intent(context, MapSibling.class);
                context.startActivity(bh);
            }




             else if(screenName.equalsIgnoreCase("Instagram")) {
            // Each social tile reads its URL from default preferences at tap time, under its own
            // key (here "instagrams_sp"). It then fires ACTION_VIEW, so whichever installed app or
            // browser handles that URI opens it.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            Instagram_sp = sharedPreferences.getString("instagrams_sp", null);
            Log.e("Instagram_sp_adapter", Instagram_sp);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Instagram_sp));
                context.startActivity(i);
        }
        else if(screenName.equalsIgnoreCase("Twitter")) {
            // Same pattern as the Instagram branch, keyed by "twitter_sp".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            twitter_sp = sharedPreferences.getString("twitter_sp", null);
            Log.e("twitter_sp_adapter", twitter_sp);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter_sp));
                context.startActivity(i);

        }
        else if(screenName.equalsIgnoreCase("Youtube")) {
            // Same pattern, keyed by "youtube_sp".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            youtube_sp = sharedPreferences.getString("youtube_sp", null);
            Log.e("youtube_sp_adapter", youtube_sp);


                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(youtube_sp));
                context.startActivity(i);
        }
        else if(screenName.equalsIgnoreCase("LinkedIn")) {
            // Same pattern, keyed by "linkdin_sp".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            linkdin_sp = sharedPreferences.getString("linkdin_sp", null);
            Log.e("linkdin_sp_adapter", linkdin_sp);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkdin_sp));
                context.startActivity(i);

        }
        else if(screenName.equalsIgnoreCase("Pinterest")) {
            // Same pattern, keyed by "pinterest_sp".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            pinterest_sp = sharedPreferences.getString("pinterest_sp", null);
            Log.e("pinterest_sp_adapter", pinterest_sp);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pinterest_sp));
                context.startActivity(i);

        }
        else if(screenName.equalsIgnoreCase("Facebook")) {
            // Same pattern, keyed by "facebook_sp".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            facebook_sp = sharedPreferences.getString("facebook_sp", null);
            Log.e("facebook_sp_adapter", facebook_sp);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook_sp));
                context.startActivity(i);

        }
            else if (screenName.equalsIgnoreCase("LOGOUT")) {

                // Logout asks for confirmation first; the negative button only dismisses the
                // dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Logout...")
                        .setMessage("Are you sure you want to logout ?")
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // Starts the login screen and then clears every key in the default
                                // preferences, including USER_TYPE, the transport RFID and the
                                // social URLs, so later reads return their defaults. commit writes
                                // synchronously before this handler returns.
                                Intent dr = new Intent(context, LoginActivity.class);
                                context.startActivity(dr);

                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.commit();
                            }
                        })

                        .create()
                        .show();
            }

        }
    }
}
