/*
 * Binds NoticeBoardMessage items to rows showing type, text and formatted creation time, and
 * filters them by search text. mNotificationList and mFilteredList start as the same list the
 * activity passes in, so the activity's additions show directly. A non-empty query puts a separate
 * list of matches in mFilteredList, and an empty query points it back at the shared list. Every
 * binding and count reads mFilteredList.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.ViewHolder> implements Filterable {

    private ArrayList<NoticeBoardMessage> mNotificationList;
    private ArrayList<NoticeBoardMessage> mFilteredList;
    private Context mContext;

    /**
     * Both fields keep the caller's list by reference, without copying it.
     */
    public NoticeBoardAdapter(Context context, ArrayList<NoticeBoardMessage> eventList) {
        mContext = context;
        mNotificationList = eventList;
        mFilteredList = eventList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_msgtype;
        private TextView tv_message;
        private TextView tv_created_at;

        public ViewHolder(View view) {
            super(view);

            tv_msgtype = view.findViewById(R.id.msgtype);
            tv_created_at = view.findViewById(R.id.tv_created_at);
            tv_message = view.findViewById(R.id.tv_message);

        }
    }

    @Override
    public NoticeBoardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticeboard_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_msgtype.setText(mFilteredList.get(position).getType());
        holder.tv_message.setText(mFilteredList.get(position).getMessageBoard());
        // The raw created_at value is turned into display text by Utils.getDateTime.
        holder.tv_created_at.setText(Utils.getDateTime(mFilteredList.get(position).getCreated_at()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
      // A null filtered list counts as zero rows.
      if(mFilteredList != null) {
            return mFilteredList.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // performFiltering runs on a worker thread and only lowercases the query. The
                // matching itself happens in publishResults on the main thread, where the list is
                // replaced.
                String charString = charSequence.toString().toLowerCase();

                FilterResults filterResults = new FilterResults();
                filterResults.values = charString;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                String charString = (String) filterResults.values;

                // An empty query restores the shared list. For "Bus", charString is "bus", and
                // only messages whose getMessage() text contains "bus" in any case are kept, in
                // their original order.
                if (charString.isEmpty()) {
                    mFilteredList = mNotificationList;
                } else {

                    ArrayList<NoticeBoardMessage> filteredList = new ArrayList<>();

                    for (NoticeBoardMessage notificationObject : mNotificationList) {
                        if ( notificationObject.getMessage().toLowerCase().contains(charString)) {
                            filteredList.add(notificationObject);
                        }
                    }

                    // While a query is active this list is separate, so items the activity adds
                    // later stay hidden until the query changes.
                    mFilteredList = filteredList;
                }

                notifyDataSetChanged();
            }
        };
    }


}
