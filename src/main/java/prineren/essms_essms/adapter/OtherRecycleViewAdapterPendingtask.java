/*
 * Lists pending tasks and lets the user close one with a remark. Each row shows the category,
 * employee, delay and due date of one MyPendingTask.MyPojo. Tapping a row stores that item's task
 * id in sval and opens a dialog; a non-empty submit stores the trimmed remark in review and calls
 * submitchattext. That method reads identity values from two SharedPreferences files and sends a
 * Volley form POST whose getParams reads sval and review. A reply whose ResultInfo entry carries
 * the success message starts MainActivity and finishes the host, so context must be an Activity.
 */
package prineren.essms_essms.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import prineren.essms_essms.fragment.MyPendingTask;
import prineren.essms_essms.utils.CharecterEncode;
import prineren.essms_essms.utils.ConnectionManager;

public class OtherRecycleViewAdapterPendingtask extends RecyclerView.Adapter<OtherRecycleViewAdapterPendingtask.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    /**
     * Shared by binding and clicks: onBindViewHolder overwrites it for every row bound, and a
     * click resets it to the tapped row before reading the task id, so between those moments it
     * points at whichever row was bound last.
     */
    MyPendingTask.MyPojo gridItem;
    ArrayList<MyPendingTask.MyPojo> arrayList;
    String is_Date;
    Fragment mytask;
    /**
     * Task id of the row last tapped; sent as TaskId when the close request body is built.
     */
    String sval;
    /**
     * Trimmed remark from the dialog's last accepted submit; sent as Remarks.
     */
    String review;
    String USER_DeviceID_PUT, _GET_USER_AUTHENTICATION_IDSS, SAVE_IsPassChange, UserName, SESSION_ID,CURRENT_CLID_SELECTEDSS;
    String USER_ID;
    String msgout;
    SharedPreferences prefs;
    public static final String USER_PREF = "USER_PREF";
    TextView seturl;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private Uri filePat;
    String imageurls;
    String captures;
    LinearLayout imageupload;
    String thumbnail;
    String NewsId;
    String path;
    String parentsusertype;


    /**
     * Stores the caller's list object itself, not a copy, so getItemCount and binding follow
     * changes the caller makes to it; the fragment is kept so mainvalue can cast it back.
     */
    public OtherRecycleViewAdapterPendingtask(MyPendingTask mytask, Context context, ArrayList<MyPendingTask.MyPojo> arrayList) {
        this.context = context;   this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.mytask=mytask;
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemGridSample =LayoutInflater.from(parent.getContext()).inflate(R.layout.mypendingtask, parent, false);
        return new RecyclerviewHolder(itemGridSample, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        gridItem = arrayList.get(position);

        // The texts, the tag and the click handler are all set inside one try, so an exception
        // from an earlier line is only logged and leaves this row without its click handler.
        try {
            holder.category.setText(gridItem.getCategoryName());
            holder.emp_name.setText(CharecterEncode.decodeChar(gridItem.getEmployeeName()));
            holder.delay.setText(CharecterEncode.decodeChar(gridItem.getDelayTime()));
            holder.dueon.setText(CharecterEncode.decodeChar(gridItem.getEndDate()));
            Log.e("comming",gridItem.getRequiredAttachment());
            // The position is written as the layout's tag on every bind, so a reused holder's
            // click reads the row it currently shows.
            holder.childGridLeftLayout.setTag(position);
            holder.childGridLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the item through the tag instead of trusting the shared gridItem,
                    // which may point at another row by the time of the click.
                    Integer positionsvals = (Integer) holder.childGridLeftLayout.getTag();
                    gridItem = arrayList.get(positionsvals);
                    sval=gridItem.getTaskId();
                    Log.e("postionsvalsval",sval);
                    // Only opens the dialog; nothing is sent until its submit button passes the
                    // empty check.
                    showCustomDialog();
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
        int viewType;
        TextView Todaysss;
        ImageView imageView;
        TextView monthname;
        TextView status_pend;
        TextView emp_name;
        TextView dueon;
        TextView delay;
        TextView category;
        private final Context context;


        public RecyclerviewHolder(View view, int viewType) {
            super(view);
            view.setClickable(true);
            context = view.getContext();

            childGridLeftLayout = (LinearLayout) view.findViewById(R.id.linear_layout_view);

            dueon = (TextView) view.findViewById(R.id.dueon);
            category = (TextView) view.findViewById(R.id.category);
            monthname = (TextView) view.findViewById(R.id.monthname);
            status_pend = (TextView) view.findViewById(R.id.status_pend);
            emp_name = (TextView) view.findViewById(R.id.emp_name);
            delay = (TextView) view.findViewById(R.id.delay);
        }
    }

    /**
     * Hands the selected task id to the owning fragment; the cast holds because the constructor
     * only accepts a MyPendingTask.
     */
    private void mainvalue() {
        ((MyPendingTask) mytask).dilogvalues(String.valueOf(sval));

    }


    /**
     * Builds a fresh remark dialog on each tap; cancel just dismisses it without touching review
     * or sending anything.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog (context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review_pendingtask);
        dialog.setCancelable(true);

        // Copies the dialog window's current attributes so that only width and height change, both
        // to WRAP_CONTENT.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        final EditText et_post = (EditText) dialog.findViewById (R.id.et_post);

        AppCompatButton bt_cancel = (AppCompatButton) dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        AppCompatButton bt_submit = (AppCompatButton) dialog.findViewById (R.id.bt_submit);
        bt_submit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                review = et_post.getText().toString().trim();
                // An empty or all-space remark keeps the dialog open with a prompt; the show call
                // here acts on the dialog that is already visible.
                if(review.isEmpty()) {
                    Toast.makeText(context,"Please fill Remark", Toast.LENGTH_SHORT).show();
                    dialog.show();
                }else {
                    // The toast appears before the request is even queued, so it reports that the
                    // form was accepted, not the server's answer.
                    dialog.dismiss();
                    Toast.makeText(context,"Submitted", Toast.LENGTH_SHORT).show();
                    submitchattext();
                }
            }
        });

        dialog.show();
        // The copied size attributes are applied to the window after show has displayed it.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Runs only after a non-empty submit, so review and sval are set. It reads device,
     * authentication, user and session values from the default SharedPreferences and BaseURL,
     * SchoolId and C1 from USER_PREF; of these only the device, authentication and user ids and
     * SchoolId go into the request.
     */
    public void submitchattext() {

        SharedPreferences mSharedPreference=PreferenceManager.getDefaultSharedPreferences(context);
        mSharedPreference.edit();
        USER_DeviceID_PUT =mSharedPreference.getString("USER_DeviceID_PUT", "");
        _GET_USER_AUTHENTICATION_IDSS =mSharedPreference.getString("_GET_USER_AUTHENTICATION_ID", "");
        SAVE_IsPassChange =mSharedPreference.getString("SAVE_IsPassChange", "");
        UserName=mSharedPreference.getString("UserName", "");
        // Unlike the other keys, this one falls back to null rather than an empty string when
        // absent.
        USER_ID=mSharedPreference.getString("USER_ID",null);
        SESSION_ID=mSharedPreference.getString("SESSION_ID","");
        CURRENT_CLID_SELECTEDSS=mSharedPreference.getString("CURRENT_CLID_SELECTED_LOGIN","");
        Log.e("current_seesion", CURRENT_CLID_SELECTEDSS);

        ConnectionManager.isNetworkOnline(context);
        prefs = context.getSharedPreferences(
                USER_PREF, Context.MODE_PRIVATE);
        String BaseURL = prefs.getString("BaseURL", null);
        Log.e("BaseURL",BaseURL);
        final String SchoolID = prefs.getString("SchoolId", "");
        Log.e("SchoolIDComes",SchoolID);
        String C1 = prefs.getString("C1", "");
        Log.e("downloadurlcomes", C1);
        // A new queue per submit; the finished listener stops it once this single request
        // completes, on success or on error.
        final RequestQueue queue = Volley.newRequestQueue(context);
        RequestQueue.RequestFinishedListener<String> listener =
                new RequestQueue.RequestFinishedListener<String>() {
                    @Override
                    public void onRequestFinished(Request<String> request) {
                        queue.stop();
                    }
                };
        queue.addRequestFinishedListener(listener);
        // The endpoint path is appended to the stored base, e.g. a BaseURL of X gives
        // X/API/TaskManagement/CloseTask.
        String url = BaseURL+"/API/TaskManagement/CloseTask";

        Log.e("uploadurl",url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        JSONObject obj;

                        String finalval = response;
                        try {
                            // Expects an object whose ResultInfo array holds entries with a msgout
                            // string; a non-JSON reply or a missing key lands in the catch below.
                            obj = new JSONObject(String.valueOf(finalval));
                            jsonArray = obj.getJSONArray("ResultInfo");
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject js = (JSONObject) jsonArray.get(k);

                                msgout = js.getString("msgout");

                                // Each entry is checked on its own, so with two entries a matching
                                // one starts MainActivity and finishes the host while a
                                // non-matching one still adds a failure toast.
                                if (msgout.equals("Record Saved Successfully")) {
                                    Toast.makeText(context, "" + msgout, Toast.LENGTH_LONG).show();
                                    Intent in=new Intent(context,MainActivity.class);
                                    context.startActivity(in);
                                    ((Activity)context).finish();
                                } else {
                                    Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                                }

                            } } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                        }
                        // The raw reply is logged after parsing, whether or not parsing succeeded.
                        Log.e("FinalTest4", response);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and error replies show the same text as a reply that
                        // parsed but did not match.
                        Toast.makeText(context, "Data Not Save Please Check", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("SchoolId", SchoolID);
                params.put("Remarks", review);
                params.put("Status", "true");
                params.put("TaskId", sval);
                params.put("authenticationID",_GET_USER_AUTHENTICATION_IDSS);
                params.put("UserId", USER_ID);
                params.put("DeviceId", USER_DeviceID_PUT);

                return params;
            }

        };
        queue.add(postRequest);



    }


}
