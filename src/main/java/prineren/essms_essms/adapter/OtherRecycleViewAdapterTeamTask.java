/*
 * Shows team tasks, one myteamtask row per MyTeamTask.MyPojo: category, employee, delay, due date
 * and the assignee text. It fills the same fields as the pending-task rows plus the assignee view,
 * but it has no click handling and makes no network calls.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.MyTeamTask;
import prineren.essms_essms.utils.CharecterEncode;

public class OtherRecycleViewAdapterTeamTask extends RecyclerView.Adapter<OtherRecycleViewAdapterTeamTask.RecyclerviewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerviewHolder recyclerviewHolder;
    ArrayList<MyTeamTask.MyPojo> arrayList;
    String is_Date;


    /**
     * Keeps the caller's list object, so getItemCount and binding follow changes the caller makes
     * to it.
     */
    public OtherRecycleViewAdapterTeamTask(Context context, ArrayList<MyTeamTask.MyPojo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemGridSample =LayoutInflater.from(parent.getContext()).inflate(R.layout.myteamtask, parent, false);
        return new RecyclerviewHolder(itemGridSample, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerviewHolder holder, final int position) {
        // Every value except the category passes through CharecterEncode.decodeChar; one try wraps
        // them all, so a failure on an early line leaves the later views of the row with text from
        // any earlier binding of this holder.
        final MyTeamTask.MyPojo gridItem = arrayList.get(position);

        try {
            holder.category.setText(gridItem.getCategoryName());
            holder.emp_name.setText(CharecterEncode.decodeChar(gridItem.getEmployeeName()));
            holder.delay.setText(CharecterEncode.decodeChar(gridItem.getDelayTime()));
            holder.dueon.setText(CharecterEncode.decodeChar(gridItem.getEndDate()));
            // The assignee view takes getEmployeeNames, while emp_name above takes
            // getEmployeeName.
            holder. assignto.setText(CharecterEncode.decodeChar(gridItem.getEmployeeNames()));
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
        TextView status_pend;
        TextView emp_name;
        TextView dueon;
        TextView delay;
        TextView assignto;
        TextView category;
        TextView monthname;
        private final Context context;
        ImageView imageView;

        /**
         * Looks up eight views by id; Todaysss and imageView get no lookup and stay null.
         */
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
            assignto = (TextView) view.findViewById(R.id.assignto);
        }
    }
}
