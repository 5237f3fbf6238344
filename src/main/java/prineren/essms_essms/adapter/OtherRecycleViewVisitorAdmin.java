/*
 * Lists visitors from VistorAdmin.MyPojo items in visitor_list rows. Each row shows the visitor's
 * name, entry time, the employee visited, a masked mobile number and a photo loaded by Picasso.
 * Separately, removedatalst reads a server base address and a record id from the USER_PREF
 * preferences. It then queues a Volley form POST to that server's visitor log endpoint, with
 * optMode set to Update. Binding and the request share only the context given to the constructor.
 */
package prineren.essms_essms.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import prineren.essms_essms.R;
import prineren.essms_essms.admin.VistorAdmin;
import prineren.essms_essms.utils.ConnectionManager;

public class OtherRecycleViewVisitorAdmin extends RecyclerView.Adapter<OtherRecycleViewVisitorAdmin.RecyclerviewHolder> {

    Context context;
    ArrayList<VistorAdmin.MyPojo> arrayList;
    RecyclerviewHolder recyclerviewHolder;
    LayoutInflater inflater;
    String is_Date;

    private View parent_view;

    /**
     * removedatalst reads BaseURL and recordId from the preferences file with this name, so both
     * keys must have been stored there.
     */
    public static final String USER_PREF = "USER_PREF";
    SharedPreferences sp;

    String valuesdd;
    public OtherRecycleViewVisitorAdmin(Context context, ArrayList<VistorAdmin.MyPojo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

        inflater = LayoutInflater.from(context);

    }


    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        int viewType;
        ImageView imageView;
        TextView title;
        TextView year;
        TextView l_name;
        TextView date;
        TextView date_time;
        CircularImageView ImageURL;

        TextView notice_refred;
        TextView notice_refred_by;
        LinearLayout childGridLeftLayout;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);

            itemView.setClickable(true);
            context = itemView.getContext();
            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
            ImageURL =  (CircularImageView) itemView.findViewById(R.id.ImageURL);
            // The field named date holds the view with id name, and binding puts the visitor's
            // name in it.
            date =  (TextView) itemView.findViewById(R.id.name);
            date_time =  (TextView) itemView.findViewById(R.id.date_time);
            year =  (TextView) itemView.findViewById(R.id.Totalsss);
            notice_refred =  (TextView) itemView.findViewById(R.id.notice_refred);
            notice_refred_by =  (TextView) itemView.findViewById(R.id.notice_refred_by);




        }
    }


    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.visitor_list, viewGroup, false);
        return new RecyclerviewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(RecyclerviewHolder holder, int position) {

        final VistorAdmin.MyPojo gridItem = arrayList.get(position);
        // One try block covers all fields. An exception skips the remaining ones for that row,
        // leaving them as a recycled view last showed them. The photo comes last, so a path
        // Picasso rejects (an empty one) leaves the text set.
        try {

            holder.date.setText(gridItem.getVisitor_Name());
            // String.valueOf converts whatever getEntryDateTime returns into text for the view.
            holder.date_time.setText(String.valueOf(gridItem.getEntryDateTime()));
            holder.notice_refred.setText(gridItem.getEmp_Name());
           // For "0123456789", substring(6) gives "6789", shown as "****** 6789". A number shorter
           // than six characters shows no digits.
           String mobilenumber = gridItem.getMobileNo();
           // only the digits after the sixth are shown
           String cc = mobilenumber.length() >= 6 ? mobilenumber.substring(6) : "";

            holder.notice_refred_by.setText("******"+" "+cc);
            // The item is read again from arrayList rather than from gridItem; both refer to the
            // same position.
            Picasso.with(context).load(arrayList.get(position).getImageUrl()).into(holder.ImageURL);

        }catch (Exception e){
            Log.e("image other","-- "+e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public ProgressDialog mProgressDialog;
    String detail_currentId;
    /**
     * Posts an "Update" to the visitor log endpoint under BaseURL for the recordId read from
     * preferences.
     */
    public void removedatalst() {

        // Preferences are read on every call, so changes saved between calls are picked up.
        sp = context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        // BaseURL has no default. If it is missing, url is null and the endpoint becomes
        // "null/api/VisitorManagement/NewVisitorLog".
        String url = sp.getString("BaseURL", null);
        // A missing recordId falls back to the empty string, and that empty string is what gets
        // posted.
        detail_currentId = sp.getString("recordId", "");
        Log.e("detail_currentId",detail_currentId);
        // Network state is checked once, here, and the finished-request listener below reads the
        // result.
        final Boolean isInternet = ConnectionManager.isNetworkOnline(context);

        // Each call creates a new RequestQueue, so separate calls do not share a queue.
        RequestQueue queue = Volley.newRequestQueue(context);

        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {

            @Override
            public void onRequestFinished(Request<String> request) {
                // This acts only when a dialog was assigned to mProgressDialog from outside and
                // the network was online at call time.
                if (mProgressDialog != null && isInternet) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.isShowing();

                    }
                }
            }
        });

        String stringURL = url+"/api/VisitorManagement/NewVisitorLog";
        Log.e("Recodid",stringURL);

        // Volley sends the map from getParams as a form-encoded POST body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, stringURL, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String stringArrayResponse) {



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("optMode", "Update");
                // detail_currentId is an instance field that is read when Volley builds the body.
                // If a second call changes it before the first request is sent, the first request
                // posts the new id.
                params.put("RecordId", detail_currentId);



                return params;
            }
        };

        // Adding the request starts it asynchronously, and the method returns before any reply
        // arrives.
        queue.add(stringRequest);


    }

}
