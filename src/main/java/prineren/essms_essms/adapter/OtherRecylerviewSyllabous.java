/*
 * Shows one row per SyllabousActivity.MyPojo with its subject name, and starts a file download
 * when the row is tapped. Binding sets the text and attaches a click listener. The listener reads
 * the download base from the USER_PREF shared preferences, builds a URL from that base, the item's
 * getFileName value and its space-encoded getFileUrl value, and hands a request to the system
 * DownloadManager. FULL_URL, selectedPos and downloadReference are shared by all rows and
 * overwritten by each click.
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
import prineren.essms_essms.activity.SyllabousActivity;
import prineren.essms_essms.beans.BaseUrl;

public class OtherRecylerviewSyllabous extends RecyclerView.Adapter<OtherRecylerviewSyllabous.RecyclerviewHolder> {
    Context context;
    String is_Date;
    LayoutInflater inflater;
    ArrayList<SyllabousActivity.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences prefs;
    /**
     * Position of the last row clicked; it starts at 0, so the first click re-notifies row 0.
     */
    int selectedPos;
    /**
     * Id returned by DownloadManager.enqueue for the most recent request; each new click replaces
     * it.
     */
    private long downloadReference;
    private DownloadManager downloadManager;
    String DOMAIN_FOR_FILE = BaseUrl.DOWNLOAD_URL;
    String FULL_URL,FILE_NAME,File_Url;

    public OtherRecylerviewSyllabous(Context context,
                                     ArrayList<SyllabousActivity.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag, parent, false);
        RecyclerviewHolder recyclerviewHolder = new OtherRecylerviewSyllabous.RecyclerviewHolder(v, viewType);
        return recyclerviewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        final SyllabousActivity.MyPojo pojo = arrayList.get(position);
        try {
            is_Date = pojo.getSubjectName();
            Log.e("Notice date", is_Date);
            // An empty subject name gives an empty first letter, so the row is still
            // bound with its own text and click listener.
            String part1 = "";
            if (!is_Date.isEmpty()) {
                char c = is_Date.charAt(0); //gets one char from the String
                part1 = String.valueOf(c);
            }
            Log.e("part1 = ", part1);
            // The first letter computed above is only logged; the row shows the full subject name.
            holder.SubjectName.setText(pojo.getSubjectName());
           holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
             @Override
                 public void onClick(View v) {
                    FILE_NAME=arrayList.get(position).getFileUrl();
                    // Only spaces are percent-encoded; other characters go into the URL as they
                    // are.
                    String encodedName = FILE_NAME.replace(" ", "%20");
                    File_Url=arrayList.get(position).getFileName();
                    Log.e("url_file_name",File_Url);
                 prefs = context.getSharedPreferences(USER_PREF,
                         Context.MODE_PRIVATE);
                 String strngg=prefs.getString("BaseURL",null);
                 Log.e("ptemAct",strngg);
                 String SchoolId=prefs.getString("SchoolId","");
                 Log.e("SchoolIDComes",SchoolId);
                    // The C1 preference supplies the prefix of the download URL.
                    String downloadbaseUrl=prefs.getString("C1","");
                 Log.e("downloadurlcomes",downloadbaseUrl);

                    // The order is base, then getFileName, then the encoded getFileUrl value: with
                    // base "B", name "docs/" and file "unit 1.pdf", the result is
                    // "Bdocs/unit%201.pdf".
                    FULL_URL = downloadbaseUrl + File_Url+encodedName;
                    Toast.makeText(context, "Downloading.....!", Toast.LENGTH_SHORT).show();
                    Log.e("complet_url_jordan", FULL_URL);

                    // Asks RecyclerView to rebind the previously clicked row before recording this
                    // one as selected.
                    notifyItemChanged(selectedPos);
                    selectedPos = position;

                    downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri Download_Uri = Uri.parse(FULL_URL);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    // Allows Wi-Fi or mobile data, but not roaming.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(false);
                    request.setTitle(arrayList.get(position).getFileName());
                    // The system notification stays visible while downloading and after
                    // completion.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDescription("Android Data download using DownloadManager.");

                    // enqueue only queues the download, which then runs in the system service; no
                    // destination is set, so the file goes wherever DownloadManager stores
                    // downloads by default.
                    downloadReference = downloadManager.enqueue(request);
                }
            });
        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {


        LinearLayout childGridLeftLayout;
        ImageView imageView;

        private final Context context;
        TextView l_name, l_parentt, year, title, month, SubjectName;

        int viewType;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            this.context = itemView.getContext();
            // The download click listener is attached to this layout in onBindViewHolder.
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            imageView = (ImageView) itemView.findViewById(R.id.bt_move);

            SubjectName = (TextView) itemView.findViewById(R.id.SubjectName);

        }
    }
}
