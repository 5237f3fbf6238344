/*
 * Lists marks report entries by title from item_drag. Clicking a row queues a DownloadManager
 * download of that entry's file URL, with spaces percent-encoded, and titles the system
 * notification with the entry's title. The click also reads three values from the USER_PREF
 * preferences, which are only logged. It redraws the previously clicked row and records the new
 * position in selectedPos. Each click enqueues a new request and keeps only the latest download
 * id.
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
import prineren.essms_essms.activity.MarksReport;
import prineren.essms_essms.beans.BaseUrl;

public class OtherRecycleViewAdapterMarksReport extends RecyclerView.Adapter<OtherRecycleViewAdapterMarksReport.RecyclerviewHolder> {
    /**
     * This is the name of the SharedPreferences file read on each click.
     */
    public static final String USER_PREF ="USER_PREF";
    Context context;
    ArrayList<MarksReport.MyPojo> arrayList;
    LayoutInflater inflater;
    OtherRecylerviewSyllabous.RecyclerviewHolder recyclerviewHolder;
    String is_Date,FULL_URL,File_Url,FILE_NAME;
    String DOMAIN_FOR_FILE = BaseUrl.DOWNLOAD_URL;
    private DownloadManager downloadManager;
    private long downloadReference;
    SharedPreferences prefs;
    public  OtherRecycleViewAdapterMarksReport(Context context, ArrayList<MarksReport.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The index of the last clicked row starts at 0, so the first click redraws row 0 before
     * recording its own position.
     */
    int selectedPos;
    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag, parent, false);
        return new RecyclerviewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, final int position) {
        MarksReport.MyPojo model = arrayList.get(position);
        try {
            // A null title throws at isEmpty. The catch then skips both the text and the click
            // listener, and the holder keeps the listener from its previous binding.
            is_Date = model.getTitleName();
            // The title and its first character are only logged, so an empty title skips
            // this and the row still gets its text and click listener.
            if (!is_Date.isEmpty()) {
                Log.e("Notice date", is_Date);
                char part1 = is_Date.charAt(0);
                Log.e("part1 = ", String.valueOf(part1));
                String.valueOf(part1);
            }

            holder.SubjectName.setText(model.getTitleName());
        // The listener is replaced on every bind and captures this bind's position. A click
        // therefore acts on the list element that was current when the row was last bound.
        holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FILE_NAME = arrayList.get(position).getFileURL();;

                // Only spaces are encoded, so "Term 1 Marks.pdf" becomes "Term%201%20Marks.pdf".
                // Every other character reaches Uri.parse unchanged.
                String full_name_url = FILE_NAME.replace(" ", "%20");;

                File_Url=arrayList.get(position).getTitleName();;
                Log.e("url_file_name", File_Url);

                // The base URL, school id and C1 values are read here only to be logged. The
                // download URL is built from the entry's file URL alone.
                prefs=context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
                String  BaseURL_COMES=prefs.getString("BaseURL", null);
                Log.e("ptemAct",BaseURL_COMES);
                String Root_Url=prefs.getString("SchoolId","");
                Log.e("SchoolIDComes",Root_Url);
                String full_urls=prefs.getString("C1","");
                Log.e("downloadurlcomes",full_urls);

                FULL_URL= full_name_url;
                Toast.makeText(context, "Downloading.....!", Toast.LENGTH_SHORT).show();
                Log.e("complet_url_alex", FULL_URL);
                // The old row is redrawn before selectedPos moves, so both the previous and the
                // newly recorded row can reflect the selection.
                notifyItemChanged(selectedPos);
                selectedPos = position; // get the clicked position
                // The system download service is fetched on every click. The adapter's context
                // must be able to provide it.
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                Uri Download_Uri = Uri.parse(FULL_URL);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
//Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
//Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
//Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle(arrayList.get(position).getTitleName());

//Set visiblity after download is complete
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The description appears beside the title in the download notification.
                request.setDescription("Android Data download using DownloadManager.");

                // enqueue returns an id for the queued download, and each click overwrites the
                // previous one. Clicking twice queues two separate downloads.
                downloadReference = downloadManager.enqueue(request);
            }
        });
        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which must stay in step with notify calls.
        return  arrayList.size();
    }

    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private final Context context;
        TextView title,month,year,l_name,l_parentt,SubjectName;
        int viewType;
        LinearLayout childGridLeftLayout;

        /**
         * The row root gridMoreLayoutss gets the click listener, SubjectName shows the title, and
         * bt_move is kept as imageView.
         */
        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.gridMoreLayoutss);
            imageView=itemView.findViewById(R.id.bt_move);
            SubjectName=itemView.findViewById(R.id.SubjectName);

        }

    }


}
