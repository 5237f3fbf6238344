/*
 * Shows the tasks assigned to the user as RecyclerView rows, one row per item with its category,
 * employee name, delay, due date and assigner. Tapping a row saves that task's id in the field
 * sval and opens a remark dialog. Submitting a non-empty remark stores it in the field review and
 * calls submitchattext. That method reads user values from the default preferences and the base
 * URL and school id from USER_PREF, then POSTs everything to the CloseTask endpoint through
 * Volley. The request body is built from these fields when Volley asks for it, so a row tap must
 * come before any submit.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;
import prineren.essms_essms.fragment.AssignedTask;
import prineren.essms_essms.fragment.MyPendingTask;
import prineren.essms_essms.utils.CharecterEncode;
import prineren.essms_essms.utils.ConnectionManager;

public class OtherRecycleViewAdapterAssignedTask extends RecyclerView.Adapter<OtherRecycleViewAdapterAssignedTask.RecyclerviewHolder> {

    Context context;
    ArrayList<AssignedTask.MyPojo> arrayList;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    Fragment mytask;
    SharedPreferences prefs;
    String is_Date,UserName,NewsId;
    /**
     * This one field is shared by all rows and is overwritten on every bind and every tap, so it
     * holds whichever item was touched last, not the item of any fixed row.
     */
    AssignedTask.MyPojo gridItem;
    public static final String USER_PREF = "USER_PREF";
    /**
     * Filled from preferences in submitchattext and read again inside getParams when Volley builds
     * the request body.
     */
    String USER_DeviceID_PUT,_GET_USER_AUTHENTICATION_IDSS,SAVE_IsPassChange,USER_ID;
    /**
     * Task id of the row tapped last; it is sent as TaskId when the task is closed.
     */
    String sval;
    /**
     * review holds the trimmed remark from the dialog, and msgout holds the latest server message
     * parsed from the response.
     */
    String review,SESSION_ID,CURRENT_CLID_SELECTEDSS,msgout;

    public OtherRecycleViewAdapterAssignedTask(Context context, ArrayList<AssignedTask.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myassignedtask, parent, false);
        return new RecyclerviewHolder(view, viewType);
    }
    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {

        // Reassigns the shared field, so the log call after the try block reads from the item just
        // bound.
        gridItem = arrayList.get(position);


        // If decoding a value or setting a view fails, the error is only logged and the bind goes
        // on, so the click listener below is still attached.
        try {

            {

                holder.category.setText(gridItem.getCategoryName());
                holder.emp_name.setText(CharecterEncode.decodeChar(gridItem.getEmployeeName()));
                holder.delay.setText(CharecterEncode.decodeChar(gridItem.getDelayTime()));
                holder.dueon.setText(CharecterEncode.decodeChar(gridItem.getEndDate()));
                holder.AssignedBy.setText(CharecterEncode.decodeChar(gridItem.getAssignedBy()));

            }

        } catch (Exception e) {
            Log.e("image other", "-- " + e.getMessage());
        }

        Log.e("comming",gridItem.getRequiredAttachment());

        // The position is kept as the view's tag and read back at click time; each bind of a
        // reused holder overwrites the tag, so a tap resolves to the item the row is showing now.
        holder.childGridLeftLayout.setTag(position);

            holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the position saved by this holder's latest bind, then reloads the item
                    // from the list to get the current task id.
                    int position = (int) holder.childGridLeftLayout.getTag();
                    gridItem = arrayList.get(position);
                    sval = gridItem.getTaskId();
                    Log.e("postionsvalsval", sval);

                   // sval must be set before this call, because the submit path later sends it as
                   // TaskId.
                   showCustomDialog();

                }
            });
        }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, so each bind only has to set their text.
     */
    public static class RecyclerviewHolder extends RecyclerView.ViewHolder {
        TextView Todaysss;
        ImageView imageView;
        TextView dueon,category,monthname,status_pend,emp_name,delay,AssignedBy;
        int viewType;
        LinearLayout childGridLeftLayout;
        private final Context context;

        public RecyclerviewHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setClickable(true);
            context = itemView.getContext();

            childGridLeftLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_view);
            dueon = (TextView) itemView.findViewById(R.id.dueon);
            category = (TextView) itemView.findViewById(R.id.category);
            monthname = (TextView) itemView.findViewById(R.id.monthname);
            status_pend = (TextView) itemView.findViewById(R.id.status_pend);
            emp_name = (TextView) itemView.findViewById(R.id.emp_name);
            delay = (TextView) itemView.findViewById(R.id.delay);
            AssignedBy = (TextView) itemView.findViewById(R.id.AssignedBy);

        }
    }
    /*PopUp Dilog Window*/
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review_pendingtask);
        dialog.setCancelable(true);
        // The current window attributes are copied and then overridden to WRAP_CONTENT, and they
        // are applied only after show() at the end of this method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText et_post = (EditText)dialog.findViewById(R.id.et_post);
        AppCompatButton bt_cancel = (AppCompatButton)dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final AppCompatButton bt_submit = (AppCompatButton)dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a remark made only of spaces counts as empty and is rejected.
                review = et_post.getText().toString().trim();
                if (review.isEmpty()) {
                    Toast.makeText(context, "Please fill Remark", Toast.LENGTH_SHORT).show();
                    // Calling show() on a dialog that is already showing leaves it open, so the
                    // user can type a remark.
                    dialog.show();
                } else {
                    // The dialog closes and "Submitted" appears before the server replies; the
                    // real result is toasted later by the response handlers.
                    dialog.dismiss();
                    Toast.makeText(context,"Submitted",Toast.LENGTH_SHORT).show();
                    submitchattext();
                }

            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * Collects stored user, school and device values into fields, then sends one POST that closes
     * the task in sval with the remark in review.
     */
    public void submitchattext() {

        final SharedPreferences r_pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = r_pref.edit();
        USER_DeviceID_PUT = r_pref.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS = r_pref.getString("_GET_USER_AUTHENTICATION_ID", "");
        SAVE_IsPassChange = r_pref.getString("SAVE_IsPassChange", "");
        UserName = r_pref.getString("UserName", "");

        // Unlike the other keys, a missing USER_ID gives null here, not an empty string.
        USER_ID = r_pref.getString("USER_ID", null);
        SESSION_ID = r_pref.getString("SESSION_ID", "");

        CURRENT_CLID_SELECTEDSS = r_pref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        Boolean isInternetPresent = ConnectionManager.isNetworkOnline(context);

        // The base URL and school id come from the private USER_PREF file, while the user and
        // session values come from the default preferences.
        prefs = context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        final String baseUrl = prefs.getString("BaseURL", null);
        Log.e("BaseURL", baseUrl);
        final String SchoolID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes", SchoolID);
        final String downloadurlcomes = prefs.getString("C1", "");
        Log.e("downloadurlcomes", downloadurlcomes);

        // A new queue is made for each submit, and the finished-listener stops it once its single
        // request ends, whether it succeeded or failed.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
            @Override
            public void onRequestFinished(Request request) {
                requestQueue.stop();
            }

        });

        // For example, a base URL of X gives X/API/TaskManagement/CloseTask.
        String uploadurl = baseUrl+"/API/TaskManagement/CloseTask";
        Log.e("uploadurl",uploadurl);
        StringRequest strr = new StringRequest(Request.Method.POST, uploadurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //called when response HTTP status is "200 OK"

                        try {
                            // The body is expected to be an object with a ResultInfo array whose
                            // entries each carry a msgout string.
                            JSONObject result = new JSONObject(String.valueOf(response));
                            JSONArray jArray = result.getJSONArray("ResultInfo");
                            // Every entry is checked on its own, so an empty ResultInfo array
                            // shows no toast at all.
                            for (int j = 0; j < jArray.length(); j++) {
                                JSONObject c_add = (JSONObject) jArray.get(j);
                                msgout = c_add.getString("msgout");
                                // Only this exact text counts as success; any other message gives
                                // the failure toast. On success MainActivity starts and the
                                // current screen is finished, which needs context to be an
                                // Activity for the cast.
                                if (msgout.equals("Record Saved Successfully")){
                                    Toast.makeText(context, ""+ msgout, Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    context.startActivity(intent);
                                    ((Activity)context).finish();
                                }
                                else {
                                    Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or one missing ResultInfo or msgout, ends
                            // up here and shows the same failure toast.
                            e.printStackTrace();
                            Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("FinalTest4", response);

                    }

                }

                , new Response.ErrorListener() {
            // Network and HTTP errors are reported with a short toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();

                //called when response HTTP status is "4XX" (eg. 401, 403, 404)
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("SchoolId", SchoolID);
                parms.put("Remarks", review);
                // Status is always sent as "true", whatever the remark says.
                parms.put("Status", "true");
                parms.put("TaskId", sval);
                parms.put("authenticationID", _GET_USER_AUTHENTICATION_IDSS);
                parms.put("UserId", USER_ID);
                parms.put("DeviceId", USER_DeviceID_PUT);

                return parms;

            }

        };
        requestQueue.add(strr);
    }
    /**
     * Passes the current task id as a string to the fragment in mytask, which must be a
     * MyPendingTask for the cast to succeed.
     */
    private void mainvalue() {
        ((MyPendingTask)mytask).dilogvalues(String.valueOf(sval));
    }
}
