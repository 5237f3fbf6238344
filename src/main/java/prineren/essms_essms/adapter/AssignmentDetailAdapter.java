/*
 * Lists assignment files from AssignmentActivityDetail.MyPojo items and starts a system download
 * when a row is tapped. Binding shows each file name and attaches a click listener to the row
 * layout. The listener reads the "C1" value from the USER_PREF preferences, appends the item's
 * file URL without its first character, and enqueues a DownloadManager request for the result. The
 * URL pieces, the selected position and the download id are instance fields, and each click
 * overwrites them.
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
import prineren.essms_essms.activity.AssignmentActivityDetail;
import prineren.essms_essms.beans.BaseUrl;

public class AssignmentDetailAdapter  extends RecyclerView.Adapter<AssignmentDetailAdapter.RecyclerviewHolder>{
    Context context;
    LayoutInflater inflater;
    ArrayList<AssignmentActivityDetail.MyPojo> arrayList;
    String FILE_NAME;
    private DownloadManager downloadManager;
    private long downloadReference;
    int selectedPos;
    /**
     * Name of the private SharedPreferences file read at click time.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    String File_Url;
    String FULL_URL,replcament;
    RecyclerviewHolder recyclerviewHolder;
    String DOMAIN_FOR_FILE = BaseUrl.DOWNLOAD_URL;
    String DOC_UPLOAD = "DocsUpload";
    String is_Date;
    String DOWNLOAD_URL_COLLGEID = BaseUrl.DOWNLOAD_URL_COLLGEID;
    String homeupload = "HomeworkUpload";

    public AssignmentDetailAdapter(Context context, ArrayList<AssignmentActivityDetail.MyPojo> arrayList){
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assignment, parent, false);
        return new RecyclerviewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        final AssignmentActivityDetail.MyPojo gridItem = arrayList.get(position);
        try {

            // An empty file name makes charAt(0) throw, which sends binding to the catch block
            // below.
            is_Date = gridItem.getFileName();
            Log.e("Notice date",is_Date);
            char part1 = is_Date.charAt(0);
            Log.e("part1 = ",String.valueOf(part1));
            String first_string = String.valueOf(part1);
            holder.SubjectName.setText(gridItem.getFileName());
            Log.e("subjectNameee",gridItem.getFileName());

            // The listener captures the final position from this bind and looks the item up again
            // in arrayList when clicked.
            holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Preferences are read on each click, so a changed "C1" value is picked up
                    // without rebinding.
                    prefs = context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

                    Log.e("ptemAct", prefs.getString("BaseURL", null));
                    Log.e("SchoolIDComes", prefs.getString("SchoolId", ""));
                    String downloadurl = prefs.getString("C1", "");
                    Log.e("downloadurlcomes", downloadurl);


                    FILE_NAME = arrayList.get(position).getFileUrl();
                    Log.e("getFileUrl", gridItem.getFileUrl());
                    Log.e("SPACE_FREE", FILE_NAME.replace('~',' '));

                    File_Url = arrayList.get(position).getFileUrl();
                    // Drops the first character of the stored path. For example,
                    // "~/HomeworkUpload/a.pdf" becomes "/HomeworkUpload/a.pdf" and is appended to
                    // the base as is. An empty file URL is ignored.
                    if (File_Url.isEmpty()) {
                        return;
                    }
                    replcament = File_Url.substring(1);
                    Log.e("url_file_name", replcament);

                    FULL_URL = downloadurl + replcament;
                    Toast.makeText(context,"Downloading.....!", Toast.LENGTH_SHORT).show();
                    Log.e("complet_url_check", FULL_URL);

                    // The row selected before this click is refreshed first, and only then does
                    // selectedPos move to this row. selectedPos starts at 0, so the first click
                    // refreshes row 0.
                    notifyItemChanged(selectedPos);
                    selectedPos = position;
                    downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // DownloadManager.Request accepts only http and https URIs, so the "C1" value
                    // must supply the scheme and host. If "C1" is missing, it defaults to empty
                    // and leaves only a relative path.
                    Uri uri = Uri.parse(FULL_URL);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The download may use Wi-Fi or mobile data but not roaming, and it stays
                    // visible as a notification while running.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    request.setTitle(arrayList.get(position).getFileName());
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setDescription("Android Data download using DownloadManager.");

                    // enqueue returns the system id for this download. Each click replaces the
                    // stored value.
                    downloadReference = downloadManager.enqueue(request);


                }
            });
        } catch (Exception e) {
            // Clears the text and listener so a recycled holder whose bind failed does not keep
            // the previous row's title or download action.
            holder.SubjectName.setText("");
            holder.childGridLeftLayout.setOnClickListener(null);
            Log.e("image other", "-- " + e.getMessage());
        }
    }
    @Override
    public int getItemCount()
    {
        // arrayList has no null check, so the constructor must receive a non-null list.
        return arrayList.size();
    }

    /**
     * Holder for item_assignment rows. The viewType argument is accepted but not stored.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder{
        TextView title,year,month,l_name,l_parentt;
        ImageView imageView;
        int viewType;
        LinearLayout childGridLeftLayout;
        private final Context context;
        TextView SubjectName;
        public RecyclerviewHolder(View v,int viewType){
            super(v);
            v.setClickable(true);
            context = itemView.getContext();

            // The gridMoreLayoutss layout is the view that receives the download click listener.
            childGridLeftLayout = (LinearLayout)v.findViewById(R.id.gridMoreLayoutss);

            imageView = (ImageView) v.findViewById(R.id.bt_move);
            SubjectName = (TextView)v.findViewById(R.id.SubjectName);

        }

    }
}
