/*
 * Binds notice entries to rows inflated from item_drag, showing each entry's subject name and
 * starting a system download when the row's layout is tapped. On tap, the handler reads the base
 * download address from the USER_PREF preferences under key C1. It then appends the entry's file
 * name minus its first character and enqueues the result with DownloadManager, titled with the
 * subject name. Intermediate values live in adapter fields that every row shares and each tap
 * overwrites.
 */
package prineren.essms_essms.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.NoticeDetailActivity;
import prineren.essms_essms.beans.BaseUrl;

public class NoticeDetailAdapter extends RecyclerView.Adapter<NoticeDetailAdapter.RecyclerviewHolder> {
    String is_Date, FILE_NAME, FULL_URL,File_Url,replcament;
    SharedPreferences prefs;
    String DOMAIN_FOR_FILE = BaseUrl.DOWNLOAD_URL;
    Context context;
    ArrayList<NoticeDetailActivity.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    public static final String USER_PREF = "USER_PREF";
    /**
     * Position recorded by the last tap; 0 until then.
     */
    int selectedPos;

    private DownloadManager downloadManager;

    private long downloadReference;


    public NoticeDetailAdapter(Context context, ArrayList<NoticeDetailActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag, parent, false);
        return new RecyclerviewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {

        final NoticeDetailActivity.MyPojo gridItem = arrayList.get(position);


        try {

            is_Date =gridItem.getSubjectName();
            Log.e("Notice date", is_Date);
            // Throws on an empty subject name, sending control to the catch before the listener is
            // set; the character is otherwise unused.
            char part1 = is_Date.charAt(0);
            Log.e("part1 = ", String.valueOf(part1));
            String replace1 = String.valueOf(part1);

            holder.SubjectName.setText(gridItem.getSubjectName());
            Log.e("subjectNameee", gridItem.getSubjectName());


            // The captured position is read again at tap time against the current list contents;
            // exceptions raised inside onClick are outside this try.
            holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    prefs = context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

                    String BaseURL = prefs.getString("BaseURL", null);
                    Log.e("ptemAct", BaseURL);
                    String SchoolID = prefs.getString("SchoolId", "");
                    Log.e("SchoolIDComes", SchoolID);

                    String dowbload_url = prefs.getString("C1", "");
                    Log.e("downloadurlcomes", dowbload_url);
                    FILE_NAME = arrayList.get(position).getFileUrl();
                    Log.e("getFileUrl", gridItem.getFileUrl());
                    // FILE_NAME comes from the file URL and is only logged, with tildes shown as
                    // spaces.
                    Log.e("SPACE_FREE", FILE_NAME.replace('~', ' '));

                    // The download path is taken from the entry's file name, not its file URL.
                    File_Url = arrayList.get(position).getFileName();

                    Log.e("File_Url",File_Url);
                    // drop the leading character of the stored path before appending it to the base URL;
                    // an empty file URL is ignored
                    if (File_Url.isEmpty()) {
                        return;
                    }
                    // Example: C1 set to "X/" and a file name "/n/b.pdf" give replcament "n/b.pdf"
                    // and FULL_URL "X/n/b.pdf".
                    replcament = File_Url.substring(1);

                    Log.e("url_file_name", replcament);

                    FULL_URL = dowbload_url + replcament;

                    Toast.makeText(context, "Downloading.....!", Toast.LENGTH_SHORT).show();

                    Log.e("complet_url_alex", FULL_URL);


                    // Notify the adapter, that the element at selected position is needed to be refreshed to display active state


                    notifyItemChanged(selectedPos);

                    // Set the current position to selected position
                    selectedPos = position;

                    // Downloads may use Wi-Fi or mobile data but not roaming, and the notification
                    // stays visible while running and after completion.
                    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(FULL_URL);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    request.setTitle(arrayList.get(position).getSubjectName());
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDescription("Android Data download using DownloadManager.");

                    // The id from enqueue is kept in downloadReference and replaced by each tap.
                    Long a=   downloadManager.enqueue(request);

                    downloadReference=a;


                }
            });

        } catch (Exception e) {
            // Reached when binding fails, for example on an empty subject name; clearing both the
            // text and the listener keeps a reused holder from showing the previous item or acting
            // on it.
            holder.SubjectName.setText("");
            holder.childGridLeftLayout.setOnClickListener(null);
            Log.e("image other", "-- " + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Reflects the caller's list directly, so changes to it need a notify call.
        return arrayList.size();
    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {

        TextView title,SubjectName, month, year, l_name, l_parentt;
        ImageView imageView;
        LinearLayout childGridLeftLayout;

        private final Context context;
        int viewType;


        /**
         * Looks up the clickable layout, the image and the subject text once per row; the other
         * TextView fields stay null.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();

            childGridLeftLayout = itemView.findViewById(R.id.gridMoreLayoutss);
            imageView = itemView.findViewById(R.id.bt_move);
            SubjectName = itemView.findViewById(R.id.SubjectName);


        }

    }


}
